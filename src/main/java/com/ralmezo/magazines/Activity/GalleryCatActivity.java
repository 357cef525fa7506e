/*
 * Lists the galleries of one category and opens the chosen one. onCreate reads the category id and
 * name from the intent and sets the title. If a connection was present at creation, it sends a
 * GALLERY_CATEGORY request through fetchGallery. The reply fills the static datelist, after which
 * a new adapter and a row touch listener are attached. A tap starts GalleryViewActivity with that
 * row's gallery id. Leaving through the title bar's back button or the system back key stores
 * "showad" as "NO" in the "Userid" preferences.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralmezo.magazines.BeanClass.CurrentNews;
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

/**
 * The galleries of one category, opened from GalleryFragment's category strip with "VdoCatId"
 * and "VdoCatName". A row opens GalleryViewActivity.
 */
public class GalleryCatActivity extends AppCompatActivity {
    Button back;
    Typeface boldfont;
    Typeface semiboldfont;
    Typeface normalfont;
    CurrentNews currentNews;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    TextView Titletext;
    App_url url = new App_url();
    String path = url.mobileApiUrl();

    RecyclerView recyclerview;
    RecylcerAdapter recylcerAdapter;
    ProgressDialog progressDialog;
    String UserActive;
    String UserID;
    /**
     * Static, so it outlives any one instance and is shared by all of them. It is cleared at the
     * start of every reply, and the tap handler reads it at the moment of the tap.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cat);
        // Window flags can change after setContentView, so FLAG_SECURE still covers this screen's
        // content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        cd = new ConnectionDetector(getApplicationContext());
        // Checked once here. A connection lost or regained later is not noticed on this screen.
        isInternetPresent = cd.isConnectingToInternet();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);

        // This button and onBackPressed write the same preference, so either way out leaves
        // "showad" at "NO". commit writes synchronously before finish is called.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("showad", "NO");
                editor.commit();
                finish();
            }
        });

        SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = sharedpreferences.getString("UserActive", "1");
        UserID = sharedpreferences.getString("UserID", "1");

        recyclerview = findViewById(R.id.recyclerviewvideocat);
        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // The intent must carry extras with "VdoCatId" and "VdoCatName". The name becomes the
        // title, shown in bold at size 20.
        String VdoCatId = getIntent().getExtras().getString("VdoCatId");
        String VdoCatName = getIntent().getExtras().getString("VdoCatName");
        Titletext.setText(VdoCatName);
        Titletext.setTextSize(20);
        Titletext.setTypeface(boldfont);

        // The category id is appended as given, without encoding.
        String link = path + "cmd=GALLERY_CATEGORY&cat_id=" + VdoCatId;
        if (isInternetPresent) {
            fetchGallery(link);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * super.onBackPressed() finishes the activity, but the rest of this method still runs, so the
     * preference is written after the finish request.
     */
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("showad", "NO");
        editor.commit();
    }

    private void fetchGallery(final String url) {
        // Each call gets its own queue, stopped once its single request finishes.
        RequestQueue MyRequestQueue = Volley.newRequestQueue(this);
        MyRequestQueue.addRequestFinishedListener(finished -> MyRequestQueue.stop());
        progressDialog = new ProgressDialog(this);
        // This spinner is cancelable, so the user can dismiss it while the list loads.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.e("url", url);
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                // datelist is cleared before the sentinel check, so even a "Did not work!" reply
                // empties it.
                datelist.clear();
                JSONObject jsonObject = null;
                if (response != null && !response.equals("Did not work!")) {
                    try {
                        // A body that is not JSON falls back to an empty object. The missing
                        // "header" then throws in the next block, so the result is an empty list
                        // rather than a crash.
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject = new JSONObject();
                    }
                    Log.e("responseresponse", response);
                    try {
                        // header is read as a string and parsed again, so it may be sent as a
                        // nested object or as text holding one.
                        String header = jsonObject.getString("header");
                        JSONObject headerObject = new JSONObject(header);
                        String resp_status = headerObject.getString("resp_status");
                        // Matching ignores case. Only "S" fills rows and only "N" toasts; any
                        // other status yields an empty list with no message.
                        if (resp_status.equalsIgnoreCase("S")) {
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentNews = new CurrentNews();
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                // Same fields as a GALLERY row: date holds the gallery title and
                                // time_hurs the category name.
                                currentNews.setTitle(item.getString("gallery_title"));
                                currentNews.setId(item.getString("gallery_id"));
                                currentNews.setImage(item.getString("image"));
                                currentNews.setTime_hurs(item.getString("category_name"));
                                datelist.add(currentNews);
                            }
                        } else if (resp_status.equalsIgnoreCase("N")) {
                            // The description is toasted; the record view of activity_video_cat stays hidden.
                            Toast.makeText(GalleryCatActivity.this, headerObject.getString("description"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The spinner is dismissed only after parsing, so it stays up through the
                    // whole fill.
                    progressDialog.dismiss();
                    try {
                        // A new layout manager and adapter are built on every reply over the same
                        // datelist, so the view shows whatever that list now holds, even when it
                        // is empty.
                        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(GalleryCatActivity.this);
                        recyclerview.setLayoutManager(MyLayoutManager);
                        recylcerAdapter = new RecylcerAdapter(datelist);
                        recyclerview.setAdapter(recylcerAdapter);
                        // fetchGallery is called only from onCreate, so one touch listener is
                        // registered here. Each further call would add another to the same
                        // RecyclerView.
                        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(GalleryCatActivity.this, recyclerview, new ClickListener() {
                            @Override
                            public void onClick(View view, final int position) {
                                try {
                                    Intent in = new Intent(GalleryCatActivity.this, GalleryViewActivity.class);
                                    // The viewer receives "Gallery" as tname and the row's
                                    // gallery_id as id.
                                    in.putExtra("tname", "Gallery");
                                    in.putExtra("id", datelist.get(position).getId());
                                    startActivity(in);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Long presses are ignored.
                            @Override
                            public void onLongClick(View view, int position) {
                            }
                        }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On the "Did not work!" body no adapter is attached, and the spinner is
                    // dismissed here instead.
                    Toast.makeText(GalleryCatActivity.this, "connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only log and dismiss the spinner; no adapter is attached.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();
            }
        });

        MyRequestQueue.add(MyStringRequest);
    }


    /**
     * Keeps the reference to datelist it is given, so it always reads the static list's current
     * contents.
     */
    private class RecylcerAdapter extends RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {
        ArrayList<CurrentNews> barList = new ArrayList<CurrentNews>();

        public RecylcerAdapter(ArrayList<CurrentNews> barList) {
            this.barList = barList;
        }

        @Override
        public RecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecylcerAdapter.ViewHolder holder, final int position) {
            // Title and category name are both set in the bold face.
            holder.vdart_title.setTypeface(boldfont);
            holder.vdtimehr.setTypeface(boldfont);

            // The title view shows gallery_title, and vdtimehr shows category_name taken from
            // time_hurs.
            holder.vdart_title.setText(barList.get(position).getTitle());
            holder.vdtimehr.setText(barList.get(position).getTime_hurs());

            String barurl = barList.get(position).getImage();
            Log.e("firstimgurl", barurl);
            try {
                // A string that URL cannot parse, such as one without a scheme, throws before
                // Glide is called. That row then gets neither the image nor the placeholder.
                URL url = new URL(barurl);
                // Glide shows noimagebig while the image loads and again if the load fails.
                Glide.with(GalleryCatActivity.this).load(url).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(holder.vdtitleimg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView never hands one row's holder to
            // another position. Every row inflates its own gallery_list view.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView vdart_title, vdtimehr;
            public ImageView vdtitleimg;

            /**
             * Views are looked up once per inflated gallery_list and reused when the same row is
             * rebound.
             */
            public ViewHolder(View v) {
                super(v);
                vdtimehr = v.findViewById(R.id.vdtimehr);
                vdtitleimg = v.findViewById(R.id.vdtitleimg);
                vdart_title = v.findViewById(R.id.vdart_title);
            }
        }
    }

}
