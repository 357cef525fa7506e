/*
 * Shows a two-column grid of magazine issues for the magazine type passed in the launching
 * intent's "key" extra. onCreate secures the window, installs a custom action bar and fonts, and
 * builds the first-page request URL. If a connection is detected, it calls fetchsubmagazines,
 * which makes a Volley GET, parses the JSON header and data array into the static sublist, and
 * binds CategoryAdapter to it. Tapping a cell opens MagazineIssueActivity with the type and that
 * issue's date. The adapter and the click listener both read the same sublist, which each response
 * clears and refills.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralmezo.magazines.BeanClass.Image;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.ClickListener;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.RecyclerTouchListener;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubMagazineActivity extends AppCompatActivity {
    /**
     * Each parsed array element gets a new instance here, so after parsing this field holds the
     * last item added.
     */
    Magazines magazines;
    RecyclerView recyclerViewcat,recyclerViewsubcat;
    String magazineType,magazinesurl;
    Button Barchart, back;
    ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance of this activity. The adapter keeps this same
     * reference rather than a copy.
     */
    public static ArrayList<Magazines> sublist = new ArrayList<Magazines>();
    public static ArrayList<Image> imglist = new ArrayList<Image>();
    CategoryAdapter categoryAdapter;

    App_url url = new App_url();
    /**
     * Evaluated at field initialisation, before onCreate. Query parameters are appended directly
     * to this prefix.
     */
    String path = url.mobileApiUrl();
    Typeface normalfont, semiboldfont, boldfont;
    TextView Titletext;
    /**
     * A snapshot taken when it is assigned. It is not updated if connectivity changes later.
     */
    boolean isInternetPresent;

    private ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_sub_magazine);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Only DISPLAY_SHOW_CUSTOM is set, so the default title and home affordance are replaced
        // by the custom titleitem view.
        actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.titleitem);

        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.LEFT | Gravity.START);

        Barchart.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom back button writes showad="NO" to the "Userid" preferences before
                // finishing. commit() writes synchronously, so the value is stored before finish()
                // runs.
                SharedPreferences.Editor editor = getSharedPreferences("Userid", MODE_PRIVATE).edit();
                editor.putString("showad", "NO");
                editor.commit();
                finish();
            }
        });

        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        Titletext.setTypeface(boldfont);

        Intent intent = getIntent();
        magazineType = intent.getStringExtra("key");

        // The two leading spaces pad the title text away from the bar's edge.
        Titletext.setText("  "+magazineType );

        recyclerViewsubcat = findViewById(R.id.recyclerviewsubcat);

        cd = new ConnectionDetector(getApplicationContext());
        // This second check is the one the branch below actually uses.
        isInternetPresent = cd.isConnectingToInternet();

        // Requests the first page: 20 items from offset 0. magazineType is inserted as is, e.g. "X"
        // gives "cmd=MAGAZINE_LIST&magazine_type=X&limit=20&offset=0".
        magazinesurl = path+"cmd=MAGAZINE_LIST&magazine_type="+magazineType+"&limit=20&offset=0";
        Log.e("magazinesurl", magazinesurl);

        // check Internet connection
        if (isInternetPresent) {
            fetchsubmagazines(magazinesurl);
        }else{
            // When offline, only this informational dialog appears and no request is made. The
            // grid stays empty, and there is no retry path.
            AlertDialog.Builder builder = new AlertDialog.Builder(SubMagazineActivity.this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }


    private void fetchsubmagazines(String url) {
        // A fresh queue is created on each call. The finished-listener stops it once the single
        // request completes, so its worker threads do not linger.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        // The dialog is non-cancelable, so each outcome path must dismiss it: a parsed response,
        // the "Did not work!" response, and a Volley error.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        Log.e("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                // Clearing first makes a repeated fetch replace the list instead of appending to
                // it.
                sublist.clear();

                // This literal body is treated as a server failure and only produces a toast.
                if (response != null && !response.equals("Did not work!")) {

                    JSONObject jsonObjectresponse = null;
                    try {
                        jsonObjectresponse = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparseable body becomes an empty object. Then getString("header")
                        // throws, the catch below swallows it, and an empty grid is still
                        // installed and the dialog dismissed.
                        jsonObjectresponse = new JSONObject();
                    }

                    Log.e("responseresponse", response);

                    try {
                        // On Android, org.json's getString returns a nested object as its JSON
                        // text, so re-parsing works whether "header" is an object or a
                        // JSON-encoded string.
                        String header = jsonObjectresponse.getString("header");
                        JSONObject jsonObject_header = new JSONObject(header);

                        String resp_status = jsonObject_header.getString("resp_status");

                        // Only resp_status "S" (any case) fills the list. Any other status leaves
                        // the grid empty without a message.
                        if (resp_status.equalsIgnoreCase("S")) {

                            String data = jsonObjectresponse.getString("data");
                            JSONArray jsonArray = new JSONArray(data);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                magazines = new Magazines();
                                JSONObject jsonObject_data = (JSONObject) jsonArray.get(i);

                                // A missing key throws and ends the loop, but items already added
                                // remain. For example, if the third element lacks "maga_id", the
                                // grid shows two items.
                                magazines.setMaga_id(jsonObject_data.getString("maga_id"));
                                magazines.setMaga_cover_photo(jsonObject_data.getString("maga_cover_photo"));
                                // The issue date is stored as the publish date. It becomes each
                                // cell's caption and the "magdate" extra on click.
                                magazines.setMaga_publish_date(jsonObject_data.getString("maga_issue_date"));

                                sublist.add(magazines);
                            }
                        }

                    } catch (JSONException e) {
                         e.printStackTrace();
                    }

                    // A new adapter is built on every successful response, wrapping the same
                    // static sublist.
                    categoryAdapter = new CategoryAdapter(sublist);
                    recyclerViewsubcat.setLayoutManager(new GridLayoutManager(SubMagazineActivity.this, 2));
                    recyclerViewsubcat.setAdapter(categoryAdapter);

                    // The click position indexes sublist directly, which is the same list the
                    // adapter renders, so positions line up with cells.
                    recyclerViewsubcat.addOnItemTouchListener(new RecyclerTouchListener(SubMagazineActivity.this, recyclerViewsubcat, new ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            try {
                                Intent intent = new Intent(SubMagazineActivity.this, MagazineIssueActivity.class);
                                intent.putExtra("titlename",magazineType);
                                intent.putExtra("magdate", sublist.get(position).getMaga_publish_date());
                                intent.putExtra("keyword", "");
                                startActivity(intent);
                            } catch (Exception e) {
                              e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));

                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(SubMagazineActivity.this, "connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog is dismissed and nothing is shown. The list is not cleared,
                // because clearing only happens in onResponse.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();

            }
        }) {
        };
        queue.add(stringRequest);
    }

    /**
     * Renders each Magazines entry as a cover image with its issue date beneath it, using the
     * cat_item layout.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        // Provide a suitable constructor (depends on the kind of dataset)

        ArrayList<Magazines> bookimgList = new ArrayList<Magazines>();


        public CategoryAdapter(ArrayList<Magazines> bookimgList) {
            // Holds the caller's list reference, so later changes to sublist affect what
            // getItemCount and onBindViewHolder see.
            this.bookimgList = bookimgList;

        }

        // Create new views (invoked by the layout manager)
        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_item, parent, false);

            // create ViewHolder

            ViewHolder viewHolder = new ViewHolder(itemLayoutView);
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder viewHolder, int position) {
            // - get data from your itemsData at this position
            // - replace the contents of the view with that itemsData
            viewHolder.Cattitle.setText(bookimgList.get(position).getMaga_publish_date());
            // boldfont is an activity field loaded in onCreate, before any fetch can bind rows.
            viewHolder.Cattitle.setTypeface(boldfont);

            // String.valueOf turns a null cover value into the text "null". That text fails URL
            // parsing below, leaving url null.
            String imgurl = String.valueOf(bookimgList.get(position).getMaga_cover_photo());

            URL url = null;

            try {
                url = new URL(imgurl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Glide loads through the application context, so the request is not tied to this
            // activity's lifecycle.
            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.loadimage)
                    .error(R.drawable.noimage)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewHolder.Catimg);
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is only reused
            // for the same position. onCreateViewHolder ignores viewType and inflates the same
            // layout for all of them.
            return position;
        }

        // Return the size of your itemsData (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return bookimgList.size();
        }


        @Override
        public long getItemId(int position) {
            // The item id is simply the row's index, so it changes if the list order changes.
            return position;
        }


        // inner class to hold a reference to each item of RecyclerView
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView Catimg;
            public TextView Cattitle;


            /**
             * Both child views are looked up once here, so onBindViewHolder does not repeat the
             * findViewById calls.
             */
            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);


                Catimg = itemLayoutView.findViewById(R.id.ivItemGridImage);
                Cattitle = itemLayoutView.findViewById(R.id.pub_date);

            }

        }

    }



    @Override
    public void onBackPressed() {

        // This only delegates to the default behaviour. Unlike the custom back button, it does not
        // write the showad preference.
        super.onBackPressed();
    }
}
