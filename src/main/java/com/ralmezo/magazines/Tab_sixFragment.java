/*
 * Shows one news category as a scrolling list with a large header card followed by smaller rows,
 * loaded from the mobile API with Volley. onCreateView builds a NEWS_LIST URL from the stored
 * login state and calls fetchnews, whose reply is parsed into CurrentNews objects in the static
 * datelist and shown through a new RecyclerViewAdapter; pull-to-refresh repeats that path with
 * offset 0. fetchnews_loadmore appends a later page to the same list and notifies the adapter
 * already on screen. Row taps store the item's fields in shared preferences and open one of three
 * detail activities, bookmark taps send ADD_BOOKMARK through fetchbookmark, and share taps send a
 * plain-text intent. The file also holds an AsyncTask that fills the list through an HTTP POST,
 * and a simpler adapter that shows titles only.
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
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Tab_sixFragment extends Fragment {
    /**
     * The pull-to-refresh container found under R.id.swipe; its listener, set in onCreateView,
     * rebuilds the first-page URL and calls fetchnews again.
     */
    private SwipeRefreshLayout swipeContainer;
    /**
     * Name of the preferences file read in onCreateView under the key "title".
     */
    public static final String MyPREFEREN = "MyPref";
    /**
     * Name of the preferences file that the row click handlers write the tapped item's id, title,
     * video fields and time into, just before starting a detail activity.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    CategoryAdapter categoryAdapter;
    /**
     * Scratch slot for the item being parsed; each loop iteration assigns a new CurrentNews before
     * filling it, so every list entry is a separate object even though this one field is reused.
     */
    CurrentNews currentNews;
    /**
     * This list is static, so all instances of this fragment share one list. onCreateView clears
     * it, each fetchnews response replaces it, and the fetch callbacks append to whichever list
     * it refers to when their response arrives.
     */
    public static ArrayList<CurrentNews> datelist =new ArrayList<>();
    RecyclerView recyclerview;
    /**
     * Replaced by every fetchnews reply; fetchnews_loadmore calls notifyDataSetChanged and
     * setLoaded on it, so a first-page reply must have arrived and set it before a load-more reply
     * can be handled.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    ProgressDialog progressDialog;
    /**
     * Base API address from App_url.mobileApiUrl(); every request URL in this class appends
     * "cmd=..." directly to it, so the value must already end where a query parameter can follow.
     */
    String path;
    App_url url;
    /**
     * Reset to 0 on each pull-to-refresh, together with the rebuilt first-page URL.
     */
    int index_position= 0;
    int offset= 20;
    /**
     * Page size sent as the limit query parameter; kept as a String so it concatenates into the
     * URL, giving "&limit=40" in every NEWS_LIST request built here.
     */
    String limit= "40";
    /**
     * The first-page request URL, rebuilt in onCreateView and again on each refresh from the same
     * login-state rule.
     */
    String ccurl;
    /**
     * Both read from the "Userid" preferences in onCreateView. Only UserActive equal to "y" counts
     * as logged in: it adds userid to the list request, makes the parser read art_bookmark, and
     * lets bookmark taps reach the server.
     */
    String UserID,UserActive;
    /**
     * Message view shown in place of the list when there is no connection or the server answers
     * with status "N".
     */
    TextView record;
    /**
     * Loaded from assets in onCreateView and applied during binding: bold for the header title,
     * semibold for row titles, normal for the header description and time.
     */
    Typeface normalfont,semiboldfont,boldfont;
    /**
     * Sent as cat_id in every NEWS_LIST request from this fragment, so it selects which category
     * the tab lists.
     */
    String category_id="12";
    ImageView imagess;
    int data_limit=50;
    private ConnectionDetector cd;
    /**
     * Captured once in onCreateView; the later checks call isConnectingToInternet again rather
     * than reading this field, so they see the connection state at the moment of the check.
     */
    boolean isInternetPresent;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Mirrors the "value" key of the "bookmark" preferences: "0" when nothing is stored, then
     * "add" or "remove" once fetchbookmark matches the server's description text.
     */
    String Bookmark;
    /**
     * Tab title from a string resource; saved to the "TITLE" preferences and passed as the "tname"
     * extra to every detail activity this fragment starts.
     */
    String cat_name;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; this one
     * only computes the API base path, which needs no Context or arguments.
     */
    public Tab_sixFragment() {
        url=new App_url();
        path=url.mobileApiUrl();

    }

    /**
     * Inflates the list layout, loads fonts, reads the login state and starts the first-page fetch
     * when online, or shows the offline message otherwise. It also saves the tab title, reads the
     * stored bookmark outcome and wires pull-to-refresh to repeat the fetch. The list itself fills
     * later, when the asynchronous reply reaches fetchnews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_current_news, container, false);
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        swipeContainer= view.findViewById(R.id.swipe);
        recyclerview=view.findViewById(R.id.recyclerview_h);
        record=view.findViewById(R.id.record);

        // The fonts must be loaded before any row is bound; binding only starts after the
        // asynchronous reply installs an adapter, which is always after onCreateView has returned.
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        // Empties the shared static list before any fetch, so if there is no connection and
        // fetchnews is skipped, no rows from an earlier view of this tab stay in it.
        datelist.clear();
        SharedPreferences prefs = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        prefs.getString("title", "0");
        // Login state comes from the "Userid" file. When nothing is stored, both values default to
        // "1", and since "1" is not "y" such a user is treated as logged out.
        SharedPreferences sharedprefs = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive=sharedprefs.getString("UserActive","1");
        UserID=sharedprefs.getString("UserID","1");
        // Example: with UserActive "y" and UserID "57", the URL ends in
        // cmd=NEWS_LIST&cat_id=12&userid=57&limit=40&offset=0; for a logged-out user the userid
        // part is left out and the rest is the same.
        if (UserActive.equals("y")) {
            ccurl =path+"cmd="+"NEWS_LIST"+"&cat_id="+category_id+"&userid="+UserID+"&limit="+limit+"&offset="+0;
        }else {
            ccurl = path+"cmd="+"NEWS_LIST"+"&cat_id="+category_id+"&limit="+limit+"&offset="+0;
        }
        Log.e("newsurl",ccurl);
        // Chooses between showing the list and starting fetchnews, or hiding the list and showing
        // the offline text; the user retries by pulling down, which runs the same check again.
        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);

        }else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }
        cat_name = getString(R.string.bakthi_tab);
        // Saves the tab title under "titlename" in the "TITLE" file; commit() writes
        // synchronously, so the value is stored by the time onCreateView continues.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("TITLE", getActivity().MODE_PRIVATE).edit();
        editor.putString("titlename", cat_name);
        editor.commit();

        SharedPreferences sharebook=getActivity().getSharedPreferences("bookmark", getActivity().MODE_PRIVATE);
        // Reads the last stored bookmark outcome; "0" when no bookmark reply has ever been
        // recorded.
        Bookmark=sharebook.getString("value","0");

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off at once rather than when the reply arrives, so the
                // gesture ends immediately while fetchnews runs in the background.
                swipeContainer.setRefreshing(false);
                // Repeats the login-state rule from onCreateView, using the UserActive and UserID
                // values read there; the preferences are not read again on refresh.
                if (UserActive.equals("y")){
                    ccurl =path+"cmd="+"NEWS_LIST"+"&cat_id="+category_id+"&userid="+UserID+"&limit="+limit+"&offset="+0;
                }else {
                    ccurl = path+"cmd="+"NEWS_LIST"+"&cat_id="+category_id+"&limit="+limit+"&offset="+0;
                }
                index_position = 0;
                if (cd.isConnectingToInternet()) {
                    recyclerview.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);
                    fetchnews(ccurl);
                }else {
                    recyclerview.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");
                }

            }
        });
        // Colors the refresh spinner cycles through while it is shown.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        return view;
    }
    /**
     * Requests a first page as a GET and, on reply, parses its items into a new datelist and
     * installs a fresh LinearLayoutManager and RecyclerViewAdapter on recyclerview. Each call
     * makes its own queue and stops it once its single request is done. Network errors are only
     * logged, so the list and the message view keep what they showed before.
     */
    private void fetchnews(String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Volley.newRequestQueue starts a queue with its own worker threads; this listener stops
        // that queue after its one request has finished, whether it succeeded or failed.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", url);
        StringRequest jsonArrReq = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply arrives on the main thread, possibly after the fragment has
                        // been detached; getActivity() is then null, and returning here keeps the
                        // code below from building toasts, layout managers or preferences without
                        // an Activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        JSONObject obj = null;
                        // A null reply and the literal text "Did not work!" are both treated as a
                        // failed connection and only show a short "connection" toast.
                        if (response != null && !response.equals("Did not work!")) {
                            // The list is replaced, not cleared, when the answer arrives. The
                            // adapter on screen keeps its old rows until this answer installs a
                            // new adapter over the new list, and each answer fills its own list.
                            datelist = new ArrayList<>();
                            // Text that is not JSON becomes an empty object here, so the
                            // getString("header") below throws JSONException, the catch prints it,
                            // and the still-empty new list is installed as the adapter, leaving
                            // recyclerview with no rows.
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                obj = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                // The header is read as text and parsed again into header_obj; its
                                // resp_status decides the branch, and for status "N" its
                                // description supplies the message.
                                String header = obj.getString("header");
                                JSONObject header_obj = new JSONObject(header);
                                String resp_status = header_obj.getString("resp_status");
                                // resp_status is compared ignoring case: "S" or "s" fills the
                                // list, "N" or "n" shows the description, and any other value
                                // changes no view, though the list below is still installed as the
                                // adapter.
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = obj.getString("data");
                                    JSONArray data_Array = new JSONArray(data);
                                    // Every field is read with getString, which throws
                                    // JSONException when a key is missing. The catch below then
                                    // ends the loop, keeping items already added. Example: if the
                                    // third item lacks shorturl, the first two stay in the list
                                    // and the rest are dropped.
                                    for (int i = 0; i < data_Array.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject c = (JSONObject) data_Array.get(i);
                                        // The title (art_sort_title) is stored through setTitle.
                                        // Every later getTitle() call in this class returns that
                                        // title, not a date.
                                        currentNews.setTitle(c.getString("art_sort_title"));
                                        currentNews.setId(c.getString("art_id"));
                                        currentNews.setArt_sort_descr(c.getString("art_sort_descr"));
                                        currentNews.setImage(c.getString("art_image"));
                                        currentNews.setTime_hurs(c.getString("time_hurs"));
                                        currentNews.setArt_video_duration(c.getString("art_video_duration"));
                                        currentNews.setArt_video_url(c.getString("art_video_url"));
                                        currentNews.setArt_video_key(c.getString("art_video_key"));
                                        currentNews.setArt_video_link(c.getString("art_video_link"));
                                        currentNews.setShort_url(c.getString("shorturl"));
                                        // art_bookmark is read only for a logged-in user, and only
                                        // the exact lowercase value "s" marks an item as
                                        // bookmarked; for a logged-out user the key need not be
                                        // present.
                                        if (UserActive.equals("y")) {
                                            if(c.getString("art_bookmark").equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);}
                                        }else {
                                            currentNews.setBmk(false);
                                        }
                                        // Holds the item's image address, used only for the log
                                        // line below.
                                        String catname=c.getString("art_image");
                                        Log.e("catname",catname);
                                        datelist.add(currentNews);
                                    }
                                    // After a successful parse the list is shown and the message
                                    // view hidden, undoing an earlier offline or "N" state.
                                    recyclerview.setVisibility(View.VISIBLE);
                                    record.setVisibility(View.GONE);

                                } else if (resp_status.equalsIgnoreCase("N")) {
                                    // For status "N" the list is hidden and the server's
                                    // description is shown in its place.
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);
                                    String descri = header_obj.getString("description");
                                    record.setText(descri);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The adapter is installed after every parsed reply, including "N" and
                            // parse failures. The layout manager must be set first because the
                            // RecyclerViewAdapter constructor casts
                            // recyclerView.getLayoutManager() to LinearLayoutManager, so these two
                            // steps keep this order.
                            try {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(layoutManager);
                                recyclerViewAdapter = new RecyclerViewAdapter(datelist, recyclerview);
                                recyclerview.setAdapter(recyclerViewAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // HTTP and network errors reach only the log; no toast or message view is
                        // shown for them.
                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }
        ) {

        };

        // add the request object to the queue to be executed
        requestQueue.add(jsonArrReq);
    }

    /**
     * Loads a further page with the same request and parsing as fetchnews, but appends to the
     * current datelist instead of replacing it, then tells the existing adapter to redraw and
     * clears its isLoading flag. It needs a previous fetchnews reply to have set
     * recyclerViewAdapter, and the appended rows only appear if that adapter still holds the same
     * list object that datelist refers to.
     */
    private void fetchnews_loadmore(String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", url);
        StringRequest jsonArrReq = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Same detached-fragment guard as in fetchnews: without an Activity the
                        // reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        JSONObject obj = null;
                        if (response != null && !response.equals("Did not work!")) {
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                obj = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                String header = obj.getString("header");
                                JSONObject header_obj = new JSONObject(header);
                                String resp_status = header_obj.getString("resp_status");
                                // If an item fails to parse partway through, items before it stay
                                // appended but notifyDataSetChanged and setLoaded are not reached,
                                // so isLoading stays true.
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = obj.getString("data");
                                    JSONArray data_Array = new JSONArray(data);
                                    for (int i = 0; i < data_Array.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject c = (JSONObject) data_Array.get(i);
                                        currentNews.setTitle(c.getString("art_sort_title"));
                                        currentNews.setId(c.getString("art_id"));
                                        currentNews.setArt_sort_descr(c.getString("art_sort_descr"));
                                        currentNews.setImage(c.getString("art_image"));
                                        currentNews.setTime_hurs(c.getString("time_hurs"));
                                        currentNews.setArt_video_duration(c.getString("art_video_duration"));
                                        currentNews.setArt_video_url(c.getString("art_video_url"));
                                        currentNews.setArt_video_key(c.getString("art_video_key"));
                                        currentNews.setArt_video_link(c.getString("art_video_link"));
                                        currentNews.setShort_url(c.getString("shorturl"));
                                        if (UserActive.equals("y")) {
                                            if(c.getString("art_bookmark").equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);}
                                        }else {
                                            currentNews.setBmk(false);
                                        }
                                        String catname=c.getString("art_image");
                                        Log.e("catname",catname);
                                        datelist.add(currentNews);
                                    }
                                    // notifyDataSetChanged rebinds every row, not just the
                                    // appended ones; setLoaded then clears isLoading so the scroll
                                    // listener can flag the next page.
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    recyclerViewAdapter.setLoaded();
                                } else if (resp_status.equalsIgnoreCase("N")) {
                                    // For status "N" the description is shown while the list stays
                                    // visible, unlike fetchnews, which hides the list in that
                                    // case.
                                    String descri = header_obj.getString("description");
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(descri);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }
        ) {

        };

        // add the request object to the queue to be executed
        requestQueue.add(jsonArrReq);
    }

    /**
     * Loads the list with a blocking HTTP POST on the AsyncTask background thread instead of
     * Volley. Started with new Magazinedate(url).execute(), it clears the static datelist and
     * refills it off the main thread; its onPostExecute is empty, so it updates no view or adapter
     * itself.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressBar1;
        String Url;
        /**
         * Holds the raw reply body, which is parsed as JSON below.
         */
        private String xmlresults;

        public Magazinedate(String Url) {
            this.Url = Url;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // The list is cleared before the request, so if the request or the parse fails, it
                // stays empty or holds only the items added before the failure.
                datelist.clear();
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Url);
                Log.e("magazineURL", Url);

                // The form body is empty; all parameters travel in the URL that was passed to the
                // constructor.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // execute blocks this background thread until the reply arrives, which is why this
                // runs in doInBackground and not on the main thread.
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                xmlresults = EntityUtils.toString(entity);
                JSONObject jobj = new JSONObject(xmlresults);
                Log.e("magazineURL", xmlresults);

                String header = jobj.getString("header");
                JSONObject header_obj = null;
                Log.e("header", String.valueOf(xmlresults));

                header_obj = new JSONObject(header);
                String resp_status = header_obj.getString("resp_status");
                // Only title, id, description and image are set on each item; the video, time,
                // short URL and bookmark fields keep whatever CurrentNews starts with.
                if (resp_status.equalsIgnoreCase("S")) {

                    String response_data = jobj.getString("data");
                    JSONArray data_array = new JSONArray(response_data);

                    for (int i = 0; i < data_array.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject c = (JSONObject) data_array.get(i);
                        currentNews.setTitle(c.getString("art_sort_title"));
                        currentNews.setId(c.getString("art_id"));
                        currentNews.setArt_sort_descr(c.getString("art_sort_descr"));
                        currentNews.setImage(c.getString("art_image"));
                        String catname=c.getString("art_image");
                        Log.e("catname",catname);
                        datelist.add(currentNews);

                    }

                }
            } catch (ClientProtocolException e) {
                // Failures are only printed to standard output; nothing is shown to the user.
                System.out.print("1");

            } catch (UnsupportedEncodingException e) {
                System.out.print("2");
                e.printStackTrace();
            } catch (Exception e) {
                System.out.print("" + e);
            }


            return null;

        }

        @Override
        protected void onPostExecute(final Void result) {

        }
    }

    /**
     * Sends ADD_BOOKMARK as a GET and records the outcome by matching the header description
     * against two fixed sentences, ignoring case, storing "remove" or "add" in Bookmark and in the
     * "bookmark" preferences. The same command serves both adding and removing, and the server's
     * description tells which one happened. Any other description leaves the stored value
     * unchanged.
     */
    private void fetchbookmark(String url) {
        // making fresh volley request and getting json
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // As in fetchnews, each call gets its own queue, which is stopped once its single request
        // has finished.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", url);
        StringRequest jsonArrReq = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Detached-fragment guard: the preferences below need an Activity, so the
                        // reply is dropped without one.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        JSONObject obj = null;
                        if (response != null && !response.equals("Did not work!")) {
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                obj = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                String header = obj.getString("header");
                                JSONObject header_obj = new JSONObject(header);
                                String resp_status = header_obj.getString("resp_status");
                                // description is read for every status, so a reply whose header
                                // lacks it throws JSONException and nothing is stored.
                                String description = header_obj.getString("description");
                                Log.e("description", description);
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = obj.getString("data");
                                    JSONArray data_Array = new JSONArray(data);


                                }
                                // The match must equal the whole sentence apart from case; a reply
                                // worded in any other way leaves Bookmark and the stored value as
                                // they were.
                                if (description.equalsIgnoreCase("This news removed in your bookmark list.")) {
                                    Bookmark = "remove";
                                    // commit() writes synchronously, so the outcome is on disk
                                    // before this handler returns.
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("bookmark", getActivity().MODE_PRIVATE).edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();
                                } else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {
                                    // Same storage as the removal branch, with the value "add".
                                    Bookmark = "add";
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("bookmark", getActivity().MODE_PRIVATE).edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A null reply or "Did not work!" only shows a short toast; no
                            // bookmark outcome is recorded.
                            Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }
        ) {

        };

        // add the request object to the queue to be executed
        requestQueue.add(jsonArrReq);
    }

    /**
     * Binds each CurrentNews title into the R.id.date TextView of currentnews_item; it keeps a
     * reference to the list it is given rather than building its own.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();
        URL url;

        public CategoryAdapter(ArrayList<CurrentNews> arraylist) {
            // The field's initial empty list is replaced by the caller's list, so later changes to
            // that list show up after a notify call.
            bookimgList = arraylist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  currentnews = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
            return new ViewHolder(currentnews);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A failure while binding is printed and the row keeps whatever text its recycled view
            // had.
            try {

                holder.Cattitle.setText(bookimgList.get(position).getTitle());

            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        /**
         * Stable ids equal positions, so an item's id changes when rows are inserted before it.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position reports its own view type; onCreateViewHolder ignores the type and always
         * inflates currentnews_item.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return bookimgList.size();
        }

        // Provide a reference to the views for each data item
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView Cattitle;
            public ImageView Catimg;


            /**
             * The title and image views are looked up once per holder and reused on every bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                Cattitle=itemView.findViewById(R.id.date);
                Catimg=itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * Main list adapter: position 0 is a large header card, null entries show a loading spinner,
     * and every other position is a compact row in one of three looks. Binding reads from
     * stringArrayList, while the tap handlers read the static datelist at the bound position. A
     * scroll listener added in the constructor sets isLoading near the end of the list, and
     * setLoaded clears it.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Latest values seen by the scroll listener: the index of the last visible row and the
         * layout manager's item count.
         */
        private int lastVisibleItem, totalItemCount;
        private final int VIEW_TYPE_LOADING =1;
        /**
         * Set by the scroll listener once the user nears the end; cleared only by setLoaded.
         */
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;
        private ArrayList<CurrentNews> stringArrayList;
        /**
         * Number of rows from the end at which scrolling sets isLoading; see the worked example in
         * the scroll listener.
         */
        private int visibleThreshold = 20;
        private Activity activity;
        private String[] date;

        /**
         * Keeps a reference to the caller's list. recyclerView must already have a
         * LinearLayoutManager, because the cast below reads it once and the listener keeps using
         * that instance.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Example: with 40 items, last visible index 19 gives 40 <= 39, which is
                    // false; index 20 gives 40 <= 40, so isLoading becomes true and stays true
                    // until setLoaded is called.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                    }
                }

            });
        }

        /**
         * Stores the listener reference on the adapter.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }
        /**
         * Header is 0, loading is VIEW_TYPE_LOADING (1) and item is 2; the values are distinct so
         * onCreateViewHolder can tell the three kinds apart.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Each view type gets its own layout and holder class; any other type value gets null.
            if (viewType == TYPE_ITEM) {
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(layoutView);
            }else if (viewType == TYPE_HEADER){
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(layoutView);
            }else if (viewType == VIEW_TYPE_LOADING) {
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(layoutView);
            }
            return null;
        }



        /**
         * Dispatches on the holder's class. The header fills its image, title, description and
         * time and wires tap, bookmark and share. An item row picks one of three looks from its
         * image and video duration. Every listener captures the position given to this call.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
        {
            if(holder instanceof HeaderViewHolder)
            {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                // The first item's image address, loaded into the large header image.
                String place=stringArrayList.get(position).getImage();
                Log.e("firstimgurl",place);

                // Glide shows noimagebig while loading and on error; a string that is not a valid
                // URL throws MalformedURLException before Glide is called, so the view keeps its
                // previous image.
                try {
                    URL url = new URL(place);
                    Glide.with(getActivity()).load(url)
                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig)
                            .into(headerHolder.headerTitle);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // The video marker is hidden when the item has no duration; this branch never sets
                // it back to visible.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }
                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);
                // Each check box carries its row position as a tag.
                headerHolder.bookmark.setTag(Integer.valueOf(position));

                // The check box state is set on every bind, so a recycled view never keeps the
                // previous item's check.
                if (stringArrayList.get(position).getBmk()==true){
                    headerHolder.bookmark.setChecked(true);
                }else {
                    headerHolder.bookmark.setChecked(false);
                }



                // Tap routing: a non-empty art_video_link opens Videomp4Activity with "vdolink";
                // otherwise an empty duration opens CurrentnewsActivity with only "newsid", and a
                // non-empty one opens VideonewsActivity with the key and URL. The details go
                // through the "MyPrefs" file, committed before startActivity; only "tname" travels
                // in the intent.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Example: an item with link "" and duration "04:10" fails the first
                            // test's else, passes the outer one, fails the inner empty-duration
                            // test and goes to VideonewsActivity with newskey and newsurl set.
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                    SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                    editors.putString("newsid", datelist.get(position).getId());
                                    editors.commit();
                                    Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);
                                }else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                    SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                    editors.putString("newsid", datelist.get(position).getId());
                                    editors.putString("newstitle", datelist.get(position).getTitle());
                                    editors.putString("newskey", datelist.get(position).getArt_video_key());
                                    editors.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editors.putString("newshr", datelist.get(position).getTime_hurs());
                                    editors.commit();
                                    Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);
                                }
                            }else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                editors.putString("newsid", datelist.get(position).getId());
                                editors.putString("newstitle", datelist.get(position).getTitle());
                                editors.putString("vdolink", datelist.get(position).getArt_video_link());
                                editors.putString("newshr", datelist.get(position).getTime_hurs());
                                editors.commit();
                                Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                intent.putExtra("tname", cat_name);
                                startActivity(intent);
                            }
                        }catch (Exception e){
                            // Any exception, for example an index past the end of datelist, is
                            // printed and no activity is started.
                            e.printStackTrace();
                        }
                    }
                });

                // On a click the check box has already toggled itself, so isChecked() gives the
                // new state; it is copied into the item's bmk flag so a later rebind shows it. The
                // server is then told through ADD_BOOKMARK, which fetchbookmark handles.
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
                            // Example: with UserID "57" and art_id "901", the URL is path followed
                            // by cmd=ADD_BOOKMARK&id=57&art_id=901.
                            final String url = path + "cmd=" + "ADD_BOOKMARK" + "&id=" + UserID + "&art_id=" + art_id;
                            fetchbookmark(url);
                            SharedPreferences Sharedprefs = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                            Bookmark = Sharedprefs.getString("value", "0");
                        }else {
                            // A logged-out user's tap is reverted by unchecking the box, nothing
                            // is sent, and a dialog asks them to log in.
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // Setting Dialog Title        // Setting Dialog Message
                            builder.setTitle("Info");
                            builder.setMessage("Please login to add bookmark");
                            builder.setCancelable(true);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }});


                            // Showing Alert Message
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }

                    }
                });
                // Sends the title and short URL as plain text through the system share chooser.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String art_id = stringArrayList.get(position).getId();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // Example: title "Festival" with short URL "u" gives the text "Festival.
                        // For more details u".
                        intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()
                                + ". " + "For more details " + "" + stringArrayList.get(position).getShort_url());
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                });

            }else if(holder instanceof LoadingViewHolder)
            {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
            else if (holder instanceof ItemViewHolder) {

                // An item row has three looks. An empty image shows the text-only block with
                // Textbookmark and Textshare. An image with an empty duration shows the image
                // block with the video marker hidden. An image with a duration shows the image
                // block with the marker visible. Each look has its own title, time, bookmark and
                // share views in the same layout.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Text-only look: the image block is hidden and the title and time go into the
                // text block's own views.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")){
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);
                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    // The text block uses its own check box, so its tag and checked state are set
                    // here rather than on bookmark.
                    itemViewHolder.Textbookmark.setTag(Integer.valueOf(position));

                    if (stringArrayList.get(position).getBmk()==true){
                        itemViewHolder.Textbookmark.setChecked(true);
                    }else {
                        itemViewHolder.Textbookmark.setChecked(false);
                    }
                    String place=stringArrayList.get(position).getImage();
                    Log.e("imgurl",place);

                    try {
                        URL url = new URL(place);
                        Glide.with(getActivity()).load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // Row titles use the semibold face in both the text and image looks.
                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);
                    // Same three-way routing as the header tap, read from datelist at this row's
                    // position.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                        SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                        editors.putString("newsid", datelist.get(position).getId());
                                        editors.commit();
                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                        SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                        editors.putString("newsid", datelist.get(position).getId());
                                        editors.putString("newstitle", datelist.get(position).getTitle());
                                        editors.putString("newskey", datelist.get(position).getArt_video_key());
                                        editors.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editors.putString("newshr", datelist.get(position).getTime_hurs());
                                        editors.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }
                                }else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                    editors.putString("newsid", datelist.get(position).getId());
                                    editors.putString("newstitle", datelist.get(position).getTitle());
                                    editors.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editors.putString("newshr", datelist.get(position).getTime_hurs());
                                    editors.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // Same bookmark behavior as the header: copy the toggled state into bmk and
                    // send ADD_BOOKMARK, or revert and show the login dialog.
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
                                final String url = path + "cmd=" + "ADD_BOOKMARK" + "&id=" + UserID + "&art_id=" + art_id;
                                fetchbookmark(url);
                                SharedPreferences Sharedprefs = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                Bookmark = Sharedprefs.getString("value", "0");
                            }else {
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                // Setting Dialog Title        // Setting Dialog Message
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }});


                                // Showing Alert Message
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }

                        }
                    });
                    // Same share text as the header, built from this row's title and short URL.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String art_id = stringArrayList.get(position).getId();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()
                                    + ". " + "For more details " + "" + stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });


                }else if ( stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){
                    // Image look without a duration: the video marker is hidden and the text-only
                    // block is hidden.
                    itemViewHolder.vdohr.setVisibility(View.GONE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    // The image look's check box is a different view from Textbookmark, so its tag
                    // and state are set separately.
                    itemViewHolder.bookmark.setTag(Integer.valueOf(position));

                    if (stringArrayList.get(position).getBmk()==true){
                        itemViewHolder.bookmark.setChecked(true);
                    }else {
                        itemViewHolder.bookmark.setChecked(false);
                    }
                    String place=stringArrayList.get(position).getImage();
                    Log.e("imgurl",place);

                    // Small rows use noimagesmall while loading and on error; an invalid address
                    // skips Glide through the caught MalformedURLException.
                    try {
                        URL url = new URL(place);
                        Glide.with(getActivity()).load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    // Same three-way routing, now on the image block rather than the text block.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                        SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                        editors.putString("newsid", datelist.get(position).getId());
                                        editors.commit();
                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                        SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                        editors.putString("newsid", datelist.get(position).getId());
                                        editors.putString("newstitle", datelist.get(position).getTitle());
                                        editors.putString("newskey", datelist.get(position).getArt_video_key());
                                        editors.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editors.putString("newshr", datelist.get(position).getTime_hurs());
                                        editors.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }
                                }else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                    editors.putString("newsid", datelist.get(position).getId());
                                    editors.putString("newstitle", datelist.get(position).getTitle());
                                    editors.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editors.putString("newshr", datelist.get(position).getTime_hurs());
                                    editors.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // Same bookmark behavior, on the image look's check box.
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
                                final String url = path + "cmd=" + "ADD_BOOKMARK" + "&id=" + UserID + "&art_id=" + art_id;
                                fetchbookmark(url);
                            }else {
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                // Setting Dialog Title        // Setting Dialog Message
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }});


                                // Showing Alert Message
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }

                        }
                    });
                    // Same share text, from the image look's share icon.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String art_id = stringArrayList.get(position).getId();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()
                                    + ". " + "For more details " + "" + stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });
                }else if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){
                    // Image look with a duration: the video marker is shown, then the same fields
                    // as the no-duration look are filled.
                    itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    // Tag and checked state are set on the image look's check box, as in the
                    // no-duration branch.
                    itemViewHolder.bookmark.setTag(Integer.valueOf(position));

                    if (stringArrayList.get(position).getBmk()==true){
                        itemViewHolder.bookmark.setChecked(true);
                    }else {
                        itemViewHolder.bookmark.setChecked(false);
                    }
                    String place=stringArrayList.get(position).getImage();
                    Log.e("imgurl",place);

                    // Same image loading as the other image look.
                    try {
                        URL url = new URL(place);
                        Glide.with(getActivity()).load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    // Same three-way routing on tap; since the duration is non-empty, an item
                    // without a video link goes to VideonewsActivity.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                        SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                        editors.putString("newsid", datelist.get(position).getId());
                                        editors.commit();
                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                        SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                        editors.putString("newsid", datelist.get(position).getId());
                                        editors.putString("newstitle", datelist.get(position).getTitle());
                                        editors.putString("newskey", datelist.get(position).getArt_video_key());
                                        editors.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editors.putString("newshr", datelist.get(position).getTime_hurs());
                                        editors.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);
                                    }
                                }else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    SharedPreferences.Editor editors = getActivity().getSharedPreferences(MyPREFERENCES, getActivity().MODE_PRIVATE).edit();
                                    editors.putString("newsid", datelist.get(position).getId());
                                    editors.putString("newstitle", datelist.get(position).getTitle());
                                    editors.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editors.putString("newshr", datelist.get(position).getTime_hurs());
                                    editors.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // Same bookmark behavior as the other image look.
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
                                final String url = path + "cmd=" + "ADD_BOOKMARK" + "&id=" + UserID + "&art_id=" + art_id;
                                fetchbookmark(url);
                            }else {
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                // Setting Dialog Title        // Setting Dialog Message
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }});


                                // Showing Alert Message
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }

                        }
                    });
                    // Same share text as the other looks.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String art_id = stringArrayList.get(position).getId();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()
                                    + ". " + "For more details " + "" + stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });

                }


            }
        }

        /**
         * Example: for a list [a, b, null] the types are 0 for a (header), 2 for b (item) and 1
         * for null (loading); a null at position 0 is loading, not header, because the null test
         * comes first.
         */
        @Override
        public int getItemViewType(int position) {
            return stringArrayList.get(position) == null ? VIEW_TYPE_LOADING : position==0 ? TYPE_HEADER : TYPE_ITEM;
        }

        /**
         * A null list counts as empty rather than throwing.
         */
        @Override
        public int getItemCount() {
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Views of the header layout, looked up once per holder and reused on each bind.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder
        {
            LinearLayout newsLayout;
            ImageView headerTitle;
            TextView arttitle,TimeHr,title_des;
            ImageView VdoHr;
            CheckBox bookmark;
            ImageView share;


            public HeaderViewHolder(View itemView) {
                super(itemView);
                this.newsLayout = itemView.findViewById(R.id.newsLayout);
                this.headerTitle = itemView.findViewById(R.id.titleimg);
                this.arttitle = itemView.findViewById(R.id.art_title);
                this.TimeHr = itemView.findViewById(R.id.timehr);
                this.VdoHr = itemView.findViewById(R.id.headervdohr);
                this.title_des = itemView.findViewById(R.id.title_des);
                this.bookmark=itemView.findViewById(R.id.bookmark);
                this.share=itemView.findViewById(R.id.share);

            }
        }

        /**
         * Holds the views of both looks of the compact row, since currentnews_item contains both;
         * binding shows one block and hides the other.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView Cattitle, TextCattitle;
            TextView TimeHr,TextTimeHr;
            ImageView Catimg,vdohr;
            LinearLayout lineartext,linearimage;
            CheckBox Textbookmark;
            CheckBox bookmark;
            ImageView Textshare;
            ImageView share;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.Cattitle = itemView.findViewById(R.id.titlee);
                this.TextCattitle = itemView.findViewById(R.id.texttitlee);
                this.vdohr= itemView.findViewById(R.id.vdohr);
                this.Catimg = itemView.findViewById(R.id.img);
                this.Textbookmark=itemView.findViewById(R.id.textbookmark);
                this.bookmark=itemView.findViewById(R.id.bookmark);
                this.Textshare=itemView.findViewById(R.id.texttshare);
                this.share=itemView.findViewById(R.id.tshare);
                this.TimeHr=itemView.findViewById(R.id.timehr);
                this.TextTimeHr=itemView.findViewById(R.id.texttimehr);
                this.lineartext=itemView.findViewById(R.id.lineartext);
                this.linearimage=itemView.findViewById(R.id.linearimage);

            }
        }
        /**
         * Holder for the loading row, whose progress bar is set to indeterminate when bound.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }


        /**
         * Called after a load-more reply is appended, so the scroll listener can set isLoading
         * again when the user nears the new end.
         */
        public void setLoaded() {
            isLoading = false;
        }

    }

}
