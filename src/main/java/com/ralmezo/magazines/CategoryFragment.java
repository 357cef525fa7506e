/*
 * Shows a two-column grid of article categories fetched from the app's mobile API, and opens
 * CategoryActivity for the tapped one. onCreateView loads the fonts and the stored language flag,
 * checks connectivity, and then either calls fetchcategory or shows an info dialog. fetchcategory
 * sends one GET through Volley behind a blocking spinner, parses the header/data JSON reply into
 * Services objects in templist, and then attaches RecylcerAdapter and a touch listener. The
 * adapter and the click handler both index templist by position, and isChecked decides whether
 * Tamil or default category names are shown and passed on.
 */
package com.ralmezo.magazines;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ralmezo.magazines.Activity.CategoryActivity;
import com.ralmezo.magazines.BeanClass.Services;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in onCreateView and fetchcategory, and the lists below are shared by the
 * response callback, the adapter and the click handler.
 */
public class CategoryFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Being static, these drawable ids belong to the class rather than to one fragment instance,
     * so they outlive fragment recreation.
     */
    public static ArrayList<Integer> imglist = new ArrayList<>();
    App_url url = new App_url();
    String path = url.mobileApiUrl();
    Services services;
    /**
     * Holds the parsed categories. The adapter holds this same list object, so clearing it at the
     * start of a response also empties what the grid binds.
     */
    ArrayList<Services> templist = new ArrayList<>();
    private ConnectionDetector cd;
    boolean isInternetPresent;
     ProgressDialog progressDialog;
    public static ArrayList<String> catlist = new ArrayList<>();
    ArrayList<String> titlelist = new ArrayList<>();
    /**
     * Read once per onCreateView from preferences. True selects the Tamil category name both for
     * display and for the extra sent on tap.
     */
    boolean isChecked = false;
    Typeface normalfont,semiboldfont,boldfont;

    RecylcerAdapter recylcerAdapter;


    public CategoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView=view.findViewById(R.id.recycler_category);
        // Fonts are loaded from app assets each time the view is created. boldfont is applied to
        // every category name in onBindViewHolder.
        normalfont= Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont=Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont=Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        // Connectivity is sampled once here, and this single result decides below whether any
        // request is made.
        isInternetPresent = cd.isConnectingToInternet();
        // Reads the private preferences file ah_firebase. The key ischecked falls back to false
        // when it was never stored.
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        isChecked=sharedPreferences.getBoolean("ischecked",false);

         imglist.add(R.drawable.currentnewsicon);
        imglist.add(R.drawable.mostpopularicon);

        imglist.add(R.drawable.cinemaicon);
         imglist.add(R.drawable.politicsicon);
         imglist.add(R.drawable.healthicon);
         imglist.add(R.drawable.sportsicon);
         imglist.add(R.drawable.automobileicon);
         imglist.add(R.drawable.businessicon);
        imglist.add(R.drawable.devationalicon);
        imglist.add(R.drawable.technologyicon);
        imglist.add(R.drawable.nationalicon);

        // The command is appended directly to the base path from App_url, and no separator is
        // added here.
        String urll = path + "cmd=CATEGORY_LIST";
        // With no connection, no request is sent and the grid stays empty. The dialog only informs
        // and offers no retry.
        if (isInternetPresent)
            fetchcategory(urll);
        else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            // Setting Dialog Title
            alertDialog.setTitle("Info");
            // Setting Dialog Message
            alertDialog.setMessage("Please Check Your Internet Connection and Try Again");

            alertDialog.setCancelable(true);
            // Setting OK Button
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // Showing Alert Message
            alertDialog.create().show();
        }
        return view;
    }
    /**
     * Builds a fresh Volley queue for each call and shows a spinner until the single GET
     * completes. Volley delivers both listeners on the main thread, so they can touch views
     * directly.
     */
    private void fetchcategory(String url) {

        //Creating a string request
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // The queue serves only this request, so it is stopped as soon as any request on it
        // finishes, whether it succeeds or fails.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        progressDialog=new ProgressDialog(getActivity());
        // Not cancellable, so back cannot close it. It is dismissed in every response branch and
        // in the error listener below.
        progressDialog.setCancelable(false);

        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        Log.e("url", url);
        StringRequest stringreq=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply can arrive after the fragment is detached. getActivity() is then null,
                // and the UI work below would fail, so the callback exits early.
                if (getActivity() == null) {
                    return;
                }
                Log.e("resultaus", response);
                // Cleared before parsing, so a repeated fetch replaces the categories rather than
                // adding to them.
                templist.clear();

                // A null body or the literal text Did not work! is treated as a connection problem
                // and gets a short toast instead of being parsed.
                if ((response != null) && !response.equals("Did not work!")) {

                    JSONObject respjson=null;
                     try {
                        respjson=new JSONObject(response);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparsable body becomes an empty object. getString("header") below
                        // then throws, the outer catch swallows it, and the spinner is still
                        // dismissed, leaving an empty grid.
                        respjson = new JSONObject();
                    }


                        Log.e("responseresponse",response);

                        try {
                            JSONObject jsonObject;
                            // Expected shape: a header value that is parsed again as JSON and
                            // holds resp_status, plus a data value that is parsed as a JSON array
                            // of category objects.
                            String header = respjson.getString("header");
                            JSONObject headerobject = new JSONObject(header);
                            String status = headerobject.getString("resp_status");
                            // The comparison ignores case, so s or S counts as success. Any other
                            // status skips building the grid but still closes the spinner.
                            if (status.equalsIgnoreCase("S")) {
                                String Respdata = respjson.getString("data");
                                JSONArray jsonArray = new JSONArray(Respdata);
                                // Each element is read for category, cat_id, cat_name_tam,
                                // art_image and cat_name. For example, three elements give
                                // templist size 3 and a grid of two rows, with two cells and then
                                // one.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    services = new Services();
                                    jsonObject = (JSONObject) jsonArray.get(i);
                                    // img holds art_image. A missing key throws JSONException, which ends the
                                    // loop before the adapter is attached.
                                    services.setName(jsonObject.getString("category"));
                                    services.setCat_id(jsonObject.getString("cat_id"));
                                    services.setTamilname(jsonObject.getString("cat_name_tam"));
                                    services.setImg(jsonObject.getString("art_image"));
                                    titlelist.add(jsonObject.getString("cat_name"));
                                    templist.add(services);

                                }
                                // The adapter keeps references to these lists, not copies, so
                                // later changes to templist show up in it.
                                recylcerAdapter=new RecylcerAdapter(imglist,templist);
                                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
                                recyclerView.setAdapter(recylcerAdapter);
                                recyclerView.addOnItemTouchListener(new RecyclerTouchListener(
                                        getActivity(), recyclerView, new ClickListener() {
                                    @Override
                                    public void onClick(View view, final int position) {
                                        // The position indexes templist, the same list the adapter
                                        // binds, so the tapped cell and the opened category match.
                                        // cat_id is always sent, and catname follows the language
                                        // flag.
                                        if (isChecked) {
                                            Intent i = new Intent(getActivity(), CategoryActivity.class);
                                            i.putExtra("catid", templist.get(position).getCat_id());
                                            i.putExtra("catname", templist.get(position).getTamilname());
                                            startActivity(i);
                                        }else {

                                            Intent i = new Intent(getActivity(), CategoryActivity.class);
                                            i.putExtra("catid", templist.get(position).getCat_id());
                                            i.putExtra("catname", templist.get(position).getName());
                                            startActivity(i);

                                        }
                                    }
                                    @Override
                                    public void onLongClick(View view, int position) {

                                    }
                                }));



                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after success and after a caught parse error alike, so the
                        // spinner closes in both cases.
                        progressDialog.dismiss();




                }else {

                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors are only logged and the spinner closed. No message is shown to
                        // the user.
                        Log.e("ERROR", "Error : " + volleyError.getMessage());
                        progressDialog.dismiss();


                    }
                }) {
        };
        requestQueue.add(stringreq);
    }

    private class RecylcerAdapter extends  RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {
        ArrayList<Services> barList=new ArrayList<>();
        ArrayList<Integer> imglist=new ArrayList<>();
        String barurl;
        URL url;
        /**
         * Stores the passed lists by reference, so barList is the fragment's own templist.
         */
        public RecylcerAdapter(ArrayList<Integer> integers, ArrayList<Services> templist) {
            imglist = integers;
            barList = templist;
        }


        @Override
        public RecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.category_list, parent, false);

            return new RecylcerAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecylcerAdapter.ViewHolder holder, int position) {

            // The bold asset font is set on every bind because holders are reused across binds.
            holder.CatName.setTypeface(boldfont);
            if (isChecked) {
                holder.CatName.setText(barList.get(position).getTamilname());
            } else {
                holder.CatName.setText(barList.get(position).getName());
            }
            // img holds the art_image URL string. Glide loads it asynchronously into the cell's
            // image view, tied to the host activity's lifecycle.
            Glide.with(getActivity()).load(barList.get(position).getImg())
                    .into(holder.CatImg);
        }

        @Override
        public int getItemCount() {
            return barList.size();
        }
        @Override
        public long getItemId(int position) {
            // The id is simply the position.
            return position;
        }
        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView reuses a holder only for that
            // same position. With n categories there are up to n types.
            return position;
        }
        /**
         * Looks up the name text and image views of category_list once, so binding does not search
         * the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView CatName;
            public ImageView CatImg;


            public ViewHolder(View itemView) {
                super(itemView);
                // get the reference of item element::::::::::
                CatName = itemView.findViewById(R.id.catnamee);
                CatImg=itemView.findViewById(R.id.catimg);

            }
        }
    }
}
