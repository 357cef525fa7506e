/*
 * Shows the bookmarked articles for the user id stored in preferences, and lets the user open,
 * share or toggle a bookmark on each one. onCreate reads the user id and login flag, builds a
 * BOOKMARK_LIST request URL and calls fetchnews. fetchnews parses the JSON reply into the static
 * datelist and attaches a new RecyclerViewAdapter; pull-to-refresh repeats that path. A tap on a
 * row writes that article's fields into the MyPrefs preferences and starts one of three viewer
 * activities, picked by its video link and video duration. A tap on a bookmark sends an
 * ADD_BOOKMARK request through fetchbookmark, whose reply is stored as add or remove in the
 * bookmark preferences.
 */
package com.ralmezo.magazines.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ralmezo.magazines.Class.OnLoadMoreListener;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner adapter classes read this activity's fields directly (fonts, UserActive, UserID, path,
 * datelist). They depend on onCreate having set those fields before any row is bound.
 */
public class MyBookmarkActivity extends AppCompatActivity {

    /**
     * record is the text view shown in place of the list for offline, failure and empty messages;
     * the code always sets its visibility opposite to recyclerview.
     */
    TextView Titletext,record;
    Button back;

    CategoryAdapter categoryAdapter;

    ProgressDialog progressDialog;
    ImageView imagess;
    /**
     * Being static, this one list is shared by every instance of the activity. fetchnews assigns a
     * fresh list on each reply, fetchnews_loadmore appends to whichever list is current, and the
     * row click handlers look items up in it by adapter position.
     */
    public static ArrayList<CurrentNews> datelist = new
            ArrayList<CurrentNews>();
    /**
     * Last bookmark outcome stored by fetchbookmark, either "add" or "remove", or "0" when the
     * bookmark preference has never been written.
     */
    String Bookmark;
    CurrentNews currentNews;
    private ConnectionDetector cd;
    boolean isInternetPresent;

    String ccurl;

    Typeface normalfont,semiboldfont , boldfont ;

   /**
    * Both are filled from the Userid preferences in onCreate. UserActive must equal y before
    * bookmark states are shown or the user may toggle them.
    */
   String UserActive , UserID;

    /**
     * Replaced by a new instance on every fetchnews reply; fetchnews_loadmore notifies whichever
     * instance is current at that moment.
     */
    RecyclerViewAdapter recyclerViewAdapter ;

    private SwipeRefreshLayout swipeContainer;
    SwipeRefreshLayout mSwipeRefreshLayout;



    int data_limit = 50;

    RecyclerView recyclerview;

    /**
     * path is taken from App_url.mobileApiUrl() once, when the instance is created. Every request
     * URL is path followed directly by a cmd=... query. For example, user id 42 gives path +
     * "cmd=BOOKMARK_LIST&id=42".
     */
    App_url url = new App_url();
    String path = url.mobileApiUrl();

    String limit = "40";
    String category_id = "11";
    /**
     * Reset to 0 on each pull-to-refresh.
     */
    int index_position = 0;
    int offset = 20;

    /**
     * MyPREFERENCES names the MyPrefs file that the row click handlers write the chosen article
     * into, for the viewer activities to read. MyPREFEREN names the MyPref file read in onCreate.
     * The code uses literal strings rather than these constants.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyPREFEREN = "MyPref";

    /**
     * Views and typefaces are looked up before the first fetchnews call, so they are ready when
     * its reply arrives and rows start binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookmark);

        // Replaces the action bar's content with the titleitem layout, which provides the ttitle
        // text and the bback button looked up next.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);

        back = findViewById(R.id.bback);

        Titletext.setGravity(Gravity.START);

        // The back button in the custom bar only finishes the activity and returns to the previous
        // screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        Titletext.setText("My Bookmark");

        // isInternetPresent is captured once here. The checks below call isConnectingToInternet()
        // again instead of reading this field, so each load uses a fresh result.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        swipeContainer = findViewById(R.id.swipe);
        recyclerview = findViewById(R.id.recyclerview_bookmark);
        record = findViewById(R.id.record);

        // These three typefaces are loaded from assets once and reused on every bind: bold for the
        // header title, semibold for row titles, and normal for descriptions and times.
        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");


        // Empties the static list left over from any earlier visit before the first request goes
        // out.
        datelist.clear();

        SharedPreferences ttile = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String title = ttile.getString("title", "0");

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("Userid", 0);

        // Both values default to "1" when missing. Only y unlocks bookmarking, so a missing flag
        // counts as not active. A missing id sends 1 in the request URL.
        UserActive = sharedPreferences.getString("UserActive", "1");
        UserID= sharedPreferences.getString("UserID", "1");

        // Example: with UserID "7", ccurl is path + "cmd=BOOKMARK_LIST&id=7".
        ccurl = path+"cmd=BOOKMARK_LIST&id="+UserID;
        Log.e("newsurl", ccurl);
        // When connected, the list is shown and the request is sent. Otherwise the message
        // replaces the list, no request is made, and only a pull-to-refresh retries.
        if(cd.isConnectingToInternet()) {

            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        }
        else{
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }


        // Stores this screen's title under titlename in the TITLE preferences. commit writes
        // synchronously, before onCreate goes on.
        SharedPreferences titlename = getSharedPreferences("TITLE", 0);
        SharedPreferences.Editor editor = titlename.edit();
        editor.putString("titlename", "My Bookmark");
        editor.commit();




        // Bookmark starts from the last stored outcome, or "0" if fetchbookmark has never saved
        // one.
        SharedPreferences sharedPref_bookmark = getSharedPreferences("bookmark", 0);
        Bookmark = sharedPref_bookmark.getString("value", "0");

        // A pull-to-refresh repeats the initial load: it rebuilds the URL, checks connectivity
        // again, and calls fetchnews, which replaces the list and the adapter.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so it never waits for the network reply; the
                // request then runs with no visible progress.
                swipeContainer.setRefreshing(false);
                ccurl = path+"cmd=BOOKMARK_LIST&id="+UserID;
                index_position = 0;

                if(cd.isConnectingToInternet()) {
                    recyclerview.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);
                    fetchnews(ccurl);
                }
                else{
                    recyclerview.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");
                }
            }
        });
        // The refresh spinner cycles through these four colours while it is shown.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


    }//End oncreate



    /**
     * Returns as soon as the request is queued. Volley calls the listeners later on the main
     * thread, and only then are datelist, the adapter and the visibility of recyclerview and
     * record updated.
     */
    private void fetchnews(String url) {
        // A new queue is made for each call. The finished listener stops it once this single
        // request completes, whether it succeeds, fails or is cancelled, so its worker threads do
        // not stay alive.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            public void onResponse(String response) {

                Log.e("result12345", response);

                // A null reply, or the exact text "Did not work!", skips parsing and only shows a
                // short "connection" toast; the list and the record view keep their current state.
                if(response != null && !response.equals("Did not work!"))
                {

                    // A new list is assigned when the response arrives, rather than clearing the
                    // old one. The adapter on screen keeps its old list until this response builds
                    // a new adapter over the new one, and each response fills its own list.
                    datelist = new ArrayList<>();
                    // A body that isn't valid JSON is read as an empty object, so the parse below
                    // ends in its JSONException catch.
                    JSONObject responseObject = null;
                    try {
                        responseObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseObject = new JSONObject();
                    }

                    Log.e("responseresponse", response);


                    try {
                        // The header is read as text and parsed again into jsonObject, so
                        // resp_status and description are looked up in that inner object.
                        String header = responseObject.getString("header");

                        JSONObject jsonObject = new JSONObject(header);

                        String resp_status = jsonObject.getString("resp_status");

                        // resp_status is matched ignoring case. Example:
                        // {"header":{"resp_status":"s"},"data":[{...},{...}]} fills datelist with
                        // two items.
                        if(resp_status.equalsIgnoreCase("S"))
                        {
                            String data = responseObject.getString("data");



                            JSONArray jsonArray = new JSONArray(data);

                            // Each element must have all ten keys read below. A missing key throws
                            // JSONException, which keeps the items already added, drops the rest,
                            // and skips the visibility switch after the loop.
                            for (int i = 0; i < jsonArray.length(); i++){

                                currentNews = new CurrentNews();

                                JSONObject jObjc = (JSONObject)jsonArray.get(i);

                                currentNews.setTitle(jObjc.getString("art_sort_title"));
                                currentNews.setId(jObjc.getString("art_id"));
                                currentNews.setArt_sort_descr(jObjc.getString("art_sort_descr"));
                                currentNews.setImage(jObjc.getString("art_image"));
                                currentNews.setTime_hurs(jObjc.getString("time_hurs"));
                                currentNews.setArt_video_duration(jObjc.getString("art_video_duration"));
                                currentNews.setArt_video_url(jObjc.getString("art_video_url"));
                                currentNews.setArt_video_key(jObjc.getString("art_video_key"));
                                currentNews.setArt_video_link(jObjc.getString("art_video_link"));
                                currentNews.setShort_url(jObjc.getString("shorturl"));

                                // The match is case-sensitive, so only the exact flag y lets
                                // art_bookmark decide. Example: UserActive y with art_bookmark s
                                // gives a checked bookmark; every other pair gives unchecked.
                                if(UserActive.equals("y"))
                                {
                                    if(jObjc.getString("art_bookmark").equals("s"))
                                    {
                                        currentNews.setBmk(true);
                                    }
                                    else
                                    {
                                        currentNews.setBmk(false);
                                    }
                                }
                                else
                                {
                                    currentNews.setBmk(false);
                                }

                                Log.e("catname", jObjc.getString("art_image"));

                                datelist.add(currentNews);

                            }


                            // The list replaces any earlier offline or failure message only once
                            // the whole array has parsed.
                            recyclerview.setVisibility(View.VISIBLE);
                            record.setVisibility(View.GONE);

                        }

                        else if(resp_status.equalsIgnoreCase("F"))
                        {
                            // An F status hides the list and shows the server's own description
                            // text in record.
                            recyclerview.setVisibility(View.GONE);
                            record.setVisibility(View.VISIBLE);
                            record.setText(jsonObject.getString("description"));

                        }

                    } catch (JSONException e) {
                        // A parse failure only prints a stack trace. The adapter setup below still
                        // runs, so the list shows whatever datelist held when parsing stopped.
                        e.printStackTrace();
                    }


                    try {
                        // The layout manager must be set before the adapter is built, because
                        // RecyclerViewAdapter's constructor reads getLayoutManager() and casts it
                        // to LinearLayoutManager to watch scrolling.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MyBookmarkActivity.this.getApplicationContext());
                        recyclerview.setLayoutManager(layoutManager);
                        // Each reply builds a new adapter over the current datelist object and
                        // swaps it in, replacing every row at once. Each new adapter also
                        // registers its own scroll listener on recyclerview.
                        recyclerViewAdapter= new RecyclerViewAdapter(datelist, recyclerview);
                        recyclerview.setAdapter(recyclerViewAdapter);
                    } catch (Exception e2) {
                        // Any failure while setting up the adapter is only printed.
                        e2.printStackTrace();
                    }




                } else {
                    // Short toast for a null reply or the "Did not work!" text.
                    Toast.makeText(getApplicationContext(), "connection", Toast.LENGTH_SHORT).show();
                }
            }



        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged. record gets no message, and the rows
                // already on screen stay.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {

        };
        requestQueue.add(request);

    }


    /**
     * Sends the same request and parses it the same way as fetchnews, but appends to the current
     * datelist instead of replacing it. It relies on recyclerViewAdapter having been built by an
     * earlier fetchnews reply over that same list object, which is why the appended items show up
     * after the notify below.
     */
    private void fetchnews_loadmore(String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            public void onResponse(String response) {

                Log.e("result12345", response);

                if(response != null && !response.equals("Did not work!"))
                {

                    JSONObject responseObject = null;
                    try {
                        responseObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseObject = new JSONObject();
                    }

                    Log.e("responseresponse", response);


                    try {
                        String header = responseObject.getString("header");

                        JSONObject jsonObject = new JSONObject(header);

                        String resp_status = jsonObject.getString("resp_status");

                        if(resp_status.equalsIgnoreCase("S"))
                        {
                            String data = responseObject.getString("data");



                            JSONArray jsonArray = new JSONArray(data);

                            for (int i = 0; i < jsonArray.length(); i++){

                                currentNews = new CurrentNews();

                                JSONObject jObjc = (JSONObject)jsonArray.get(i);

                                currentNews.setTitle(jObjc.getString("art_sort_title"));
                                currentNews.setId(jObjc.getString("art_id"));
                                currentNews.setArt_sort_descr(jObjc.getString("art_sort_descr"));
                                currentNews.setImage(jObjc.getString("art_image"));
                                currentNews.setTime_hurs(jObjc.getString("time_hurs"));
                                currentNews.setArt_video_duration(jObjc.getString("art_video_duration"));
                                currentNews.setArt_video_url(jObjc.getString("art_video_url"));
                                currentNews.setArt_video_key(jObjc.getString("art_video_key"));
                                currentNews.setArt_video_link(jObjc.getString("art_video_link"));
                                currentNews.setShort_url(jObjc.getString("shorturl"));

                                if(UserActive.equals("y"))
                                {
                                    if(jObjc.getString("art_bookmark").equals("s"))
                                    {
                                        currentNews.setBmk(true);
                                    }
                                    else
                                    {
                                        currentNews.setBmk(false);
                                    }
                                }
                                else
                                {
                                    currentNews.setBmk(false);
                                }

                                Log.e("catname", jObjc.getString("art_image"));

                                datelist.add(currentNews);

                            }


                            // The notify redraws the rows with the appended items. setLoaded then
                            // clears isLoading, so the scroll listener can flag the next time the
                            // threshold is reached.
                            recyclerViewAdapter.notifyDataSetChanged();
                            recyclerViewAdapter.setLoaded();


                        }

                        else if(resp_status.equalsIgnoreCase("N"))
                        {
                            // Here status N replaces the list with fixed text. This method has no
                            // F branch; any status other than S or N changes nothing on screen.
                            recyclerview.setVisibility(View.GONE);
                            record.setVisibility(View.VISIBLE);
                            record.setText("No bookmarks found");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }




                } else {
                    Toast.makeText(getApplicationContext(), "connection", Toast.LENGTH_SHORT).show();
                }
            }



        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {

        };
        requestQueue.add(request);

    }




    /**
     * Sends an ADD_BOOKMARK request for one article. The reply's header description says whether
     * the article was added or removed, and that outcome is saved as "add" or "remove" under value
     * in the bookmark preferences. It does not change datelist or any row; the checkbox and the
     * item's bmk were already set by the click handler that called it.
     */
    private void fetchbookmark(String url) {
        // This queue uses the activity as its context, unlike fetchnews, and is stopped by the
        // same finished listener after its single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            public void onResponse(String response) {

                Log.e("result12345", response);

                if(response != null && !response.equals("Did not work!"))
                {

                    JSONObject responseObject = null;
                    try {
                        responseObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseObject = new JSONObject();
                    }

                    Log.e("responseresponse", response);


                    try {
                        String header = responseObject.getString("header");

                        JSONObject jsonObject = new JSONObject(header);

                        String resp_status = jsonObject.getString("resp_status");

                        // description is read even when the status is S. If it is missing,
                        // JSONException skips both preference writes below.
                        String description = jsonObject.getString("description");

                        Log.e("description",description);


                        if(resp_status.equalsIgnoreCase("S"))
                        {
                            // On S, data must parse as a JSON array, or the exception skips the
                            // outcome checks that follow. The parsed array is not kept.
                            String data = responseObject.getString("data");

                            JSONArray jsonArray = new JSONArray(data);

                        }
                        // The outcome is recognised only by the full message text, compared
                        // ignoring case. Any other description, such as an error text, leaves the
                        // stored outcome and Bookmark unchanged.
                        if(description.equalsIgnoreCase("This news removed in your bookmark list."))
                        {
                            Bookmark = "remove";
                            SharedPreferences sharedPreferences_bookmark = getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor sharedPreferences_bookmark_editor = sharedPreferences_bookmark.edit();
                            sharedPreferences_bookmark_editor.putString("value", Bookmark);
                            // commit writes synchronously, so a later read of the bookmark
                            // preference sees this value.
                            sharedPreferences_bookmark_editor.commit();
                        }
                        else if(description.equalsIgnoreCase("This news added in your bookmark list."))
                        {
                            Bookmark = "add";
                            SharedPreferences sharedPreferences_bookmark = getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor sharedPreferences_bookmark_editor = sharedPreferences_bookmark.edit();
                            sharedPreferences_bookmark_editor.putString("value", Bookmark);
                            sharedPreferences_bookmark_editor.commit();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                } else {
                    // This toast uses the activity context and the text "Error connection", unlike
                    // the toasts in the two list fetches.
                    Toast.makeText(MyBookmarkActivity.this, "Error connection", Toast.LENGTH_SHORT).show();
                }
            }



        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged. The checkbox and the item's bmk, already changed by the click
                // handler, keep their new state.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {

        };
        requestQueue.add(request);

    }






    /**
     * Small adapter that binds only each item's title into the date text view of the
     * currentnews_item layout. It keeps the list reference passed to its constructor.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter .ViewHolder> {

        URL url;
        /**
         * The empty list created here is replaced by the constructor argument.
         */
        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();

        public CategoryAdapter(ArrayList<CurrentNews> bookimgList) {
            this. bookimgList = bookimgList;
        }

        @Override
        public CategoryAdapter .ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row view itself; the parent
            // is passed only so the layout params are resolved.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
            return new CategoryAdapter .ViewHolder(v);

        }
        public class ViewHolder extends RecyclerView.ViewHolder  {

            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(final View itemView) {
                super(itemView);

                Cattitle = itemView.findViewById(R.id.date);
                Catimg = itemView.findViewById(R.id.img);

            }

        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, final int position) {

            // A failed lookup or text set is printed and the row stays blank.
            try {

                holder.Cattitle.setText(bookimgList.get(position).getTitle());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return bookimgList.size();
        }

        /**
         * getItemId returns the position. getItemViewType also returns the position, so every row
         * has its own view type and RecyclerView reuses a holder only for the same position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(final int position) {
            return position;
        }

    }








    // Magazine Full date URL
    public class Magazinedate extends AsyncTask<Void, Void, Void>
    {
        private String jsonresults;
        private ProgressDialog mProgressBar1;
        String Url;

        /**
         * Stores the URL that doInBackground posts to; the task is started through
         * AsyncTask.execute.
         */
        public Magazinedate(String url)
        {
            Url = url;
        }


        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }

        /**
         * Runs off the main thread. It clears the static datelist, sends a POST with an empty form
         * body, and on an S status adds one item per data element. Only title, id, description and
         * image are set on those items.
         */
        @Override
        protected Void doInBackground(Void... params)
        {

            try
            {   datelist.clear();
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(Url);

                Log.e("magazineURL",Url);
                // The list is empty, so the form-encoded body carries no fields.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();

                // EntityUtils.toString reads the whole response body into one string before it is
                // parsed.
                jsonresults = EntityUtils.toString(entity);

                JSONObject responseObject = new JSONObject(jsonresults);

                Log.e("magazineURL", jsonresults);

                String header = responseObject.getString("header");
                Log.e("header", String.valueOf(jsonresults));

                JSONObject jsonObject = new JSONObject(header);

                String resp_status = jsonObject.getString("resp_status");

                // Any status other than S leaves datelist empty, because it was cleared at the
                // start of this method.
                if(resp_status.equalsIgnoreCase("S"))
                {
                    String data = responseObject.getString("data");

                    JSONArray jsonArray = new JSONArray(data);

                    for (int i = 0; i < jsonArray.length(); i++)
                    {

                        currentNews = new CurrentNews();

                        // A missing key in any element throws and falls into the generic catch
                        // below, leaving only the items added before it.
                        JSONObject jObjc = (JSONObject)jsonArray.get(i);

                        currentNews.setTitle(jObjc.getString("art_sort_title"));
                        currentNews.setId(jObjc.getString("art_id"));
                        currentNews.setArt_sort_descr(jObjc.getString("art_sort_descr"));
                        currentNews.setImage(jObjc.getString("art_image"));

                        Log.e("catname", jObjc.getString("art_image"));

                        datelist.add(currentNews);

                    }

                }



            } catch (ClientProtocolException e)
            {
                // Protocol failures print 1 and encoding failures print 2, both to standard
                // output; any other exception prints its own text. All of them end the task
                // quietly.
                System.out.print("1");
            } catch (UnsupportedEncodingException e1)
            {
                System.out.print("2");
                e1.printStackTrace();
            } catch (Exception e)
            {
                System.out.print(""+e);
            }

            // Void requires a null return; the parsed results stay only in datelist.
            return null;
        }



        @Override
        protected void onPostExecute(Void unused) {


        }

    }


    /**
     * Adapter for the bookmark list, holding the list passed to it. It defines three holder kinds,
     * header, item and loading, chosen by the view type. Its constructor attaches a scroll
     * listener that sets isLoading near the end of the list, and setLoaded clears it. Binding
     * fills each row and sets its click handlers, which use the activity's datelist, preferences
     * and fetchbookmark.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The three view type codes are 0 for header, 1 for loading and 2 for item;
         * onCreateViewHolder maps each code to one layout.
         */
        final int VIEW_TYPE_LOADING = 1;
        private ArrayList<CurrentNews> stringArrayList;
        private Activity activity;
        /**
         * isLoading stops the scroll listener from setting the flag again until setLoaded clears
         * it.
         */
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;
        /**
         * A 20-row margin: the flag is set once the last visible position is within 20 rows of the
         * item count.
         */
        private int visibleThreshold = 20;
        private int lastVisibleItem, totalItemCount;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;
        private String[] date;

        /**
         * The layout manager is captured once here, so the adapter must be created after
         * setLayoutManager, as fetchnews does.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Example with 40 items: last visible position 20 gives 40 <= 20 + 20,
                            // so the flag is set; position 19 gives 40 <= 39, so it is not.
                            totalItemCount = linearLayoutManager
                                    .getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Only marks the adapter as loading; no further page is requested here
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // Stays true until setLoaded runs.
                                isLoading = true;
                            }
                        }
                    });
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        /**
         * Code 2 inflates currentnews_item, 0 inflates header, and 1 inflates item_loading. Any
         * other code returns null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(v);
            }
            else if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.header, parent, false);
                return new HeaderViewHolder(v);
            }
            else if (viewType == VIEW_TYPE_LOADING) {
                View v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_loading, parent, false);
                return new LoadingViewHolder(v);
            } else {
                return null;
            }
        }


        /**
         * Chooses the binding by the holder's class. Click listeners capture the position given at
         * bind time, and a later bind of the same holder sets new listeners that replace these.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                // The header image string is turned into a URL for Glide, with noimagebig as both
                // placeholder and error image. A malformed string is printed and no load is
                // started.
                String image = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", image);

                try {
                    final URL url = new URL(image);
                    Glide.with(getApplicationContext())
                            .load(url)
                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig)
                            .into(headerHolder.headerImage);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // An empty video duration hides the header's duration text.
                if(stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase(""))
                {
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }

                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                headerHolder.VdoHr.setText(stringArrayList.get(position).getArt_video_duration());

                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);
                headerHolder.VdoHr.setTypeface(normalfont);

                // The checkbox is tagged with its position and shows the item's stored bmk state.
                headerHolder.bookmark.setTag(position);
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());


                // A tap on the header opens a viewer picked from the item in datelist. A video
                // link goes to Videomp4Activity, a video duration without a link goes to
                // VideonewsActivity, and an item with neither goes to CurrentnewsActivity. Each
                // viewer gets its fields through the MyPrefs preferences.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                // Example: link "" and duration "" means a plain article, so only
                                // newsid is written before CurrentnewsActivity starts.
                                if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                    SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    // commit writes synchronously, so the stored values are in
                                    // place before the viewer activity starts and reads them.
                                    editor.commit();

                                    Intent i = new Intent(MyBookmarkActivity.this.getApplicationContext(), CurrentnewsActivity.class);
                                    // The header passes tname "CURRENT NEWS", while the item rows
                                    // pass "My Profile".
                                    i.putExtra("tname", "CURRENT NEWS");
                                    startActivity(i);
                                }
                                else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                {
                                    // Example: link "" and duration "04:10" sends the video key,
                                    // video URL, title and time_hurs value to VideonewsActivity.
                                    SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("newskey", datelist.get(position).getArt_video_key());
                                    editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();

                                    Intent i = new Intent(MyBookmarkActivity.this.getApplicationContext(), VideonewsActivity.class);
                                    i.putExtra("tname", "CURRENT NEWS");
                                    startActivity(i);
                                }
                            }
                            else if(!datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                            {
                                // The link is checked first, so an item with both a video link and
                                // a duration always goes to Videomp4Activity, with vdolink in
                                // place of the video key and URL.
                                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();

                                Intent i = new Intent(MyBookmarkActivity.this.getApplicationContext(), Videomp4Activity.class);
                                i.putExtra("tname", "CURRENT NEWS");
                                startActivity(i);
                            }

                        } catch (Exception e) {
                            // Any failure while routing, such as an index beyond datelist, is only
                            // printed and no activity starts.
                            e.printStackTrace();
                        }
                    }
                });

                // Bookmark toggle for the header row. It is allowed only when UserActive is y,
                // ignoring case.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(UserActive.equalsIgnoreCase("y")) {
                            // A CheckBox flips its own checked state before onClick runs, so
                            // isChecked already shows the new state. The setChecked call restates
                            // it, and the item's bmk is made to match.
                            if (headerHolder.bookmark.isChecked()) {
                                headerHolder.bookmark.setChecked(true);

                                stringArrayList.get(position).setBmk(true);

                            } else {
                                headerHolder.bookmark.setChecked(false);

                                stringArrayList.get(position).setBmk(false);

                            }
                            String Id = stringArrayList.get(position).getId();
                            // The same ADD_BOOKMARK command is sent for both checking and
                            // unchecking; the server's reply to fetchbookmark tells which one took
                            // place.
                            String book_url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Id;
                            fetchbookmark(book_url);

                            // This read runs before the new request's reply can arrive, because
                            // Volley posts replies to the main thread after this handler returns.
                            // Bookmark therefore holds the outcome stored by the previous toggle,
                            // or "0".
                            SharedPreferences sharedPref_bookmark = getSharedPreferences("bookmark", 0);
                            Bookmark = sharedPref_bookmark.getString("value", "0");
                        }
                        else
                        {
                            // A user who is not active gets the box unchecked again and a dialog;
                            // no request is sent.
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder builder3 = new AlertDialog.Builder(MyBookmarkActivity.this);
                            builder3.setTitle("Info");
                            builder3.setMessage("Please login to add bookmark");
                            builder3.setCancelable(true);
                            builder3.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            dialog.dismiss();

                                        }
                                    });

                            builder3.create().show();
                        }

                    }
                });

                // Sends plain text through ACTION_SEND. Example: title T with short URL U gives
                // "T. For more details U".
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String Id = stringArrayList.get(position).getId();

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +". For more details "+stringArrayList.get(position).getShort_url());
                        share.setType("text/plain");
                        startActivity(share);

                    }
                });




            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
            else if (holder instanceof ItemViewHolder) {
                // Every row that is bound here is an ItemViewHolder. Its layout holds a text-only
                // block and an image block, and this code shows one and hides the other.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // An empty image string selects the text-only block and binds the text-prefixed
                // views.
                if(stringArrayList.get(position).getImage().equalsIgnoreCase("")) {

                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);

                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());

                    // With an empty string, new URL throws MalformedURLException (no protocol).
                    // The exception is caught and printed, so Glide is never asked to load an
                    // image for this row.
                    String image = stringArrayList.get(position).getImage();
                    Log.e("imgurl", image);

                    try {
                        final URL url = new URL(image);
                        Glide.with(getApplicationContext())
                                .load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    // Semibold is used for row titles in both blocks.
                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // Tapping the text-only block uses the same three-way routing as the header,
                    // by video link and then video duration, but passes tname "My Profile".
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {

                                if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                    if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        // Built with the activity as context, so the viewer starts
                                        // as part of this activity's task.
                                        Intent intent = new Intent(MyBookmarkActivity.this, CurrentnewsActivity.class);
                                        intent.putExtra("tname", "My Profile");
                                        startActivity(intent);
                                    }

                                    else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                    {
                                        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent i = new Intent(MyBookmarkActivity.this, VideonewsActivity.class);
                                        i.putExtra("tname", "My Profile");
                                        startActivity(i);
                                    }
                                }

                                else if(!datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                                {


                                    SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();


                                    Intent intent = new Intent(MyBookmarkActivity.this, Videomp4Activity.class);
                                    intent.putExtra("tname", "My Profile");
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Toggle for the text-only block. It follows the same steps as the header
                    // toggle, including the re-read of the stored Bookmark outcome afterwards.
                    itemViewHolder.Textbookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(UserActive.equalsIgnoreCase("y")) {
                                if (itemViewHolder.Textbookmark.isChecked()) {
                                    itemViewHolder.Textbookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);

                                } else {
                                    itemViewHolder.Textbookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);

                                }

                                String Id = stringArrayList.get(position).getId();
                                String book_url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Id;
                                fetchbookmark(book_url);

                                SharedPreferences sharedPref_bookmark = getSharedPreferences("bookmark", 0);
                                Bookmark = sharedPref_bookmark.getString("value", "0");
                            }
                            else
                            {
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder builder3 = new AlertDialog.Builder(MyBookmarkActivity.this);
                                builder3.setTitle("Info");
                                builder3.setMessage("Please login to add bookmark");
                                builder3.setCancelable(true);
                                builder3.setPositiveButton(
                                        "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.dismiss();

                                            }
                                        });

                                builder3.create().show();
                            }
                        }
                    });

                    // Shares the row's title and short URL as plain text, in the same format as
                    // the header.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String Id = stringArrayList.get(position).getId();

                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +". For more details "+stringArrayList.get(position).getShort_url());
                            share.setType("text/plain");
                            startActivity(share);
                        }
                    });


                }

                else
                {
                    // Image block for an item with no video duration: the video icon is hidden and
                    // the image block is shown.
                    if(stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase(""))
                    {
                        itemViewHolder.vdohr.setVisibility(View.GONE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        String image = stringArrayList.get(position).getImage();
                        Log.e("imgurl", image);

                        try {
                            final URL url = new URL(image);
                            // Here Glide is given the activity rather than the application
                            // context, which ties the image load to this activity's lifecycle.
                            Glide.with(MyBookmarkActivity.this)
                                    .load(url)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        // Same three-way routing as the text-only block, reading the item from
                        // datelist at the bound position.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {

                                    if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                        if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();

                                            Intent intent = new Intent(MyBookmarkActivity.this, CurrentnewsActivity.class);
                                            intent.putExtra("tname", "My Profile");
                                            startActivity(intent);
                                        }

                                        else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                        {
                                            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();

                                            Intent i = new Intent(MyBookmarkActivity.this, VideonewsActivity.class);
                                            i.putExtra("tname", "My Profile");
                                            startActivity(i);
                                        }
                                    }

                                    else if(!datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                                    {


                                        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();


                                        Intent intent = new Intent(MyBookmarkActivity.this, Videomp4Activity.class);
                                        intent.putExtra("tname", "My Profile");
                                        startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Unlike the header and text-only toggles, this one does not re-read the
                        // stored Bookmark outcome after sending the request.
                        itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(UserActive.equalsIgnoreCase("y")) {
                                    if (itemViewHolder.bookmark.isChecked()) {
                                        itemViewHolder.bookmark.setChecked(true);
                                        stringArrayList.get(position).setBmk(true);

                                    } else {
                                        itemViewHolder.bookmark.setChecked(false);
                                        stringArrayList.get(position).setBmk(false);

                                    }

                                    String Id = stringArrayList.get(position).getId();
                                    String book_url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Id;
                                    fetchbookmark(book_url);

                                }
                                else
                                {
                                    itemViewHolder.bookmark.setChecked(false);
                                    AlertDialog.Builder builder3 = new AlertDialog.Builder(MyBookmarkActivity.this);
                                    builder3.setTitle("Info");
                                    builder3.setMessage("Please login to add bookmark");
                                    builder3.setCancelable(true);
                                    builder3.setPositiveButton(
                                            "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    dialog.dismiss();

                                                }
                                            });

                                    builder3.create().show();
                                }
                            }
                        });

                        // Shares the row's title and short URL as plain text, in the same format
                        // as the header.
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String Id = stringArrayList.get(position).getId();

                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +". For more details "+stringArrayList.get(position).getShort_url());
                                share.setType("text/plain");
                                startActivity(share);
                            }
                        });

                    }

                    else if(!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase(""))
                    {
                        // A non-empty video duration, such as "02:15", shows the video icon over
                        // the image block. The other bindings match the branch above.
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        String image = stringArrayList.get(position).getImage();
                        Log.e("imgurl", image);

                        try {
                            final URL url = new URL(image);
                            Glide.with(MyBookmarkActivity.this)
                                    .load(url)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        // Same routing as the image branch without a duration. For items in this
                        // branch the duration is non-empty, so they reach VideonewsActivity unless
                        // a video link is also present.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {

                                    if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                        if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();

                                            Intent intent = new Intent(MyBookmarkActivity.this, CurrentnewsActivity.class);
                                            intent.putExtra("tname", "My Profile");
                                            startActivity(intent);
                                        }

                                        else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                        {
                                            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();

                                            Intent i = new Intent(MyBookmarkActivity.this, VideonewsActivity.class);
                                            i.putExtra("tname", "My Profile");
                                            startActivity(i);
                                        }
                                    }

                                    else if(!datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                                    {


                                        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();


                                        Intent intent = new Intent(MyBookmarkActivity.this, Videomp4Activity.class);
                                        intent.putExtra("tname", "My Profile");
                                        startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Same toggle as the image branch without a duration: it checks the login
                        // flag, sets bmk to the new checkbox state, and sends ADD_BOOKMARK.
                        itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(UserActive.equalsIgnoreCase("y")) {
                                    if (itemViewHolder.bookmark.isChecked()) {
                                        itemViewHolder.bookmark.setChecked(true);
                                        stringArrayList.get(position).setBmk(true);

                                    } else {
                                        itemViewHolder.bookmark.setChecked(false);
                                        stringArrayList.get(position).setBmk(false);

                                    }

                                    String Id = stringArrayList.get(position).getId();
                                    String book_url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Id;
                                    fetchbookmark(book_url);

                                }
                                else
                                {
                                    itemViewHolder.bookmark.setChecked(false);
                                    AlertDialog.Builder builder3 = new AlertDialog.Builder(MyBookmarkActivity.this);
                                    builder3.setTitle("Info");
                                    builder3.setMessage("Please login to add bookmark");
                                    builder3.setCancelable(true);
                                    builder3.setPositiveButton(
                                            "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    dialog.dismiss();

                                                }
                                            });

                                    builder3.create().show();
                                }
                            }
                        });

                        // Shares the row's title and short URL as plain text, in the same format
                        // as the header.
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String Id = stringArrayList.get(position).getId();

                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +". For more details "+stringArrayList.get(position).getShort_url());
                                share.setType("text/plain");
                                startActivity(share);
                            }
                        });


                    }
                }

            }
        }

        /**
         * Treats a null list as empty, so the RecyclerView shows no rows instead of failing.
         */
        @Override
        public int getItemCount() {
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Clears isLoading, so the scroll listener can set it again the next time the threshold is
         * reached.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * Always returns TYPE_ITEM. Every row is therefore built from currentnews_item as an
         * ItemViewHolder and bound by the ItemViewHolder branch.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;

        }

        /**
         * Holds the views of the header layout: the tappable container, the large image, the
         * title, time, duration and description texts, the bookmark checkbox and the share icon.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            LinearLayout newsLayout;
            ImageView headerImage;
            TextView arttitle,TimeHr,VdoHr, title_des;
            CheckBox bookmark;
            ImageView share;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                newsLayout = itemView.findViewById(R.id.newsLayout);
                headerImage = itemView.findViewById(R.id.titleimg);
                arttitle = itemView.findViewById(R.id.art_title);
                TimeHr = itemView.findViewById(R.id.timehr);
                VdoHr = itemView.findViewById(R.id.headervdohr);
                title_des = itemView.findViewById(R.id.title_des);
                bookmark = itemView.findViewById(R.id.bookmark);
                share = itemView.findViewById(R.id.share);
            }
        }


        /**
         * Holds two parallel sets of views: the Text-prefixed ones for the text-only block and the
         * plain ones for the image block. Binding fills only the set whose block is visible.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView Cattitle,TextCattitle;
            ImageView vdohr;
            ImageView Catimg;
            CheckBox Textbookmark, bookmark;
            ImageView Textshare, share;
            TextView TimeHr, TextTimeHr;
            LinearLayout lineartext, linearimage;

            public ItemViewHolder(View view) {
                super(view);

                // itemView is the same view passed to super, so these lookups are the same as
                // calling view.findViewById.
                Cattitle = itemView.findViewById(R.id.titlee);
                TextCattitle = itemView.findViewById(R.id.texttitlee);
                vdohr = itemView.findViewById(R.id.vdohr);
                Catimg = itemView.findViewById(R.id.img);
                Textbookmark = itemView.findViewById(R.id.textbookmark);
                bookmark = itemView.findViewById(R.id.bookmark);
                Textshare = itemView.findViewById(R.id.texttshare);
                share = itemView.findViewById(R.id.tshare);
                TimeHr = itemView.findViewById(R.id.timehr);
                TextTimeHr = itemView.findViewById(R.id.texttimehr);

                // The two containers that binding switches between, one visible and one gone for
                // each row.
                lineartext = itemView.findViewById(R.id.lineartext);
                linearimage = itemView.findViewById(R.id.linearimage);


            }
        }



        /**
         * Holds the progress bar of the item_loading layout; binding sets it to indeterminate.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }
    }
}
