/*
 * Shows a two-column grid of magazine issues, found either by a search keyword or by a title and
 * date passed in the launching intent. onCreate reads the extras, builds the API query, checks
 * connectivity and only then calls fetchsubmagazines. fetchsubmagazines runs one Volley GET,
 * parses the header/index JSON into the static sublist and binds CategoryAdapter over that same
 * list. Tapping a tile opens MagazineActivity with that issue's magazin_url. Both the toolbar back
 * button and the system back key write showad "NO" into the "Userid" preferences as the screen
 * closes.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

public class MagazineIssueActivity extends AppCompatActivity {
    CategoryAdapter categoryAdapter;
    App_url url = new App_url();
    /**
     * Query parameters are appended straight onto this base, starting with "cmd=", so the base
     * string decides how they join.
     */
    String path = url.mobileApiUrl();
    String magazinesurl;
    RecyclerView recyclerViewcat,recyclerViewsubcat;
    /**
     * Static, so every instance of this activity shares these lists and they outlive it.
     */
    public static ArrayList<Image> imglist = new ArrayList<Image>();
    /**
     * Cleared and refilled on every successful response, and also held by reference in
     * CategoryAdapter, so the grid always shows its current contents.
     */
    public static ArrayList<Magazines> sublist = new ArrayList<Magazines>();
    Magazines magazines;

    TextView Titletext,record;
    Button Barchart, back;
    Typeface normalfont, semiboldfont, boldfont;

    String titlename,magdate,keywordStr;
    private ConnectionDetector cd;
    boolean isInternetPresent = false;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and blanks the screen in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_magazine_issue);

        recyclerViewsubcat = findViewById(R.id.recyclerviewsubmag);
        record =findViewById(R.id.record);

        cd = new ConnectionDetector(getApplicationContext());
        // This result is overwritten by the identical check below before anything reads it.
        isInternetPresent = cd.isConnectingToInternet();

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The custom action bar layout holds ttitle, bbarchart and bback, so those lookups work
        // only after setCustomView.
        getSupportActionBar().setCustomView(R.layout.titleitem);

        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);

        Barchart.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preference file "Userid", key "showad", is set to "NO" on this exit path and
                // again in onBackPressed; commit writes it synchronously before finish.
                SharedPreferences sharedPreferences = getSharedPreferences("Userid", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("showad", "NO");
                editor.commit();
                finish();
            }
        });

        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        Titletext.setTypeface(boldfont);
        record.setTypeface(boldfont);

        titlename = getIntent().getStringExtra("titlename");
        magdate = getIntent().getStringExtra("magdate");
        keywordStr = getIntent().getStringExtra("keyword");

        // A non-empty keyword takes precedence. With "cricket" the title reads "Search by
        // cricket"; with an empty keyword it reads "<titlename> (<magdate>)".
        if (keywordStr.length() != 0) {
            Titletext.setText("Search by "+keywordStr);
        } else {
            Titletext.setText(titlename + " (" + magdate +")");
        }
        Titletext.setTextSize(20);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        if(keywordStr.length() != 0) {
            // Uri.encode escapes reserved characters and spaces, e.g. "car news" becomes
            // "car%20news", so the keyword cannot break the query string.
            magazinesurl = path + "cmd=MAGAZINE_TYPE_SEARCH&searchkey=" + Uri.encode(keywordStr);
        } else {
            magazinesurl =  path + "cmd=MAGAZINE_TYPE_SEARCH&type=" + Uri.encode(titlename) + "&date=" + Uri.encode(magdate);
        }
        Log.e("magazinesurl", magazinesurl);

        // When offline only an info dialog is shown; nothing retries, so the grid stays empty
        // until the activity is reopened.
        if (isInternetPresent) {
            fetchsubmagazines(magazinesurl);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void fetchsubmagazines(String magazinesurl) {


        // A fresh queue is made per fetch; the finished-listener stops it after its single request
        // completes, so its worker threads do not stay running.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the spinner closes only through one of the three dismiss calls in the
        // response and error handlers.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        Log.e("url", magazinesurl);

        StringRequest request = new StringRequest(Request.Method.GET, magazinesurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                // Cleared before parsing so rows from an earlier search never mix with these
                // results.
                sublist.clear();

                Log.e("result12345", result);

                // The literal "Did not work!" body is handled like a failed connection, with a
                // toast and no grid update.
                if (result != null && !result.equals("Did not work!")) {

                    JSONObject response = null;
                    try {
                        response = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On unparseable text an empty object is used; getString("header") on it
                        // then throws, the catch below absorbs it, and an empty grid is bound.
                        response = new JSONObject();
                    }

                    Log.e("responseresponse", result);

                    try {
                        JSONObject respheader;
                        // The header may arrive as a nested object or as a JSON-encoded string;
                        // getString returns text either way, and it is parsed again.
                        String Header = response.getString("header");
                        respheader = new JSONObject(Header);

                        String respstatus = respheader.getString("resp_status");
                        String respdesc = respheader.getString("description");

                        // "S" fills the list from "index"; "N" shows the server's description in
                        // the record view; any other status leaves the list empty.
                        if (respstatus.equalsIgnoreCase("S")) {

                            String indexarray = response.getString("index");
                            JSONArray indarray = new JSONArray(indexarray);

                            for (int i=0; i< indarray.length(); i++){
                                magazines = new Magazines();

                                JSONObject jsonObject = (JSONObject) indarray.get(i);

                                // Each element needs all four keys; a missing key throws
                                // JSONException, which ends the loop but keeps the rows already
                                // added.
                                magazines.setMaga_id(jsonObject.getString("maga_id"));
                                magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                                magazines.setMaga_publish_date(jsonObject.getString("maga_issue_date"));
                                magazines.setMagazin_url(jsonObject.getString("magazin_url"));
                                sublist.add(magazines);
                            }

                        }else if (respstatus.equalsIgnoreCase("N")) {
                            record.setText(respdesc);
                            record.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Bound on every path through the parse, so a failure or "N" still leaves a
                    // valid, possibly empty, grid.
                    categoryAdapter = new CategoryAdapter(sublist);
                    recyclerViewsubcat.setLayoutManager(new GridLayoutManager(MagazineIssueActivity.this, 2));
                    recyclerViewsubcat.setAdapter(categoryAdapter);

                    // Clicks are handled by this touch listener on the RecyclerView rather than by
                    // listeners on each item view.
                    recyclerViewsubcat.addOnItemTouchListener(new RecyclerTouchListener(MagazineIssueActivity.this, recyclerViewsubcat, new ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            try {
                                Intent intent = new Intent(MagazineIssueActivity.this, MagazineActivity.class);
                                // Position indexes the shared sublist, matching what the adapter
                                // displays.
                                intent.putExtra("magazinesurl", sublist.get(position).getMagazin_url());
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
                    Toast.makeText(MagazineIssueActivity.this, "connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list and grid are left untouched; only the spinner is
                // closed.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();

            }
        }) {
        };
        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, but the preference write below still
        // runs before the method returns.
        super.onBackPressed();
        SharedPreferences sharedPreferences = getSharedPreferences("Userid", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("showad", "NO");
        editor.commit();
    }

    /**
     * Tile adapter over the shared list; it holds the reference, so later changes to sublist
     * appear after a notify or rebind.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        ArrayList<Magazines> bookimgList = new ArrayList<Magazines>();

        public CategoryAdapter(ArrayList<Magazines> bookimgList) {
            this.bookimgList = bookimgList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView Catimg;
            public TextView Cattitle;
            public ViewHolder(View view) {
                super(view);
                Catimg = view.findViewById(R.id.ivItemGridImage);
                Cattitle = view.findViewById(R.id.pub_date);
            }
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cat_item, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, final int position) {

            // Every tile shows the same "READ" label; only the cover image differs per issue.
            holder.Cattitle.setText("READ");
            holder.Cattitle.setTypeface(boldfont);

            URL url = null;
            // String.valueOf turns a null cover value into "null", which fails URL parsing and
            // leaves url null for Glide.
            String magapath = String.valueOf(bookimgList.get(position).getMaga_cover_photo());
            try {
                url = new URL(magapath);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.loadimage).error(R.drawable.noimage)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.Catimg)
            ;

        }

        @Override
        public int getItemCount() {
            return bookimgList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each position its own pool, so a
            // holder is only reused for the same row.
            return position;
        }
    }
}
