/*
 * Shows a gallery screen with a horizontal row of categories above a vertical list of gallery
 * items, both filled from one GET request to the mobile API with the GALLERY command. onCreateView
 * inflates the layout, reads stored user values, writes a title preference and calls fetchnews if
 * a connection is present; pull-to-refresh repeats the same check and fetch. fetchnews parses the
 * response's header, index and data parts into the static catlist and datelist, then installs new
 * adapters and tap listeners. A category tap opens GalleryCatActivity and an item tap opens
 * GalleryViewActivity, while the two inner adapters only bind text and an image loaded with Glide.
 */
package com.ralmezo.magazines;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ralmezo.magazines.Activity.GalleryCatActivity;
import com.ralmezo.magazines.Activity.GalleryViewActivity;
import com.ralmezo.magazines.BeanClass.CurrentNews;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment {
    /**
     * recyclerview shows gallery items in a vertical list; recyclerviewcatt shows categories, laid
     * out horizontally by fetchnews.
     */
    RecyclerView recyclerview, recyclerviewcatt;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * record is the message view shown when there is no connection, or with the server's
     * description when the response status is N.
     */
    TextView record;
    ProgressDialog progressDialog;
    /**
     * These lists are static, so they outlive a single fragment instance. onCreateView clears
     * them, each response replaces them, and fetchnews builds new adapters around whichever list the
     * field holds when the response arrives.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<>();
    public static ArrayList<CurrentNews> catlist = new ArrayList<>();
    private SwipeRefreshLayout swipeContainer;
    App_url url = new App_url();
    Typeface boldfont, normalfont, semiboldfont;
    String UserID, UserActive;
    ImageView imagess;
    /**
     * Base API address; each request appends its command to it, as in path + "cmd=GALLERY".
     */
    String path = url.mobileApiUrl();
    private ConnectionDetector cd;
    boolean isInternetPresent = false;
    String ccurl;
    public static final String MyPREFEREN = "MyPref";
    int index_position = 0;
    RecylcerAdapter recylcerAdapter;
    CatRecylcerAdapter catRecylcerAdapter;
    // The tap listeners of the two lists; each response replaces them rather than adding more.
    RecyclerTouchListener catTouchListener, touchListener;
    CurrentNews currentNews;
    SwipeRefreshLayout mSwipeRefreshLayout;

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        swipeContainer = rootView.findViewById(R.id.swipe);
        recyclerview = rootView.findViewById(R.id.recyclerview_video);
        recyclerviewcatt = rootView.findViewById(R.id.recyclerviewcatt);
        record = rootView.findViewById(R.id.record);

        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        normalfont = Typeface.createFromAsset(getActivity().getAssets(),"font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(),"font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(),"font/notosansdisplaysemicondensedbold.ttf");

        datelist.clear();
        catlist.clear();
        // UserActive and UserID fall back to "1" when the "Userid" preferences hold no value.
        SharedPreferences sp = getActivity().getSharedPreferences("Userid", 0);
        UserActive = sp.getString("UserActive", "1");
        UserID = sp.getString("UserID", "1");
        SharedPreferences sh = getActivity(). getSharedPreferences(MyPREFEREN, 0);
        sh.getString("title", "0");
        // The first load and every refresh request this same gallery command.
        ccurl = path + "cmd=GALLERY";

        // Writes POLITICS as titlename in the TITLE preferences on each view creation, before any
        // request; commit writes it synchronously.
        SharedPreferences spf = getActivity().getSharedPreferences("TITLE", 0);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("titlename", "POLITICS");
        editor.commit();

        // When offline on first load, only the item list is hidden and recyclerviewcatt keeps its
        // layout visibility, while the refresh path hides both lists.
        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }
        Log.e("newsurl", ccurl);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so it is not held while the request runs; the
                // fetch itself shows no progress.
                swipeContainer.setRefreshing(false);

                // Both branches build the same URL, so UserActive does not change what a refresh
                // requests.
                if (UserActive.equals("y")) {
                    ccurl = path + "cmd=GALLERY";
                } else {
                    ccurl = path + "cmd=GALLERY";
                }

                index_position = 0;
                if (cd.isConnectingToInternet()) {
                    recyclerview.setVisibility(View.VISIBLE);
                    recyclerviewcatt.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);
                    fetchnews(ccurl);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    recyclerviewcatt.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");
                }
            }
        });

        return rootView;
    }

    private void fetchnews(String urll) {
        // Each call makes its own queue, and the finished listener stops that queue once its
        // request completes, so a queue serves one request.
        RequestQueue rq = Volley.newRequestQueue(getActivity());
        rq.addRequestFinishedListener(finished -> rq.stop());
        Log.e("url", urll);
        rq.add(new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // The response can arrive after the fragment has left its activity; returning here
                // keeps the code below from using a null context or detached views.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", result);
                // The literal text "Did not work!" is handled like a missing result and only shows
                // a short toast, leaving the lists unchanged.
                if (result != null && !result.equals("Did not work!")) {
                    // These are new lists, not cleared ones, so the adapters still on screen keep
                    // their old lists until this response installs new adapters, and each
                    // response fills its own lists.
                    datelist = new ArrayList<CurrentNews>();
                    catlist = new ArrayList<CurrentNews>();
                    JSONObject jsonOBJ = null;
                    try {
                        // If the text is not a JSON object, an empty object is used;
                        // getString("header") then throws, the catch below skips all parsing, and
                        // empty lists are still installed, so both lists appear empty.
                        jsonOBJ = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonOBJ = new JSONObject();
                    }

                    Log.e("responseresponse", result);
                    try {
                        // The header is read as a string and parsed again, which works whether the
                        // server sends it as a nested object or as text holding one.
                        String header = jsonOBJ.getString("header");
                        JSONObject jheader = new JSONObject(header);
                        String resp_status = jheader.getString("resp_status");
                        // Categories are read before the status is checked, so they fill for any
                        // status; a missing index throws and also skips the data part, leaving
                        // datelist empty.
                        String str_index = jsonOBJ.getString("index");
                        JSONArray array = new JSONArray(str_index);
                        for (int i = 0; i < array.length(); i++) {
                            currentNews = new CurrentNews();
                            JSONObject jsonObject = (JSONObject) array.get(i);
                            currentNews.setId(jsonObject.getString("cat_id"));
                            currentNews.setTitle(jsonObject.getString("cname"));
                            catlist.add(currentNews);

                        }
                        // Status S, in any case, fills datelist; N shows the header description in
                        // record; any other status leaves the item list empty with no message.
                        if (resp_status.equalsIgnoreCase("S")) {
                            String str_data = jsonOBJ.getString("data");
                            JSONArray JAStr_data = new JSONArray(str_data);
                            for (int i = 0; i < JAStr_data.length(); i++) {
                                currentNews = new CurrentNews();
                                JSONObject jobj_article = (JSONObject) JAStr_data.get(i);
                                currentNews.setTitle(jobj_article.getString("gallery_title"));
                                currentNews.setId(jobj_article.getString("gallery_id"));
                                currentNews.setImage(jobj_article.getString("image"));
                                // The category name is stored in the time_hurs field, which
                                // RecylcerAdapter shows in vdtimehr.
                                currentNews.setTime_hurs(jobj_article.getString("category_name"));
                                datelist.add(currentNews);
                            }
                        } else if (resp_status.equalsIgnoreCase("N")) {
                            // record is made visible here but recyclerview stays visible too, so
                            // the message shows alongside an empty list.
                            record.setVisibility(View.VISIBLE);
                            record.setText(jheader.getString("description"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new horizontal layout manager and adapter are set on every response,
                    // replacing the previous ones rather than updating them.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
                    recyclerviewcatt.setLayoutManager(mLayoutManager);
                    catRecylcerAdapter = new CatRecylcerAdapter(catlist);
                    recyclerviewcatt.setAdapter(catRecylcerAdapter);
                    // Removing the previous response's listener before adding a new one keeps
                    // exactly one tap listener on the list, so one tap starts one activity.
                    recyclerviewcatt.removeOnItemTouchListener(catTouchListener);
                    recyclerviewcatt.addOnItemTouchListener(catTouchListener = new RecyclerTouchListener(
                            getActivity(), recyclerviewcatt, new ClickListener() {
                        @Override
                        public void onClick(View view, final int positio) {
                                Intent in = new Intent(getActivity(), GalleryCatActivity.class);
                                // catlist is read from the static field at tap time, so the
                                // position indexes the list installed by the latest response, the
                                // same one the adapter shows.
                                in.putExtra("VdoCatId", catlist.get(positio).getId());
                                in.putExtra("VdoCatName", catlist.get(positio).getTitle());
                                startActivity(in);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));

                    try {
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        recyclerview.setLayoutManager(llm);
                        recylcerAdapter = new RecylcerAdapter(datelist);
                        recyclerview.setAdapter(recylcerAdapter);
                        recyclerview.removeOnItemTouchListener(touchListener);
                        recyclerview.addOnItemTouchListener(touchListener = new RecyclerTouchListener(
                                getActivity(), recyclerview, new ClickListener() {
                            @Override
                            public void onClick(View view, final int position) {
                                try {
                                    Intent in = new Intent(getActivity(), GalleryViewActivity.class);
                                    // GalleryViewActivity receives a fixed tname of Gallery and
                                    // the tapped item's gallery_id.
                                    in.putExtra("tname","Gallery");
                                    in.putExtra("id", datelist.get(position).getId());
                                    startActivity(in);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLongClick(View view, int position) {

                            }
                        }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // Reached only for a missing result or the "Did not work!" text.
                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the lists, adapters and message view keep their
                // previous state.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {

        });
    }

    /**
     * Binds gallery items to gallery_list rows, showing title and category name in bold and the
     * item image through Glide with the noimagebig drawable while loading and on failure.
     */
    private class RecylcerAdapter extends RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {

        String barurl;
        URL url;

        /**
         * barList holds the list passed in, so reassigning datelist in a later response does not
         * change what this adapter shows.
         */
        ArrayList<CurrentNews> barList = new ArrayList<>();

        public RecylcerAdapter(ArrayList<CurrentNews> communityList) {
            this.barList = communityList;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list, parent, false);
            return new ViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.vdart_title.setTypeface(boldfont);
            holder.vdtimehr.setTypeface(boldfont);
            holder.vdart_title.setText(barList.get(position).getTitle());
            holder.vdtimehr.setText(barList.get(position).getTime_hurs());
            final String image=barList.get(position).getImage();
            Log.e("firstimgurl",image);
            try {
                // A string that is not a valid URL skips Glide entirely, so the image view keeps
                // whatever it held before.
                URL url = new URL(image);
                Glide.with(getActivity()).load(url)
                        .placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(holder.vdtitleimg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return barList.size();
        }

        /**
         * The position serves as the item id, so ids follow positions rather than gallery ids.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as view type gives every row its own type, so a holder is reused
         * only for the same position; row 3 always gets a type-3 holder.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Only vdtimehr, vdtitleimg and vdart_title are looked up in the layout; the other fields
         * stay unset.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView vdtitleimg,vdshare,vdbookmark;
            public TextView vdheadervdohr,vdviewcount,vdtimehr,vdart_title;
            public Button Catimg;
            LinearLayout BarLayout, linearLayout;
            public View barview;
            Dialog dialog;

            public ViewHolder(View view) {
                super(view);
                vdtimehr = view.findViewById(R.id.vdtimehr);
                vdtitleimg = view.findViewById(R.id.vdtitleimg);
                vdart_title = view.findViewById(R.id.vdart_title);
            }
        }
    }

    /**
     * Binds each category to a catvideo_item row showing only its name in bold; ids and view types
     * follow positions as in RecylcerAdapter.
     */
    private class CatRecylcerAdapter extends RecyclerView.Adapter<CatRecylcerAdapter.ViewHolder> {

        String barurl;
        URL url;

        ArrayList<CurrentNews> barList = new ArrayList<>();

        public CatRecylcerAdapter(ArrayList<CurrentNews> communityList) {
            this.barList = communityList;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catvideo_item, parent, false);
            return new ViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.catvdo.setTypeface(boldfont);
            holder.catvdo.setText(barList.get(position).getTitle());

        }


        @Override
        public int getItemCount() {
            return barList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView catvdo;
            public Button Catimg;

            public ViewHolder(View view) {
                super(view);
                catvdo = view.findViewById(R.id.catvdo);
            }
        }
    }

    /**
     * Sends a GET to the given URL with the same one-request queue pattern as fetchnews, shows the
     * header description as a toast, and when the status is S parses the data array without
     * keeping it.
     */
    private void fetchbookmark(String urll) {
        RequestQueue rq = Volley.newRequestQueue(getActivity());
        rq.addRequestFinishedListener(finished -> rq.stop());
        Log.e("url", urll);
        rq.add(new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", result);
                if (result != null && !result.equals("Did not work!")) {
                    JSONObject jsonOBJ = null;
                    try {
                        jsonOBJ = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonOBJ = new JSONObject();
                    }

                    Log.e("responseresponse", result);
                    try {
                        String header = jsonOBJ.getString("header");
                        JSONObject jheader = new JSONObject(header);
                        String resp_status = jheader.getString("resp_status");
                      // The description is read before the status check, so a header without one
                      // throws and skips the toast and the data parsing.
                      String description= jheader.getString("description");
                        Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
                        Log.e("description",description);
                        if (resp_status.equalsIgnoreCase("S")) {
                            String str_data = jsonOBJ.getString("data");
                            JSONArray JAStr_data = new JSONArray(str_data);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {

                    // Shown for a missing result or the "Did not work!" text; network errors go
                    // only to the log.
                    Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {

        });
    }
}
