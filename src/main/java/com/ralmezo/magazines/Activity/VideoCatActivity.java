/*
 * Shows the videos of one category as a list. onCreate reads the category id and name from the
 * launching intent and sets up the custom title bar. If a connection is reported, it calls
 * fetchVideo, which sends one Volley GET, parses the JSON reply into CurrentNews items in the
 * static datelist and attaches a RecylcerAdapter over that same list. A tap on a row stores the
 * row's fields in the "MyPrefs" preferences and starts one of three activities, chosen by which
 * video fields are empty. Leaving through the title-bar button or the back key writes "showad" =
 * "NO" to the "Userid" preferences.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class VideoCatActivity extends AppCompatActivity{
    Button back;
    Typeface  boldfont;
    Typeface semiboldfont;
    Typeface normalfont;
    CurrentNews currentNews;
    ImageView imagess;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    TextView Titletext,record;
    App_url url = new App_url();
    /**
     * Computed once when the activity object is built. onCreate appends the query parameters
     * straight onto this prefix, so any separator before "cmd=" has to come from mobileApiUrl
     * itself.
     */
    String path=url.mobileApiUrl();


    RecyclerView recyclerview,recyclerviewcatt;
    RecylcerAdapter recylcerAdapter;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyPREFEREN = "MyPref";
    ProgressDialog progressDialog;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String UserActive;
    String UserID;
    /**
     * Static, so one list is shared by every instance of this activity and outlives it. The
     * adapter holds this same list object, so what fetchVideo leaves here is both what the rows
     * show and what a tap reads by position.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();
    public static ArrayList<CurrentNews> catlist = new ArrayList<CurrentNews>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cat);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only here. With no connection the activity shows the info dialog
        // and never fetches, so the list stays empty until the activity is opened again.
        isInternetPresent = cd.isConnectingToInternet();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.titleitem);
        Titletext=findViewById(R.id.ttitle);
        back=findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preference write as onBackPressed, so both ways out leave "showad" set to
                // "NO". commit writes synchronously, before finish closes the activity.
                SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("showad","NO");
                editor.commit();
                finish();
            }
        });

        // Both values default to "1" when the "Userid" preferences do not hold them.
        SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = sharedpreferences.getString("UserActive","1");
        UserID = sharedpreferences.getString("UserID","1");

        recyclerview = findViewById(R.id.recyclerviewvideocat);
        record = findViewById(R.id.record);
        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(),"font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // The launching intent must carry extras. VdoCatId becomes the cat_id query parameter and
        // VdoCatName becomes the title text.
        String VdoCatId = getIntent().getExtras().getString("VdoCatId");
        String VdoCatName = getIntent().getExtras().getString("VdoCatName");
        Titletext.setText(VdoCatName);
        Titletext.setTextSize(20);
        Titletext.setTypeface(boldfont);

        // Example: with VdoCatId "7", the request URL is the API prefix followed by
        // "cmd=ARTICLE_VIDEOS_CATEGORY&cat_id=7".
        String link=path+"cmd=ARTICLE_VIDEOS_CATEGORY&cat_id="+VdoCatId;
        if (isInternetPresent) {
            fetchVideo(link);
        } else {
            // A cancelable dialog whose only button dismisses it; no retry is offered.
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
     * Runs the default back handling first, then makes the same "showad" write as the title-bar
     * button.
     */
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("showad","NO");
        editor.commit();
    }

    /**
     * Each call creates a new request queue, a new progress dialog and one GET for url. Volley
     * delivers both listeners on the main thread, which is why they update views directly.
     */
    private void fetchVideo(final String url) {
        RequestQueue MyRequestQueue = Volley.newRequestQueue(this);
        // Stops this private queue as soon as its single request finishes, whether it succeeded or
        // failed.
        MyRequestQueue.addRequestFinishedListener(finished -> MyRequestQueue.stop());
        progressDialog = new ProgressDialog(this);
        // The dialog is cancelable, so back closes it. The code dismisses it in both response
        // branches and in the error listener.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.e("url",url);
        // The body reaches onResponse as plain text, and all JSON parsing happens there.
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                // The clear runs before the body check. Every response, including a null or
                // sentinel body, therefore empties the list first.
                datelist.clear();
                JSONObject jsonObject = null;
                // The literal "Did not work!" is treated as a failed fetch, like a null body. It
                // shows a toast, leaves the list untouched and dismisses the progress dialog.
                if(response!=null && !response.equals("Did not work!")) {
                    try {
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparsable body becomes an empty object. The getString("header") call
                        // below then throws, the catch logs it, and the list is attached empty.
                        jsonObject = new JSONObject();
                    }
                    Log.e("responseresponse", response);
                    try {
                        // The header is read as text and parsed again. It may therefore arrive
                        // either as a nested object or as a string that holds JSON.
                        String header = jsonObject.getString("header");
                        JSONObject headerObject = new JSONObject(header);
                        String resp_status = headerObject.getString("resp_status");
                        // Status "S" in any case fills the list, and "N" shows the header's
                        // description in the record view. Any other status leaves the list empty
                        // and shows no message.
                        if (resp_status.equalsIgnoreCase("S")) {
                            {
                                String data = jsonObject.getString("data");
                                JSONArray jsonArray = new JSONArray(data);
                                // If a row lacks any of the nine keys, getString throws and the
                                // loop ends. Rows added before it stay, so a bad fifth item leaves
                                // four rows.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A new object is made for every item, so each list entry is
                                    // distinct even though the field is reused.
                                    currentNews = new CurrentNews();
                                    JSONObject item = (JSONObject) jsonArray.get(i);
                                    currentNews.setTitle(item.getString("art_sort_title"));
                                    currentNews.setId(item.getString("art_id"));
                                    currentNews.setImage(item.getString("art_image"));
                                    currentNews.setTime_hurs(item.getString("time_hurs"));
                                    currentNews.setArt_video_duration(item.getString("art_video_duration"));
                                    currentNews.setArt_video_url(item.getString("art_video_url"));
                                    currentNews.setArt_video_key(item.getString("art_video_key"));
                                    currentNews.setArt_video_link(item.getString("art_video_link"));
                                    currentNews.setView_count(item.getString("view_cunt"));
                                    Log.e("catname",item.getString("art_image"));
                                    datelist.add(currentNews);
                                }
                            }
                        }else if (resp_status.equalsIgnoreCase("N")) {
                            record.setVisibility(View.VISIBLE);
                            record.setText(headerObject.getString("description"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Dismissed before the adapter is built, so the dialog closes even when
                    // parsing failed. The list is attached for every non-sentinel body, whether it
                    // is empty or not.
                    progressDialog.dismiss();
                    try {
                        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(VideoCatActivity.this);
                        recyclerview.setLayoutManager(MyLayoutManager);
                        // Built over datelist itself, so the rows show exactly what the parse loop
                        // left there.
                        recylcerAdapter = new RecylcerAdapter(datelist);
                        recyclerview.setAdapter(recylcerAdapter);
                        // Taps are resolved by position directly against datelist, not through the
                        // adapter.
                        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(VideoCatActivity.this, recyclerview, new ClickListener() {
                            @Override
                            public void onClick(View view, final int position) {
                                try {
                                    // Routing depends on which fields are empty. A set link opens
                                    // Videomp4Activity; an empty link with a set duration opens
                                    // VideonewsActivity; both empty opens CurrentnewsActivity. For
                                    // example, link "" with duration "2:05" opens
                                    // VideonewsActivity. The row data travel through the "MyPrefs"
                                    // preferences, and every target gets the same "tname" extra. A
                                    // null field throws, the catch below swallows it, and the tap
                                    // does nothing.
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            // The row is treated as a plain article, so only its
                                            // id is stored before CurrentnewsActivity starts.
                                            SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent current = new Intent(VideoCatActivity.this, CurrentnewsActivity.class);
                                            current.putExtra("tname","POLITICS");
                                            startActivity(current);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            // Stores the id, title, key, url and time value.
                                            // commit finishes before the activity starts, so
                                            // VideonewsActivity reads the new values.
                                            SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr",datelist.get(position).getTime_hurs());
                                            editor.commit();
                                            Intent current = new Intent(VideoCatActivity.this, VideonewsActivity.class);
                                            current.putExtra("tname","POLITICS");
                                            startActivity(current);
                                        }
                                    } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        // The direct-link case stores the link under "vdolink" in
                                        // place of the key and url.
                                        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("newsid",datelist.get(position).getId());
                                        editor.putString("newstitle",datelist.get(position).getTitle());
                                        editor.putString("vdolink",datelist.get(position).getArt_video_link());
                                        editor.putString("newshr",datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent n = new Intent(VideoCatActivity.this, Videomp4Activity.class);
                                        n.putExtra("tname","POLITICS");
                                        startActivity(n);
                                    }
                                }catch (Exception e){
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
                }else{
                    // This toast covers only the null and sentinel bodies. Network errors go to
                    // the error listener, which logs and dismisses the dialog.
                    Toast.makeText(VideoCatActivity.this,"connection",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only logs and closes the dialog. The list and the
                // record view keep whatever state they already had.
                Log.e("ERROR", "Error : "+error.getMessage());
                progressDialog.dismiss();
            }
        });

        MyRequestQueue.add(MyStringRequest);
    }


    /**
     * Binds title, duration, view count, time text and a Glide-loaded image for each row. It has
     * no click handling of its own.
     */
    private class RecylcerAdapter extends RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {
        ArrayList<CurrentNews> barList = new ArrayList<CurrentNews>();
        String barurl;
        URL url;
        public RecylcerAdapter(ArrayList<CurrentNews> barList) {
            // Keeps the caller's list reference and replaces the empty list from the field
            // initializer.
            this.barList = barList;
        }

        @Override
        public RecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecylcerAdapter.ViewHolder holder, final int position) {
            holder.vdheadervdohr.setTypeface(boldfont);
            holder.vdart_title.setTypeface(boldfont);
            holder.vdviewcount.setTypeface(boldfont);
            holder.vdtimehr.setTypeface(boldfont);

            holder.vdheadervdohr.setText(barList.get(position).getArt_video_duration());
            holder.vdart_title.setText(barList.get(position).getTitle());
            holder.vdviewcount.setText(barList.get(position).getView_count());
            holder.vdtimehr.setText(barList.get(position).getTime_hurs());

            // A malformed image address is logged and skipped, so that image view gets no Glide
            // load. A valid address shows the noimagebig drawable while loading and again on
            // failure.
            String barurl=barList.get(position).getImage();
            Log.e("firstimgurl",barurl);
            try {
                URL url = new URL(barurl);
                Glide.with(VideoCatActivity.this).load(url).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(holder.vdtitleimg);
            }catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the row index as the item id.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder created for one row is reused only
            // for that same position.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView vdart_title,vdheadervdohr,vdviewcount,vdtimehr;
            public ImageView vdtitleimg,vdbookmark,vdshare;
            LinearLayout BarLayout,linearLayout;
            public View barview;
            public Button Catimg;
            Dialog dialog;

            public ViewHolder(View v) {
                // Looks up the row's views from the video_list layout once, when the holder is
                // created, so binding does not repeat the lookups.
                super(v);
                vdbookmark=v.findViewById(R.id.vdbookmark);
                vdshare=v.findViewById(R.id.vdshare);
                vdtimehr= v.findViewById(R.id.vdtimehr);
                vdtitleimg= v.findViewById(R.id.vdtitleimg);
                vdart_title= v.findViewById(R.id.vdart_title);
                vdheadervdohr= v.findViewById(R.id.vdheadervdohr);
                vdviewcount= v.findViewById(R.id.vdviewcount);
            }
        }
    }

}
