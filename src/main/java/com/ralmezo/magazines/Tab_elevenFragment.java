/*
 * Shows one category's article list, pulled from a remote API, in a RecyclerView with
 * pull-to-refresh. onCreateView reads the login state from SharedPreferences, builds a NEWS_LIST
 * URL and calls fetchnews. fetchnews turns the JSON reply into CurrentNews objects in the static
 * datelist and installs a new RecyclerViewAdapter. That adapter draws position 0 as a large header
 * and every other row as an item. Taps open one of three activities, chosen by the article's video
 * fields, and pass the article's details through the "MyPrefs" preferences. Bookmark taps send an
 * ADD_BOOKMARK request, and fetchbookmark stores the server's answer in the "bookmark"
 * preferences.
 */
package com.ralmezo.magazines;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field below is set in onCreateView, so the fetch and bind code that reads them is only
 * safe once the view has been created. The adapters are inner classes and read the fonts,
 * UserActive, UserID, path and cat_name straight from the enclosing fragment.
 */
public class Tab_elevenFragment extends Fragment {

        /**
         * Replaced on every non-sentinel reply to fetchnews. fetchnews_loadmore dereferences it
         * without a null check, so it relies on an earlier fetchnews reply having built it.
         */
        RecyclerViewAdapter recyclerViewAdapter;
        ImageView imagess;
        /**
         * Captured once when the view is created. The refresh and load paths call
         * cd.isConnectingToInternet() again rather than trusting this snapshot.
         */
        boolean isInternetPresent;
        private ConnectionDetector cd;
        /**
         * Holds the NEWS_LIST URL most recently built by onCreateView or the refresh listener. It
         * is rebuilt each time, not kept between the two.
         */
        String ccurl;
        /**
         * Scratch reference for the parse loops. Each loop iteration assigns a fresh CurrentNews
         * before filling it, so every list entry is a separate object even though they share this
         * field.
         */
        CurrentNews currentNews;
        RecyclerView recyclerview;
        SwipeRefreshLayout mSwipeRefreshLayout;
        ProgressDialog progressDialog;
        TextView record;
        /**
         * This list is shared by every instance of this fragment and by Magazinedate. onCreateView
         * clears it in place, but each fetchnews response replaces it, so an adapter still holding
         * the previous list no longer sees changes made through this field.
         */
        public static ArrayList<CurrentNews> datelist = new ArrayList<>();
        CategoryAdapter categoryAdapter;
        private SwipeRefreshLayout swipeContainer;

        /**
         * Name of a preferences file that onCreateView opens and reads a "title" key from. The
         * value it reads is not kept.
         */
        public static final String MyPREFEREN = "MyPref";
        /**
         * Name of the preferences file the click handlers write the chosen article's id, title and
         * video fields into, just before they start the detail activity.
         */
        public static final String MyPREFERENCES = "MyPrefs";
        /**
         * Assigned in onCreateView before any fetch is queued, so they are set by the time the
         * adapter binds rows and applies them.
         */
        Typeface normalfont, semiboldfont, boldfont;
        /**
         * Query text such as "cmd=NEWS_LIST&..." is appended straight after this base with no
         * separator. The string App_url returns therefore has to end where a query parameter can
         * begin.
         */
        App_url url = new App_url();
        String path = url.mobileApiUrl();
        /**
         * index_position is reset to 0 on refresh. The other two values are not read anywhere in
         * this class.
         */
        int index_position = 0, offset = 20;
        int data_limit = 50;
        /**
         * Sent as the page size in each NEWS_LIST URL. The offset in those URLs is the literal
         * "0", so both the first load and a refresh request the same first page.
         */
        String limit = "40";
        /**
         * Category sent as cat_id in every NEWS_LIST request made here.
         */
        String category_id = "10";
        /**
         * UserActive equal to "y" marks a logged-in user. That value switches on the userid
         * parameter, the reading of art_bookmark, and the bookmark requests. Bookmark mirrors the
         * "value" key of the "bookmark" preferences.
         */
        String UserID, UserActive, Bookmark, cat_name;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The inflated layout must supply swipe, recyclerview_h and record. The three
            // findViewById calls below look them up, and later code uses them without null checks.
            View rootView = inflater.inflate(
                    R.layout.fragment_current_news, container, false);


            // The application context is used so the detector does not hold on to the hosting
            // activity.
            cd = new ConnectionDetector(getActivity().getApplicationContext());
            isInternetPresent = cd.isConnectingToInternet();

            swipeContainer = rootView.findViewById(R.id.swipe);
            recyclerview = rootView.findViewById(R.id.recyclerview_h);
            record = rootView.findViewById(R.id.record);

            // The three typefaces are created from bundled assets once per view creation and
            // reused by every bind, rather than being reloaded for each row.
            normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
            semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
            boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

            // Empties the shared list in place before this instance queues its own request. A list
            // left by an earlier instance is therefore not shown while the first reply is pending.
            datelist.clear();

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFEREN, 0);
            sharedPreferences.getString("title", "0");

            // Login state is read from the "Userid" file. Both keys default to "1", and "1" never
            // equals "y", so a user with nothing stored is treated as a guest.
            SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("Userid", 0);
            UserActive = sharedPreferences1.getString("UserActive", "1");
            UserID = sharedPreferences1.getString("UserID", "1");

            // Example: with UserActive "y" and UserID "42", the URL becomes path +
            // "cmd=NEWS_LIST&cat_id=10&userid=42&limit=40&offset=0". A guest gets the same URL
            // without the userid parameter.
            if (UserActive.equals("y")) {
                ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID+ "&limit=" + limit
                        + "&offset=" + "0";

            } else {
                ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit
                        + "&offset=" + "0";

            }
            Log.e("newsurl", ccurl);

            // The connection is checked again at the moment of the call. When there is none, the
            // list is hidden and no request is made, so the record text is the only thing on
            // screen until a pull-to-refresh succeeds.
            if (cd.isConnectingToInternet()) {

                recyclerview.setVisibility(View.VISIBLE);
                record.setVisibility(View.GONE);
                fetchnews(ccurl);

            } else {
                recyclerview.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);
                record.setText("No interent connection. Pull down to reload the records");
            }


            // The tab label is resolved here and stored as "titlename" in the "TITLE" file. commit
            // writes synchronously, so the value is on disk before this method returns.
            cat_name = getString(R.string.mostpopular_tab);
            SharedPreferences title = getActivity().getSharedPreferences("TITLE", 0);
            SharedPreferences.Editor editor1 = title.edit();
            editor1.putString("titlename", cat_name);
            editor1.commit();

            // Reads the last add/remove state that fetchbookmark saved. The default is "0" when no
            // bookmark reply has been stored yet.
            SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("bookmark", 0);
            Bookmark = sharedPreferences2.getString("value", "0");

            // Pull-to-refresh repeats the first-page load. The URL is rebuilt from the same
            // fields, so its result matches the onCreateView request unless UserActive or UserID
            // changed in between.
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is turned off at once instead of when the reply arrives, so the
                    // gesture never leaves it running, even when the request fails.
                    swipeContainer.setRefreshing(false);

                    if (UserActive.equals("y")) {
                        ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID+ "&limit=" + limit
                                + "&offset=" + "0";

                    } else {
                        ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id  + "&limit=" + limit
                                + "&offset=" + "0";
                    }
                    index_position = 0;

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

            // Sets the colours the refresh spinner cycles through while it is visible.
            swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            return rootView;

        }

        /**
         * Loads the first page from url and rebuilds the adapter. Volley delivers the
         * response on the main thread, so views are updated directly in the listener.
         */
        private void fetchnews(String url) {
            // Each call builds its own Volley queue. The finished listener stops that queue after
            // its single request completes, whether it succeeded, failed or was cancelled, so its
            // worker threads do not stay alive.
            RequestQueue rs = Volley.newRequestQueue(getActivity());
            rs.addRequestFinishedListener(finished -> rs.stop());
            Log.e("url", url);
            // prepare the Request
            StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // Volley calls back on the main thread after the request completes. If
                            // the fragment has been detached by then, getActivity() is null and
                            // the views and context must not be touched, so the reply is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            Log.e("result12345", response);
                            // display response
                            if ((response != null) && (!response.equals("Did not work!"))) {
                                // A new list is assigned when the answer arrives. After this, the
                                // current adapter still points at the old list until this answer
                                // builds a new adapter from the new one, and each answer fills its
                                // own list. The click handlers read datelist while bindings read
                                // stringArrayList, so the two agree only once that rebuild has
                                // happened.
                                datelist = new ArrayList<CurrentNews>();
                                // A body that is not valid JSON falls back to an empty object.
                                // getString("header") then throws and the catch below logs it, so
                                // the adapter is still rebuilt, over the empty list.
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    obj = new JSONObject();
                                }
                                Log.e("responseresponse", response);
                                // Reply shape expected: {"header": "{...resp_status,
                                // description...}", "data": "[...]"}. header and data are read
                                // with getString and parsed again, so they may be sent either as
                                // JSON text or as nested values.
                                try {
                                    String header = obj.getString("header");
                                    JSONObject obj_k = new JSONObject(header);
                                    String resp_status = obj_k.getString("resp_status");
                                    // "S" fills the list and "N" shows the server's description in
                                    // place of the list. Any other status matches neither branch,
                                    // leaving the visibility unchanged and the new list empty.
                                    if (resp_status.equalsIgnoreCase("S")) {
                                        String data = obj.getString("data");
                                        JSONArray j = new JSONArray(data);
                                        // Every key read in this loop is required. A missing key
                                        // throws JSONException and ends the loop there. Items
                                        // added before it stay in datelist, and the adapter step
                                        // below, which has its own try, still shows them.
                                        for (int i = 0; i < j.length(); i++) {

                                            currentNews=new CurrentNews();
                                            JSONObject jsonObject = (JSONObject) j.get(i);

                                            currentNews.setTitle(jsonObject.getString("art_sort_title"));
                                            currentNews.setId(jsonObject.getString("art_id"));
                                            currentNews.setArt_sort_descr(jsonObject.getString("art_sort_descr"));
                                            currentNews.setImage(jsonObject.getString("art_image"));
                                            currentNews.setTime_hurs(jsonObject.getString("time_hurs"));
                                            currentNews.setArt_video_duration(jsonObject.getString("art_video_duration"));
                                            currentNews.setArt_video_url(jsonObject.getString("art_video_url"));
                                            currentNews.setArt_video_key(jsonObject.getString("art_video_key"));
                                            currentNews.setArt_video_link(jsonObject.getString("art_video_link"));
                                            currentNews.setShort_url(jsonObject.getString("shorturl"));

                                            // art_bookmark is only read for a logged-in user, so a
                                            // guest reply may leave that key out. An article
                                            // counts as bookmarked only when the value is exactly
                                            // "s"; any other value clears the flag.
                                            if (UserActive.equals("y")) {
                                                String bookmark = jsonObject.getString("art_bookmark");
                                                if (bookmark.equals("s")) {
                                                    currentNews.setBmk(true);
                                                } else {
                                                    currentNews.setBmk(false);
                                                }
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                            Log.e("catname",jsonObject.getString("art_image"));
                                            datelist.add(currentNews);
                                        }
                                        recyclerview.setVisibility(View.VISIBLE);
                                        record.setVisibility(View.GONE);

                                    } else if (resp_status.equalsIgnoreCase("N")) {
                                        recyclerview.setVisibility(View.GONE);
                                        record.setVisibility(View.VISIBLE);
                                        record.setText(obj_k.getString("description"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {

                                    // The layout manager has to be set before the adapter is
                                    // built, because the RecyclerViewAdapter constructor reads
                                    // recyclerView.getLayoutManager() and casts it to
                                    // LinearLayoutManager.
                                    LinearLayoutManager layoutManager
                                            = new LinearLayoutManager(getActivity());
                                    recyclerview.setLayoutManager(layoutManager);
                                    recyclerViewAdapter = new RecyclerViewAdapter(datelist,recyclerview);
                                   recyclerview.setAdapter(recyclerViewAdapter);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // Shown when Volley hands back the "Did not work!" sentinel. In
                                // that case nothing is reparsed, and the existing list and adapter
                                // stay as they are.
                                Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures are only logged. The list, the record text and the
                    // adapter keep whatever they showed before.
                    Log.e("ERROR", "Error : " + error.getMessage());
                }
            }

            ) {
            };
            rs.add(getRequest);
        }
         /**
          * Loads a further page from url and appends it to datelist without rebuilding the
          * adapter.
          */
         private void fetchnews_loadmore(String url) {
            // Uses the same per-call queue and stop-on-finish pattern as fetchnews. The reply is
            // parsed by the same field rules as fetchnews.
            RequestQueue rs = Volley.newRequestQueue(getActivity());
            rs.addRequestFinishedListener(finished -> rs.stop());
            Log.e("url", url);
            // prepare the Request
            StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            if (getActivity() == null) {
                                return;
                            }
                            Log.e("result12345", response);
                            // display response
                            if ((response != null) && (!response.equals("Did not work!"))) {
                                // A body that is not valid JSON becomes an empty object here too.
                                // The header lookup then throws, is caught, and nothing is
                                // appended.
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    obj = new JSONObject();
                                }
                                Log.e("responseresponse", response);
                                try {
                                    String header = obj.getString("header");
                                    JSONObject obj_k = new JSONObject(header);
                                    String resp_status = obj_k.getString("resp_status");
                                    if (resp_status.equalsIgnoreCase("S")) {
                                        String data = obj.getString("data");
                                        JSONArray j = new JSONArray(data);
                                        // Items are added to the end of the current datelist. That
                                        // list is the adapter's own list only while no newer
                                        // fetchnews reply has replaced the field.
                                        for (int i = 0; i < j.length(); i++) {

                                            currentNews=new CurrentNews();
                                            JSONObject jsonObject = (JSONObject) j.get(i);

                                            currentNews.setTitle(jsonObject.getString("art_sort_title"));
                                            currentNews.setId(jsonObject.getString("art_id"));
                                            currentNews.setArt_sort_descr(jsonObject.getString("art_sort_descr"));
                                            currentNews.setImage(jsonObject.getString("art_image"));
                                            currentNews.setTime_hurs(jsonObject.getString("time_hurs"));
                                            currentNews.setArt_video_duration(jsonObject.getString("art_video_duration"));
                                            currentNews.setArt_video_url(jsonObject.getString("art_video_url"));
                                            currentNews.setArt_video_key(jsonObject.getString("art_video_key"));
                                            currentNews.setArt_video_link(jsonObject.getString("art_video_link"));
                                            currentNews.setShort_url(jsonObject.getString("shorturl"));

                                            if (UserActive.equals("y")) {
                                                String bookmark = jsonObject.getString("art_bookmark");
                                                if (bookmark.equals("s")) {
                                                    currentNews.setBmk(true);
                                                } else {
                                                    currentNews.setBmk(false);
                                                }
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                            Log.e("catname",jsonObject.getString("art_image"));
                                            datelist.add(currentNews);
                                        }
                                        // notifyDataSetChanged redraws every row, including the
                                        // header. setLoaded then clears the adapter's isLoading
                                        // flag, so its scroll listener can raise it again.
                                        recyclerViewAdapter.notifyDataSetChanged();
                                        recyclerViewAdapter.setLoaded();

                                    } else if (resp_status.equalsIgnoreCase("N")) {

                                        // On "N" the description is shown, but the list stays
                                        // visible because this branch, unlike fetchnews, does not
                                        // hide the RecyclerView.
                                        record.setVisibility(View.VISIBLE);
                                        record.setText(obj_k.getString("description"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("ERROR", "Error : " + error.getMessage());
                }
            }

            ) {
            };
            rs.add(getRequest);
        }

        /**
         * Sends one ADD_BOOKMARK request and records the outcome. The same command is used for
         * adding and removing; the server's description text says which one happened. The result
         * is written to the "bookmark" preferences as "add" or "remove".
         */
        private void fetchbookmark(String url) {
            RequestQueue rs = Volley.newRequestQueue(getActivity());
            rs.addRequestFinishedListener(finished -> rs.stop());
            Log.e("url", url);
            // prepare the Request
            StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // A reply that arrives after the fragment has been detached is
                            // dropped, because the preferences below need a live activity.
                            if (getActivity() == null) {
                                return;
                            }
                            Log.e("result12345", response);
                            // display response
                            if ((response != null) && (!response.equals("Did not work!"))) {
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    obj = new JSONObject();
                                }
                                Log.e("responseresponse", response);
                                try {
                                    // The header must carry both resp_status and description. If
                                    // either is missing, getString throws, the catch logs it, and
                                    // the stored bookmark state is left unchanged.
                                    String header = obj.getString("header");
                                    JSONObject headerObject = new JSONObject(header);

                                    String resp_status = headerObject.getString("resp_status");
                                    String description = headerObject.getString("description");
                                    Log.e("description", description);

                                    if (resp_status.equalsIgnoreCase("S")) {

                                        String data = obj.getString("data");
                                        JSONArray jsonarray = new JSONArray(data);

                                    }

                                    // The outcome is decided only by matching these two sentences,
                                    // ignoring case. A reply with any other description leaves
                                    // Bookmark and the stored "value" as they were.
                                    if (description.equalsIgnoreCase("This news removed in your bookmark list.")) {

                                        // The field is updated and the value is committed to disk,
                                        // so later reads of the "bookmark" preferences, from here
                                        // or elsewhere, see the same value.
                                        Bookmark = "remove";
                                        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("bookmark", 0);
                                        SharedPreferences.Editor editor = sharedPreferences1.edit();
                                        editor.putString("value", Bookmark);
                                        editor.commit();

                                    } else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {

                                        Bookmark = "add";
                                        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("bookmark", 0);
                                        SharedPreferences.Editor editor = sharedPreferences1.edit();
                                        editor.putString("value", Bookmark);
                                        editor.commit();

                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // The sentinel reply shows a toast. The checkbox state the user
                                // just set is kept locally even though the server's answer is
                                // unknown.
                                Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed bookmark request is only logged. The checkbox and the item's bmk
                    // flag keep the state the click gave them.
                    Log.e("ERROR", "Error : " + error.getMessage());
                }
            }

            ) {
            };
            rs.add(getRequest);
        }


    /**
     * Binds the fetched articles. The row type comes from getItemViewType: a null entry is a
     * loading row, position 0 is the header, and every other position is a normal item. It also
     * watches scrolling, flagging when the user nears the end of the list.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The three view-type values 0, 1 and 2 are distinct, which lets onCreateViewHolder tell
         * the row kinds apart by value alone.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;
        private Activity activity;
        /**
         * The adapter keeps this reference and does not copy the list, so later appends or clears
         * made through the same list object show up after a notify call.
         */
        private ArrayList<CurrentNews> stringArrayList;
        private String[] date;
        private final int VIEW_TYPE_LOADING = 1;
        private OnLoadMoreListener onLoadMoreListener;
        private boolean isLoading;
        /**
         * Distance from the end, in rows, that counts as near the bottom. Example: with 40 rows,
         * position 20 being the last visible one gives 40 <= 20 + 20, so the flag is raised;
         * position 19 does not.
         */
        private int visibleThreshold = 20;
        private int lastVisibleItem, totalItemCount;


        /**
         * The RecyclerView must already have a LinearLayoutManager when this runs. The cast below
         * fails on any other kind of manager, and getItemCount on it fails if none is set.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList,RecyclerView recyclerView) {

            this.stringArrayList = stringArrayList;

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            // The scroll listener is attached here, so one is registered each time an adapter is
            // built for the view.
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager
                                    .getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // isLoading stays true from the moment the threshold is crossed until
                            // setLoaded is called, so further scrolling does not raise it again in
                            // the meantime.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                isLoading = true;
                            }
                        }
                    });
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            View v;
            // Each of the three values getItemViewType can return has a branch. Any other view
            // type reaches the final return with vh still null.
            if (viewType == TYPE_ITEM) {

                v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.currentnews_item, parent, false);

                        vh = new ItemViewHolder(v);

            }
            else if (viewType == TYPE_HEADER){
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header, parent, false);

                return new HeaderViewHolder(v);

            }else if(viewType == VIEW_TYPE_LOADING){

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(v);

            }
            return vh;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof HeaderViewHolder) {

               // news details image

                final HeaderViewHolder headerHolder=(HeaderViewHolder)holder;
                // The header row reads position 0 of the list, so the list's first article is the
                // one shown large.
                String Imgurl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl",Imgurl);

                // new URL rejects an empty or malformed string with MalformedURLException. The
                // exception is logged and Glide is never started for this row, so no placeholder
                // or error image is set either.
                try {
                    URL url = new URL(Imgurl);
                    Glide.with(getActivity()).load(url)
                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig)
                            .into(headerHolder.headerTitle);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // An empty duration marks an article with no timed video, so the video badge is
                // hidden.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }

                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);

                // The checkbox starts from the item's bmk flag. That flag comes from art_bookmark
                // on load and is updated by the bookmark click handlers.
                headerHolder.bookmark.setTag(position);
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                // Routing by the article's video fields. A non-empty link opens Videomp4Activity.
                // An empty link and empty duration open CurrentnewsActivity. An empty link with a
                // duration opens VideonewsActivity. Example: link "", duration "02:10" leads to
                // VideonewsActivity with newskey and newsurl stored.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try
                        {
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                            {
                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                {
                                    // commit stores the keys synchronously before startActivity,
                                    // so they are on disk when the started activity runs. The
                                    // activity gets the tab name as the "tname" extra.
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();

                                    Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);
                                }
                                else
                                {
                                    // This check repeats the negation of the enclosing condition,
                                    // so inside this else branch it is always true.
                                    if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                    {
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent i = new Intent(getActivity(), VideonewsActivity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    }
                                }
                            }
                            else
                            {
                                // Inside this else branch the link is known to be non-empty, so
                                // this check always passes and the mp4 path runs.
                                if (!datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                                {
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();

                                    Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }


                    }
                });

                // A CheckBox has already flipped its checked state when onClick runs, so
                // isChecked() here is the new state. The setChecked calls leave the box as it is,
                // and setBmk records that new state on the item.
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
                            // The request carries the user id as id and the article id as art_id.
                            // Example: UserID "42" and art_id "7" give path +
                            // "cmd=ADD_BOOKMARK&id=42&art_id=7".
                            String bookurl = path + "cmd=ADD_BOOKMARK&id=" + UserID+ "&art_id=" + art_id;

                            fetchbookmark(bookurl);

                            // fetchbookmark only queues the request, so this read gets the value
                            // stored by an earlier reply, or "0" if none has been stored yet.
                            SharedPreferences bookmark = getActivity().getSharedPreferences("bookmark", 0);
                            Bookmark = bookmark.getString("value", "0");

                        } else {
                            // For a guest the box is unchecked again, undoing the tap, and a
                            // dialog asks the user to log in. No request is sent and the item's
                            // flag is not changed.
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setTitle("Info");
                            alertDialogBuilder.setMessage("Please login to add bookmark");
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.dismiss();
                                }

                            });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }

                    }
                });

                // Shares plain text made of the title, the phrase ". For more details " and the
                // article's short URL. The target app is left to the system.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        String art_id = stringArrayList.get(position).getId();

                        Intent share_intent = new Intent();
                        share_intent.setAction(Intent.ACTION_SEND);
                        share_intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                        share_intent.setType("text/plain");
                        startActivity(share_intent);

                    }
                });

            }
            else if(holder instanceof  LoadingViewHolder){
                // Loading rows only switch their progress bar to indeterminate mode. They carry no
                // article data.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
            else if (holder instanceof  ItemViewHolder)
            {

                final ItemViewHolder itemViewHolder = (ItemViewHolder)holder;


                // An empty image URL selects the text-only layout: lineartext is shown and
                // linearimage hidden. The two variants use separate title, time, bookmark and
                // share views.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {

                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);

                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());

                    String Imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl",Imgurl);

                    // With an empty image string, new URL throws and the catch logs it, so Catimg
                    // receives no Glide request on this path.
                    try {
                        URL url = new URL(Imgurl);
                        Glide.with(getActivity()).load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // The same three-way video routing as the header. It reads datelist rather
                    // than stringArrayList at the clicked position.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {

                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    }
                                    else {

                                        if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();

                                            Intent in = new Intent(getActivity(), VideonewsActivity.class);
                                            in.putExtra("tname", cat_name);
                                            startActivity(in);

                                        }
                                    }

                                } else {
                                    if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                        in.putExtra("tname", cat_name);
                                        startActivity(in);

                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();}
                        }
                    });

                    // Uses the same toggle, request and guest-dialog rules as the header bookmark,
                    // applied to the text-layout checkbox Textbookmark.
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
                                String book_url = path + "cmd=ADD_BOOKMARK&id=" + UserID+ "&art_id=" + art_id;
                                fetchbookmark(book_url);

                                // This read runs before the reply to the request just queued, so
                                // Bookmark keeps the previously stored answer.
                                SharedPreferences bookmark = getActivity().getSharedPreferences("bookmark", 0);
                                Bookmark = bookmark.getString("value", "0");

                            } else {

                                itemViewHolder.Textbookmark.setChecked(false);

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                                alertDialogBuilder.setTitle("Info");

                                alertDialogBuilder.setMessage("Please login to add bookmark");
                                alertDialogBuilder.setCancelable(true);
                                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();
                                    }

                                });

                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }

                        }
                    });

                    // The text layout uses its own share view, Textshare, with the same message
                    // format as the header.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            String art_id = stringArrayList.get(position).getId();

                            Intent share_intent = new Intent();
                            share_intent.setAction(Intent.ACTION_SEND);
                            share_intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            share_intent.setType("text/plain");
                            startActivity(share_intent);

                        }
                    });


                } else
                {

                    // An item with an image but no duration uses the image layout with the video
                    // badge hidden. The next branch handles items whose duration is set, showing
                    // the badge.
                    if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                        itemViewHolder.vdohr.setVisibility(View.GONE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                        // The position is stored as the checkbox tag, and the checked state comes
                        // from the item's flag, so a recycled row shows the current item's
                        // bookmark state.
                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        String Imgurl = stringArrayList.get(position).getImage();
                        Log.e("imgurl",Imgurl);

                        try {
                            URL url = new URL(Imgurl);
                            Glide.with(getActivity()).load(url)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        // The image layout uses the same three-way routing by link and duration as
                        // the header and text rows.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try
                                {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                                    {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                        {
                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();

                                            Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        }
                                        else
                                        {
                                            if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                            {
                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.putString("newsid", datelist.get(position).getId());
                                                editor.putString("newstitle", datelist.get(position).getTitle());
                                                editor.putString("newskey", datelist.get(position).getArt_video_key());
                                                editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                                editor.commit();

                                                Intent in = new Intent(getActivity(),VideonewsActivity.class);
                                                in.putExtra("tname", cat_name);
                                                startActivity(in);

                                            }
                                        }

                                    } else {
                                        if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();

                                            Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                            in.putExtra("tname", cat_name);
                                            startActivity(in);

                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();}

                            }
                        });

                        // This handler works like the others but does not read back the "bookmark"
                        // preference afterwards, so the Bookmark field is only changed when a
                        // reply arrives.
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
                                    String book_url = path + "cmd=ADD_BOOKMARK&id=" + UserID+ "&art_id=" + art_id;
                                    fetchbookmark(book_url);

                                } else {

                                    itemViewHolder.bookmark.setChecked(false);

                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                                    alertDialogBuilder.setTitle("Info");

                                    alertDialogBuilder.setMessage("Please login to add bookmark");
                                    alertDialogBuilder.setCancelable(true);
                                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            dialog.dismiss();
                                        }

                                    });

                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                }

                            }
                        });

                        // Uses the same share text format as the header and text rows.
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                String art_id = stringArrayList.get(position).getId();

                                Intent share_intent = new Intent();
                                share_intent.setAction(Intent.ACTION_SEND);
                                share_intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                share_intent.setType("text/plain");
                                startActivity(share_intent);

                            }
                        });

                    } else {
                        // Inside this else branch the duration is known to be non-empty, so this
                        // condition always holds. Rows with a timed video always get the badge.
                        if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                            itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                            itemViewHolder.lineartext.setVisibility(View.GONE);
                            itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                            itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                            itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                            itemViewHolder.bookmark.setTag(position);
                            itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                            // The second VISIBLE call repeats the earlier one and has no further
                            // effect.
                            itemViewHolder.vdohr.setVisibility(View.VISIBLE);

                            String Imgurl = stringArrayList.get(position).getImage();
                            Log.e("imgurl",Imgurl);

                            try {
                                URL url = new URL(Imgurl);
                                Glide.with(getActivity()).load(url)
                                        .placeholder(R.drawable.noimagesmall)
                                        .error(R.drawable.noimagesmall)
                                        .into(itemViewHolder.Catimg);

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            itemViewHolder.Cattitle.setTypeface(semiboldfont);

                            // For timed-video rows the link is normally empty, so a tap usually
                            // ends in VideonewsActivity. It opens Videomp4Activity instead when a
                            // link is also set.
                            itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {

                                        if (datelist.get(position).getArt_video_link().equalsIgnoreCase(""))
                                        {
                                            if (datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))
                                            {
                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.putString("newsid", datelist.get(position).getId());
                                                editor.commit();

                                                Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                                i.putExtra("tname", cat_name);
                                                startActivity(i);
                                            } else {
                                                if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                                    editor.putString("newsid", datelist.get(position).getId());
                                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                                    editor.putString("newskey", datelist.get(position).getArt_video_key());
                                                    editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                                    editor.commit();

                                                    Intent in = new Intent(getActivity(), VideonewsActivity.class);
                                                    in.putExtra("tname", cat_name);
                                                    startActivity(in);

                                                }
                                            }

                                        } else {
                                            if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.putString("newsid", datelist.get(position).getId());
                                                editor.putString("newstitle", datelist.get(position).getTitle());
                                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                                editor.commit();

                                                Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                                in.putExtra("tname", cat_name);
                                                startActivity(in);

                                            }
                                        }

                                    }
                                    catch (Exception e){
                                        e.printStackTrace();}

                                }
                            });

                            // The same toggle and guest handling as the other image-layout
                            // bookmark handler.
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
                                        String book_url = path + "cmd=ADD_BOOKMARK&id=" + UserID+ "&art_id=" + art_id;
                                        fetchbookmark(book_url);

                                    } else {

                                        itemViewHolder.bookmark.setChecked(false);

                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                                        alertDialogBuilder.setTitle("Info");

                                        alertDialogBuilder.setMessage("Please login to add bookmark");
                                        alertDialogBuilder.setCancelable(true);
                                        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.dismiss();
                                            }

                                        });

                                        AlertDialog alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();
                                    }

                                }
                            });

                            // The same share text as every other row kind.
                            itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    String art_id = stringArrayList.get(position).getId();

                                    Intent share_intent = new Intent();
                                    share_intent.setAction(Intent.ACTION_SEND);
                                    share_intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                    share_intent.setType("text/plain");
                                    startActivity(share_intent);

                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {

            // The null check comes first, so a null entry becomes a loading row even at position
            // 0. Example: entries [a, b, null] give header, item, loading.
            if (stringArrayList.get(position) == null) {
                return VIEW_TYPE_LOADING;
            }
            else if(position == 0){
                return TYPE_HEADER;
            }
            else{
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so binding never runs for it.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }
        /**
         * Clears the flag the scroll listener raises, so the near-end check can raise it again on
         * a later scroll.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * One holder covers both item layouts. The Text-prefixed views belong to the text-only
         * variant and the others to the image variant. Bind shows one container and hides the
         * other.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView Catimg;
            TextView Cattitle, TextCattitle, TimeHr, TextTimeHr;
            CheckBox Textbookmark, bookmark;
            ImageView share, Textshare, vdohr;
            LinearLayout lineartext, linearimage;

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
         * Holds the views of the position-0 header layout. headerTitle is the ImageView the header
         * image is loaded into.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            // currentnews_header
            ImageView headerTitle,VdoHr;
            TextView arttitle;
            TextView title_des;
            TextView TimeHr;
            LinearLayout newsLayout;
            CheckBox bookmark;
            ImageView share;
            public HeaderViewHolder(View itemView) {
                super(itemView);

                // News Details
                newsLayout = itemView.findViewById(R.id.newsLayout);
                headerTitle = itemView.findViewById(R.id.titleimg);
                arttitle = itemView.findViewById(R.id.art_title);
                TimeHr = itemView.findViewById(R.id.timehr);
                VdoHr = itemView.findViewById(R.id.headervdohr);
                title_des = itemView.findViewById(R.id.title_des);
                bookmark = itemView.findViewById(R.id.bookmark);
                share = itemView.findViewById(R.id.share);


            }

        }

        /**
         * progressBar must exist in item_loading under the id progressBar1, because bind uses it
         * without a null check.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }
    }

    /**
     * Fetches an article list from a given URL by POST, off the main thread, and refills the
     * static datelist in place. Start it with new Magazinedate(url).execute(). It does not touch
     * any view.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {

        private ProgressDialog mProgressBar1;

        private String xmlresults;
        String Url;

        public Magazinedate(String url) {
            this.Url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            /************ Make Post Call To Web Server ***********/

            try {
                // The shared list is cleared before the request, so on any failure below it is
                // left empty.
                datelist.clear();
                HttpClient client = new DefaultHttpClient();

                HttpPost post = new HttpPost(Url);
                Log.e("magazineURL", Url);

                List<NameValuePair> nameValuePairs;
                nameValuePairs = new ArrayList<NameValuePair>();
                // An empty form list still makes the request a form-encoded POST with an empty
                // body. UrlEncodedFormEntity can throw UnsupportedEncodingException, which the
                // second catch handles.
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse newsresponse = client.execute(post);
                HttpEntity entity = newsresponse.getEntity();

                // EntityUtils reads the whole response body into memory as a string before it is
                // parsed.
                xmlresults = EntityUtils.toString(entity);

                JSONObject obj = new JSONObject(xmlresults);

                Log.e("magazineURL", xmlresults);

                String header = obj.getString("header");
                Log.e("header", String.valueOf(xmlresults));
                JSONObject headerObject= new JSONObject(header);
                String resp_status = headerObject.getString("resp_status");
                // Only an "S" status fills the list. Any other status leaves it empty after the
                // clear above.
                if (resp_status.equalsIgnoreCase("S")) {

                    String data = obj.getString("data");
                    JSONArray j = new JSONArray(data);
                    // Only title, id, description and image are read here. The video, time,
                    // short-URL and bookmark fields keep whatever a new CurrentNews starts with.
                    for (int i = 0; i < j.length(); i++) {
                        currentNews=new CurrentNews();
                        JSONObject jsonObject = (JSONObject) j.get(i);

                        currentNews.setTitle(jsonObject.getString("art_sort_title"));
                        currentNews.setId(jsonObject.getString("art_id"));
                        currentNews.setArt_sort_descr(jsonObject.getString("art_sort_descr"));
                        currentNews.setImage(jsonObject.getString("art_image"));
                        Log.e("catname",jsonObject.getString("art_image"));
                        datelist.add(currentNews);

                    }
                }


            } catch (ClientProtocolException e) {
                // The catch blocks run from most specific to most general. Any other failure,
                // including JSONException, is printed by the last one, and the task then returns
                // normally.
                System.out.print("1");
            } catch (UnsupportedEncodingException e) {

                System.out.print("2");
                e.printStackTrace();
            } catch (Exception e) {

                System.out.print("" + e);

            }

            return null;

        }

        /**
         * Nothing runs on the main thread after the work finishes, so no adapter is notified.
         * Views show the refilled list only after something else refreshes them.
         */
        @Override
        protected void onPostExecute(final Void unused) {
        }

    }

    /**
     * A simple adapter that binds only each item's title into the view with id date in the
     * currentnews_item layout.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        URL url;
        /**
         * The initial empty list is replaced by the one passed to the constructor. The adapter
         * keeps that reference and does not copy it.
         */
        ArrayList<CurrentNews> bookimgList=new ArrayList<>();

        public CategoryAdapter(ArrayList<CurrentNews> bookimgList){

            this.bookimgList=bookimgList;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View innerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.currentnews_item, parent, false);

            return new ViewHolder(innerView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // Any exception while binding the title, such as a missing view, is caught and logged,
            // leaving that row blank.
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
         * Row ids are the positions themselves, so an id follows the slot rather than the item in
         * it.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives each row its own view type, so rows are not recycled across
         * positions. onCreateViewHolder ignores the value and always inflates the same layout.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(View itemView) {
                super(itemView);
                Cattitle=itemView.findViewById(R.id.date);
                Catimg=itemView.findViewById(R.id.img);
            }
        }

    }

    }
