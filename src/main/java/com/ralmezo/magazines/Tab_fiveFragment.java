/*
 * Shows one fixed news category as a scrolling list inside a tab. onCreateView builds a NEWS_LIST
 * request URL, fetchnews downloads it with Volley, and the JSON rows are parsed into CurrentNews
 * objects in the static datelist, which a new RecyclerViewAdapter then wraps. The adapter draws
 * position 0 as a large header card, null entries as a progress row, and every other row in one of
 * three item layouts, chosen by whether the row has an image and a video duration. Tapping a row
 * writes the article's fields into the "MyPrefs" preferences and then opens one of three detail
 * activities. The bookmark checkbox sends an ADD_BOOKMARK request through fetchbookmark, whose
 * reply message is saved under "bookmark". Pull-to-refresh resets the list and repeats the first
 * fetch, while fetchnews_loadmore appends rows to the same list and asks the adapter to redraw.
 */
package com.ralmezo.magazines;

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
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralmezo.magazines.Activity.CurrentnewsActivity;
import com.ralmezo.magazines.Activity.Videomp4Activity;
import com.ralmezo.magazines.Activity.VideonewsActivity;
import com.ralmezo.magazines.BeanClass.CurrentNews;
import com.ralmezo.magazines.Class.OnLoadMoreListener;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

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
 * Suppresses deprecation warnings for the whole fragment, which uses the Apache HttpClient classes
 * in Magazinedate and the AsyncTask and ProgressDialog types, all deprecated on current Android.
 */
@SuppressWarnings("deprecation")
public class Tab_fiveFragment extends Fragment {
    /**
     * Scratch holder shared by every parse loop: each iteration points it at a fresh CurrentNews
     * before filling it and adding it to datelist, so afterwards it only refers to the last row
     * parsed.
     */
    CurrentNews currentNews;
    RecyclerView recyclerview;
    TextView record;
    /**
     * Static, so one list is shared by every instance of this fragment and by any other code that
     * reads Tab_fiveFragment.datelist. onCreateView clears it, onRefresh replaces it with a new
     * list object, the fetch callbacks append to it, and the row click handlers read from it by
     * position rather than from the adapter's own list reference.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();
    private ConnectionDetector cd;
    App_url url = new App_url();
    /**
     * Base of every request URL built in this class. The command and its parameters are appended
     * directly with no separator added here, so the query text follows path exactly as
     * mobileApiUrl returns it.
     */
    String path = url.mobileApiUrl();

    ProgressDialog progressDialog;
    int index_position=0;
    CategoryAdapter categoryAdapter;
    ImageView imagess;
    private SwipeRefreshLayout swipeContainer;
    boolean isInternetPresent;
    /**
     * Preferences file used to hand the tapped article's id, title, video fields and time to the
     * detail activities before they are started.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    int offset=20,data_limit=50;
    /**
     * category_id and limit are sent as the cat_id and limit query parameters of every list
     * request, and the offset in each URL built here is the literal 0. Bookmark caches the last
     * value stored under "value" in the "bookmark" preferences.
     */
    String ccurl,cat_name,category_id="7",limit="40",Bookmark;
    Typeface boldfont,normalfont,semiboldfont;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerViewAdapter recyclerViewAdapter;
    public static final String MyPREFEREN = "MyPref" ;
    /**
     * Both read from the "Userid" preferences in onCreateView. When UserActive is "y", list
     * requests carry UserID and bookmark taps are sent to the server; any other value takes the
     * logged-out paths.
     */
    String UserActive,UserID;
    /**
     * Inflates the list layout, loads the fonts and saved user state, then starts the first fetch
     * only when the device reports a connection; otherwise the list is hidden and the record text
     * view shows a hint to pull down. The swipe listener registered here repeats the same
     * connected or not decision on each pull, so the hint and the list swap back and forth with
     * connectivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.fragment_current_news, container, false);

        // Check internet connectivity
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();


        swipeContainer = layoutView.findViewById(R.id.swipe);

        recyclerview = layoutView.findViewById(R.id.recyclerview_h);
        record = layoutView.findViewById(R.id.record);

        // Fonts are created once per view and applied during binding: bold for the header title,
        // semibold for item titles, normal for the header description and time. They are ready
        // before any bind, because the adapter is only installed from a fetch response that
        // arrives after this method returns.
        normalfont= Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont= Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont= Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        // Clearing the shared static list on each view creation keeps rows left by an earlier
        // instance of this tab from being shown again or having new rows appended after them.
        datelist.clear();
        SharedPreferences catpreferences = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        catpreferences.getString("title", "0");
        SharedPreferences shuserpreferences = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        // Both values default to "1" when nothing was stored, so a fresh install takes the
        // logged-out branches below, because "1" is not equal to "y".
        UserActive = shuserpreferences.getString("UserActive", "1");
        UserID = shuserpreferences.getString("UserID", "1");
        // Only a logged-in user's request carries userid, and the parse loops read art_bookmark
        // only in this same case. Example with UserID "12": the text appended to path is
        // cmd=NEWS_LIST&cat_id=7&userid=12&limit=40&offset=0; logged out it is the same text
        // without the userid pair.
        if (UserActive.equals("y")){
            ccurl = path+"cmd=NEWS_LIST&cat_id="+category_id+"&userid="+UserID+"&limit="+limit+"&offset=0";;
        }else{
            ccurl = path+"cmd=NEWS_LIST&cat_id="+category_id+"&limit="+limit+"&offset=0";;
        }
        Log.e("newsurl",ccurl);
        // Visibility is decided before the response arrives: the list is shown at once, and the
        // fetchnews callback may hide it again if the server answers with status N.
        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }
        // The tab title is written with commit, which stores it synchronously under "titlename" in
        // the "TITLE" preferences. cat_name is also passed as the "tname" extra whenever a detail
        // activity is opened from a row.
        cat_name=getString(R.string.health_tab);
        SharedPreferences news_title = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = news_title.edit();
        editor.putString("titlename", cat_name);
        editor.commit();
        SharedPreferences sharedbookmark = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);

        // Initial bookmark state for this view; fetchbookmark overwrites both this field and the
        // stored value when a reply message matches one of its known sentences.
        Bookmark = sharedbookmark.getString("value", "0");

        // Pull-to-refresh handler. The spinner is stopped at the start of the callback, so no
        // refresh indicator stays on screen while the new request runs.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer.setRefreshing(false);

                // Rebuilt from the same fields as in onCreateView. UserActive and UserID are not
                // re-read from preferences here, so the values loaded when the view was created
                // are used for every refresh.
                if (UserActive.equals("y")){
                    ccurl = path+"cmd=NEWS_LIST&cat_id="+category_id+"&userid="+UserID+"&limit="+limit+"&offset=0";;
                }else{
                    ccurl = path+"cmd=NEWS_LIST&cat_id="+category_id+"&limit="+limit+"&offset=0";;
                }
                index_position=0;
                // A new list object replaces the shared one instead of clearing it. The adapter
                // still on screen keeps the old list until the fetchnews response builds a new
                // adapter around this one, so the old rows stay visible during the request.
                datelist= new ArrayList<CurrentNews>();
                if (cd.isConnectingToInternet()) {
                    recyclerview.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);
                    fetchnews(ccurl);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");
                }

            }
        });

        // Set the colours that will be used in the loading animation that occurs when the list is refreshing
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        return layoutView;

    }

    // Latest news list
    private void fetchnews(String url) {

        // Downloads the first page. Each call makes its own RequestQueue, and the finished
        // listener stops that queue once this single request ends, so no queue keeps running
        // between fetches. For any response other than the failure markers, onResponse fills
        // datelist and then installs a fresh LinearLayoutManager and adapter, even when parsing
        // failed part way.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // The listener fires when a request on this queue finishes, with a response, an error or a
        // cancel; since the queue carries only this one request, stopping it there releases the
        // queue's threads right afterwards.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The callback can arrive after the fragment has been detached. Without an
                        // activity the Toast, the layout manager and the Glide calls made later
                        // would have no context, so the response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        // A null body or the literal failure text only shows a short toast; the
                        // list, the adapter and the empty-state view are left as they were.
                        if (response == null || response.equals("Did not work!")) {
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            JSONObject Jobject = null;
                            JSONArray Jarray = null;
                            // Text that is not a JSON object becomes an empty object, so the
                            // getString("header") below throws, the catch prints it, and control
                            // goes straight to installing the adapter over whatever datelist
                            // already holds.
                            try {
                                Jobject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Jobject = new JSONObject();
                            }
                            Log.e("responseresponse",response);
                            try {

                                // The header is read with getString and parsed a second time,
                                // which accepts it whether the server sends a nested object or a
                                // string holding JSON. A missing header, resp_status or, for
                                // status N, description throws into the catch below.
                                String header = Jobject.getString("header");

                                JSONObject jsonObject = new JSONObject(header);
                                String status = jsonObject.getString("resp_status");
                                // Status is compared ignoring case, so "s" and "S" both count as
                                // success. Any status other than S or N leaves datelist and the
                                // view visibility unchanged, and the adapter is still rebuilt
                                // afterwards.
                                if (status.equalsIgnoreCase("S")) {
                                    // data is likewise read as text and re-parsed as an array. An
                                    // empty array adds no rows but still makes the list visible,
                                    // so the user sees an empty list rather than the record
                                    // message.
                                    String data = Jobject.getString("data");

                                Jarray = new JSONArray(data);
                                    for (int i = 0; i < Jarray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject object = (JSONObject) Jarray.get(i);

                                        // setTitle stores the article title (art_sort_title), and
                                        // getTitle() is what every row shows as its headline. Each
                                        // key is read with getString, so one missing key throws
                                        // out of the loop. Only the rows added before it are kept.
                                        currentNews.setTitle(object.getString("art_sort_title"));
                                        currentNews.setId((object.getString("art_id")));
                                        currentNews.setArt_sort_descr(object.getString("art_sort_descr"));
                                        currentNews.setImage((object.getString("art_image")));
                                        // Each field is stored as the raw string. Empty strings
                                        // carry meaning later: the binding code picks the row
                                        // layout by testing image and duration for "", and the
                                        // click handlers pick the detail screen by testing video
                                        // link and duration the same way.
                                        currentNews.setTime_hurs((object.getString("time_hurs")));
                                        currentNews.setArt_video_duration((object.getString("art_video_duration")));
                                        currentNews.setArt_video_url((object.getString("art_video_url")));
                                        currentNews.setArt_video_key((object.getString("art_video_key")));
                                        currentNews.setArt_video_link((object.getString("art_video_link")));
                                        currentNews.setShort_url((object.getString("shorturl")));
                                        // For a logged-in user, art_bookmark equal to "s" marks
                                        // the row as bookmarked and any other value clears it; for
                                        // that user the key is required, since getString throws
                                        // when it is missing. A logged-out user's rows are never
                                        // marked and the key is not read.
                                        if (UserActive.equals("y")){
                                            if (object.getString("art_bookmark").equals("s")){
                                                currentNews.setBmk(true);
                                            }else{
                                                currentNews.setBmk(false);
                                            }
                                        }else{
                                            currentNews.setBmk(false);
                                        }
                                        Log.e("catname",object.getString("art_image"));

                                        // Rows are appended in server order, so the first row of
                                        // the first page becomes the header card at adapter
                                        // position 0.
                                        datelist.add(currentNews);
                                    }

                                    recyclerview.setVisibility(View.VISIBLE);
                                    record.setVisibility(View.GONE);
                                }else if (status.equalsIgnoreCase("N")) {
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);

                                    record.setText(jsonObject.getString("description"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // The layout manager has to be set before the adapter is
                                // constructed, because the RecyclerViewAdapter constructor reads
                                // recyclerView.getLayoutManager() and casts it to
                                // LinearLayoutManager for its scroll listener; with no manager set
                                // that cast would yield null and the listener would fail on its
                                // first scroll.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(linearLayoutManager);
                                // The adapter keeps a reference to the datelist object as it is at
                                // this moment. Later appends to this same object appear after
                                // notifyDataSetChanged, while a different list later assigned to
                                // datelist is not seen by this adapter.
                                recyclerViewAdapter = new RecyclerViewAdapter(datelist,recyclerview);


                                recyclerview.setAdapter(recyclerViewAdapter);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Response.ErrorListener() {
            // Network and HTTP failures are only logged; no message is shown to the user, and the
            // visibility set before the request stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }
        ) {
        };

        // Volley performs the request off the main thread and delivers onResponse or
        // onErrorResponse back on it, so the view updates inside these callbacks need no extra
        // thread switch.
        requestQueue.add(stringRequest);

    }


    // Load more
    private void fetchnews_loadmore(String url) {

        // Fetches a further page and appends its rows to datelist instead of replacing them. It
        // relies on fetchnews having completed first: recyclerViewAdapter must already exist, and
        // it must wrap the same list object that datelist points to, otherwise the notify call
        // redraws a list that did not receive the new rows.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Same detached-fragment guard as in fetchnews, since the toast and view
                        // calls below need the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        if (response == null || response.equals("Did not work!")) {
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            JSONObject Jobject = null;
                            JSONArray Jarray = null;
                            // Unparseable text becomes an empty object as in fetchnews, but here
                            // the resulting exception means no rows are added and the adapter is
                            // neither notified nor marked loaded.
                            try {
                                Jobject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Jobject = new JSONObject();
                            }
                            Log.e("responseresponse",response);
                            try {

                                String header = Jobject.getString("header");

                                JSONObject jsonObject = new JSONObject(header);
                                String status = jsonObject.getString("resp_status");
                                if (status.equalsIgnoreCase("S")) {
                                    String data = Jobject.getString("data");

                                Jarray = new JSONArray(data);
                                    // The field mapping matches fetchnews, including the rule that
                                    // art_bookmark is read only for a logged-in user. A missing
                                    // key ends the loop early and also skips the notify and
                                    // setLoaded calls that follow it, so isLoading stays true.
                                    for (int i = 0; i < Jarray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject object = (JSONObject) Jarray.get(i);

                                        currentNews.setTitle(object.getString("art_sort_title"));
                                        currentNews.setId((object.getString("art_id")));
                                        currentNews.setArt_sort_descr(object.getString("art_sort_descr"));
                                        currentNews.setImage((object.getString("art_image")));
                                        currentNews.setTime_hurs((object.getString("time_hurs")));
                                        currentNews.setArt_video_duration((object.getString("art_video_duration")));
                                        currentNews.setArt_video_url((object.getString("art_video_url")));
                                        currentNews.setArt_video_key((object.getString("art_video_key")));
                                        currentNews.setArt_video_link((object.getString("art_video_link")));
                                        currentNews.setShort_url((object.getString("shorturl")));
                                        if (UserActive.equals("y")){
                                            if (object.getString("art_bookmark").equals("s")){
                                                currentNews.setBmk(true);
                                            }else{
                                                currentNews.setBmk(false);
                                            }
                                        }else{
                                            currentNews.setBmk(false);
                                        }
                                        Log.e("catname",object.getString("art_image"));

                                        datelist.add(currentNews);
                                    }
                                    // notifyDataSetChanged redraws every row, including the
                                    // appended ones; setLoaded then clears the adapter's isLoading
                                    // flag so its scroll listener can set it again at the new end
                                    // of the list.
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    recyclerViewAdapter.setLoaded();
                                }else if (status.equalsIgnoreCase("N")) {
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(jsonObject.getString("description"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }
        ) {
        };

        requestQueue.add(stringRequest);

    }


    // Bookmark
    private void fetchbookmark(String url) {

        // Sends the bookmark request built by a row's bookmark tap and records the outcome by
        // matching the reply's description text. Nothing in the list is redrawn here; the checkbox
        // and the row's bmk flag were already updated locally before the request was queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        if (response == null || response.equals("Did not work!")) {
                            // The failure handling matches the list fetches; only the toast text
                            // differs.
                            Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            JSONObject Jobject = null;
                            JSONArray Jarray = null;
                            try {
                                Jobject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Jobject = new JSONObject();
                            }
                            Log.e("responseresponse",response);
                            try {

                                String header = Jobject.getString("header");

                                JSONObject jsonObject = new JSONObject(header);
                                String status = jsonObject.getString("resp_status");
                                // description is required even on success: when it is missing,
                                // getString throws, the catch prints it, and no preference is
                                // written.
                                String message=jsonObject.getString("description");
                                Log.e("description",message);
                                // On success the data value must parse as a JSON array; a
                                // malformed array throws before the message checks below run, so
                                // nothing is stored.
                                if (status.equalsIgnoreCase("S")) {
                                    String data = Jobject.getString("data");

                                Jarray = new JSONArray(data);
                                   }
                                // The outcome comes from two exact sentences compared ignoring
                                // case; a message in any other wording leaves Bookmark and the
                                // stored value unchanged. Each match is saved as "remove" or "add"
                                // under "value" in the "bookmark" preferences with a synchronous
                                // commit.
                                if (message.equalsIgnoreCase("This news removed in your bookmark list.")){
                                    Bookmark = "remove";
                                    SharedPreferences shareduserid = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareduserid.edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();
                                }else if (message.equalsIgnoreCase("This news added in your bookmark list.")) {
                                    Bookmark = "add";
                                    SharedPreferences shareduserid = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareduserid.edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }



                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }
        ) {
        };

        requestQueue.add(stringRequest);

    }



    /**
     * Background task that POSTs to the given URL and rebuilds datelist from the reply, storing
     * only the title, id, description and image of each row. It clears the shared list first, so a
     * failed request leaves the list empty, and its onPostExecute is empty, so finishing the task
     * notifies no adapter and changes no view.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void>
    {
        private ProgressDialog mProgressBar1;
        private String xmlresults;
        String Url;
        public Magazinedate(String url) {
            this.Url=url;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the AsyncTask worker thread, where every network and parse step of the task
         * happens. Any failure is caught below and printed, so the method always returns null and
         * never reaches the main thread with an error.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Cleared before the request is made, so a failure at any later step leaves the
                // list empty rather than still holding the previous rows.
                datelist.clear();
                HttpResponse response;
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(Url);
                Log.e("magazineURL",Url);
                // The form has no parameters; the query is carried in the URL itself, and the
                // empty UrlEncodedFormEntity only gives the POST an empty form body.
                ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                post.setEntity(new UrlEncodedFormEntity(postParameters));
                response =  client.execute(post);
                HttpEntity entity = response.getEntity();

                // Reads the whole body as text; EntityUtils takes the charset from the response's
                // content type when one is present and otherwise uses its default.
                xmlresults = EntityUtils.toString(entity);




                JSONObject obj=null;
                JSONArray Jary=null;

                obj=new JSONObject(xmlresults);
                Log.e("magazineURL",xmlresults);
                String header = obj.getString("header");
                Log.e("header",String.valueOf(xmlresults));
                JSONObject jsonObject = new JSONObject(header);
                String status = jsonObject.getString("resp_status");

                // Same header, status and data layout as the Volley responses. Any status other
                // than S, compared ignoring case, leaves the list empty after the clear above.
                if (status.equalsIgnoreCase("S")) {
                    String data = obj.getString("data");

                    Jary = new JSONArray(data);


                    for (int i = 0; i < Jary.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject object = (JSONObject) Jary.get(i);

                        currentNews.setTitle(object.getString("art_sort_title"));
                        currentNews.setId((object.getString("art_id")));
                        currentNews.setArt_sort_descr(object.getString("art_sort_descr"));
                        currentNews.setImage((object.getString("art_image")));

                        Log.e("catname",object.getString("art_image"));

                        datelist.add(currentNews);
                    }

                }

            }
            catch (ClientProtocolException e) {


                // The catch clauses only print a marker or the exception to standard output; none
                // is rethrown, and the list keeps whatever rows were added before the failure.
                System.out.print("" + "1");
            }
            catch (UnsupportedEncodingException e) {
                System.out.print("" + "2");
                e.printStackTrace();
            }

            catch (Exception e) {
                System.out.print(""+e);
            }

            return null;
        }
		/**
		 * Left empty, so the end of the task does not touch any view.
		 */
		@Override
        protected void onPostExecute(Void result)
        {
        }
    }

    /**
     * A simpler adapter that binds only the title (getTitle) into currentnews_item.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        /**
         * Replaced by the constructor argument, so the adapter reads the caller's list itself
         * rather than this initial empty one.
         */
        ArrayList<CurrentNews> bookimgList = new ArrayList<>();
        URL url;

        public CategoryAdapter(ArrayList<CurrentNews> bookimgList) {
            this.bookimgList =bookimgList;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.currentnews_item, parent, false);
            return new ViewHolder(view);
        }

        public  class ViewHolder extends RecyclerView.ViewHolder {
            public TextView Cattitle;
            public ImageView Catimg;
            public ViewHolder(View itemView) {
                super(itemView);
                Cattitle = itemView.findViewById(R.id.date);
                Catimg = itemView.findViewById(R.id.img);

            }
        }

        @Override
        public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, final int position) {
            try {
                // A failure while binding, such as a null entry or an index outside the list, is
                // printed and the row keeps the text it was inflated with.
                holder.Cattitle.setText(bookimgList.get(position).getTitle());
            }   catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return bookimgList.size();
        }

        /**
         * Ids equal positions, so an item's id changes whenever rows before it are inserted or
         * removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView never reuses a
         * holder from one position at another, and onCreateViewHolder runs for each distinct
         * position shown.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }



    /**
     * Adapter behind the list. Position 0 uses the header layout, null entries a progress row, and
     * the rest currentnews_item, whose two halves, lineartext and linearimage, are switched per
     * row. Click, bookmark and share listeners are attached on every bind and capture that bind's
     * position.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private Activity activity;
        /**
         * The list passed in by fetchnews; the adapter reads it by position and does not copy it.
         */
        private  ArrayList<CurrentNews> stringArrayList;
        private String [] date ;

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; the three
         * values are distinct, so each one selects exactly one layout.
         */
        private static final int TYPE_HEADER = 0; // header
        private static final int TYPE_ITEM = 2; // news item
        private final int VIEW_TYPE_LOADING = 1;
        /**
         * Set to true by the scroll listener once the end of the list is within visibleThreshold
         * rows, and cleared only by setLoaded.
         */
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;
        private int lastVisibleItem, totalItemCount;
        /**
         * How many rows before the last one the scroll listener already treats as the end of the
         * list.
         */
        private int visibleThreshold = 20;


        /**
         * Registers a scroll listener on the RecyclerView as soon as the adapter is built. The
         * cast requires that a LinearLayoutManager is already set on that RecyclerView.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> strings,RecyclerView recyclerView) {
            stringArrayList = strings;
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Worked example with 40 rows: totalItemCount is 40, so 40 <= lastVisibleItem
                    // + 20 first holds when the last visible position reaches 20. While isLoading
                    // is already true, further scrolls change nothing until setLoaded clears it.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        isLoading = true;
                    }
                }
            });
        }

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.onLoadMoreListener = mOnLoadMoreListener;
        }
        @Override
        public int getItemViewType(int position) {
            // The null test comes first, so a null placeholder at position 0 still gets the
            // loading row instead of the header; any non-null entry at position 0 is drawn as the
            // header.
            if (stringArrayList.get(position) == null) {
                return VIEW_TYPE_LOADING;
            } else if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }
        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView simply shows nothing.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            // getItemViewType only returns these three codes, so the final null branch is not
            // reached for this adapter's own view types.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
                vh = new ItemViewHolder(view);
            } else if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                vh = new HeaderViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                vh = new LoadingViewHolder(view);
            } else {
                vh = null;
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The holder's class decides which views are filled; it follows the view type that
            // getItemViewType chose for this position.
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                URL url = null;
                // The header image string is turned into a java.net.URL first; an empty or
                // malformed value throws MalformedURLException, the catch prints it, and no Glide
                // load is started for the header image.
                String imgurl =stringArrayList.get(position).getImage();
                Log.e("firstimgurl",imgurl);
                try {
                    url = new URL(imgurl);
                    // Glide loads the image off the main thread and shows the noimagebig drawable
                    // while loading and when the load fails.
                    Glide.with(getActivity())
                            .load(url)
                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig).into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // The duration marker is hidden for a header row without a video duration; the
                // title, short description and time text are then set from the same entry.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }
                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);
                // The tag stores the position on the checkbox. setChecked does not trigger the
                // OnClickListener set below, so restoring the row's saved bookmark flag here sends
                // no request.
                headerHolder.bookmark.setTag(position);
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                // Row tap routing, repeated for every row layout: no video link and no duration
                // opens CurrentnewsActivity with only newsid stored; no link but a duration opens
                // VideonewsActivity with the id, title, video key, video URL and time; any video
                // link opens Videomp4Activity with the id, title, link and time. Each branch
                // commits its values to MyPrefs before startActivity, so they are stored before
                // the next screen starts, and passes cat_name as tname.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // Reads the shared static datelist at the captured position rather
                            // than this adapter's list; any exception, such as an index outside
                            // that list, is caught below and nothing opens.
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareduserid.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);
                                } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                    SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareduserid.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("newskey", datelist.get(position).getArt_video_key());
                                    editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);

                                }
                            }
                            else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = shareduserid.edit();

                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();
                                Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                intent.putExtra("tname", cat_name);
                                startActivity(intent);

                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Bookmark tap: a CheckBox flips its own checked state before onClick runs, so
                // isChecked already gives the new state, and the setChecked calls keep it while
                // copying it into the row's bmk flag. The same ADD_BOOKMARK request is sent for
                // checking and unchecking, with UserID and the article id appended. A logged-out
                // user instead gets the box unchecked again and an info dialog.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserActive.equalsIgnoreCase("y")) {
                            if (headerHolder.bookmark.isChecked()) {
                                headerHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                headerHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }
                            String art_id = stringArrayList.get(position).getId();
                            // Example: UserID "12" and art_id "345" give path followed by
                            // cmd=ADD_BOOKMARK&id=12&art_id=345.
                            String bookamrk = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                            fetchbookmark(bookamrk);
                            SharedPreferences sharedbookmark = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);

                            // Reads the stored value right after queuing the request;
                            // fetchbookmark writes a new value only when its response arrives
                            // later on the main thread.
                            Bookmark = sharedbookmark.getString("value", "0");
                        } else {
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                            builder.setTitle("Info");
                            builder.setMessage("Please login to add bookmark");
                            builder.setCancelable(true);

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert11 = builder.create();
                            alert11.show();

                        }
                    }
                });
                // Share sends plain text through ACTION_SEND, made of the title, the fixed phrase
                // ". For more details " and the short URL. Example: title "Rain" and short URL u
                // give the text "Rain. For more details u".
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                  final String id = stringArrayList.get(position).getId();
                                  String shareurl = stringArrayList.get(position).getShort_url();
                                    Intent sharingIntent = new Intent();
                                    sharingIntent.setAction(Intent.ACTION_SEND);
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +  ". For more details "+ shareurl);
                                    sharingIntent.setType("text/plain");
                                    startActivity(sharingIntent);
                            }
                        });

            }

            else if (holder instanceof LoadingViewHolder) {
                // Loading rows only need their progress bar set to spin with no fixed progress
                // value.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
            else if (holder instanceof ItemViewHolder) {
                // Three item layouts are chosen from two fields: an empty image gives the
                // text-only half; otherwise the image half is shown, with the duration marker
                // hidden when the duration is empty and shown when it is not. Every branch sets
                // the visibility of both halves, because holders are reused across rows and would
                // otherwise keep the previous row's layout.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);
                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());
                    // This branch is taken only for an empty image string, and new URL("") throws
                    // MalformedURLException, so the catch runs and Glide is not called for the
                    // text-only row.
                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);
                    try {
                        URL url = new URL(imgurl);
                        Glide.with(getActivity())
                                .load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }


                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);
                    // Same routing as the header tap, attached to the text-only half of the row.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = shareduserid.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = shareduserid.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareduserid.edit();

                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    // Same bookmark behaviour as the header, using the text-only half's checkbox,
                    // including the re-read of the stored bookmark value right after the request
                    // is queued.
                    itemViewHolder.Textbookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserActive.equalsIgnoreCase("y")) {
                                if (itemViewHolder.Textbookmark.isChecked()) {
                                    itemViewHolder.Textbookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.Textbookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String art_id = stringArrayList.get(position).getId();
                                String bookamrk = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                                fetchbookmark(bookamrk);
                                SharedPreferences sharedbookmark = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);

                                Bookmark = sharedbookmark.getString("value", "0");
                            } else {
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);

                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.show();

                            }
                        }
                    });
                    // Same share text as the header, sent from the text-only half's share icon.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String id = stringArrayList.get(position).getId();

                            String shareurl = stringArrayList.get(position).getShort_url();
                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +  ". For more details "+ shareurl);
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);
                        }
                    });

                } else if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    itemViewHolder.vdohr.setVisibility(View.GONE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.bookmark.setTag(position);
                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);
                    try {
                        // Glide shows the noimagesmall drawable while loading and on failure; a
                        // malformed URL is caught and the load is skipped.
                        URL url = new URL(imgurl);
                        Glide.with(getActivity())
                                .load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    // Same routing as the header tap, attached to the image half of the row.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = shareduserid.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = shareduserid.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareduserid.edit();

                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    // Same bookmark logic as the header, except that the stored bookmark value is
                    // not re-read after the request is queued.
                    itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserActive.equalsIgnoreCase("y")) {
                                if (itemViewHolder.bookmark.isChecked()) {
                                    itemViewHolder.bookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String art_id = stringArrayList.get(position).getId();
                                String bookamrk = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                                fetchbookmark(bookamrk);
                            } else {
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);

                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.show();

                            }
                        }
                    });

                    // Same share text as the header, sent from the image half's share icon.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                final String id = stringArrayList.get(position).getId();
                                String shareurl = stringArrayList.get(position).getShort_url();
                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +  ". For more details "+ shareurl);
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);

                        }
                    });

                }else if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    // Image and duration both present: the marker is made visible here explicitly,
                    // because a holder reused from a row that hid it would otherwise keep it
                    // hidden.
                    itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.bookmark.setTag(position);
                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);
                    try {
                        URL url = new URL(imgurl);
                        Glide.with(getActivity())
                                .load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    // Same routing as the other rows. It reads datelist, so the activity chosen
                    // follows that list's entry at this position rather than this adapter's entry.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = shareduserid.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = shareduserid.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences shareduserid = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shareduserid.edit();

                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    // Same bookmark logic as the previous image-row branch, without re-reading the
                    // stored bookmark value.
                    itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserActive.equalsIgnoreCase("y")) {
                                if (itemViewHolder.bookmark.isChecked()) {
                                    itemViewHolder.bookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String art_id = stringArrayList.get(position).getId();
                                String bookamrk = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                                fetchbookmark(bookamrk);
                            } else {
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);

                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.show();

                            }
                        }
                    });

                    // Same share text as the header, sent from the image half's share icon.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                final String id = stringArrayList.get(position).getId();

                                String shareurl = stringArrayList.get(position).getShort_url();
                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +  ". For more details "+ shareurl);
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);

                        }
                    });

                }
            }
        }
        /**
         * Called by fetchnews_loadmore after new rows are appended, so the scroll listener can set
         * isLoading again when the new end is reached.
         */
        public void setLoaded() {
            isLoading = false;
        }
        /**
         * Holds the header card's views: headerTitle is the ImageView that receives the header
         * image, and VdoHr is the duration marker hidden for rows with no duration.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            LinearLayout newsLayout;
            ImageView headerTitle;
            TextView arttitle ,TimeHr,title_des;
            CheckBox bookmark;
            ImageView share,VdoHr;


            public HeaderViewHolder(View headerView) {
                super(headerView);
                newsLayout = headerView.findViewById(R.id.newsLayout);
                headerTitle = headerView.findViewById(R.id.titleimg);
                arttitle = headerView.findViewById(R.id.art_title);
                TimeHr = headerView.findViewById(R.id.timehr);
                VdoHr = headerView.findViewById(R.id.headervdohr);
                title_des = headerView.findViewById(R.id.title_des);
                bookmark = headerView.findViewById(R.id.bookmark);
                share = headerView.findViewById(R.id.share);


            }
        }
        /**
         * Holds both halves of currentnews_item: the Text-prefixed views belong to the text-only
         * half (lineartext) and the others to the image half (linearimage). Catimg is looked up
         * once and passed to Glide by every branch.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView TextCattitle,  Cattitle;
            TextView TextTimeHr;
            ImageView vdohr;
            ImageView Textshare, share,Catimg;
            CheckBox Textbookmark,bookmark;
            TextView TimeHr;
            LinearLayout lineartext,linearimage;

            public ItemViewHolder(View itemView) {
                super(itemView);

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
                lineartext = itemView.findViewById(R.id.lineartext);
                linearimage = itemView.findViewById(R.id.linearimage);


            }
        }

        /**
         * Holds the progress bar of the item_loading layout, bound only for null entries in the
         * list.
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
