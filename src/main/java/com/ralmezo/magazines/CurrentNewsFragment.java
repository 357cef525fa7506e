/*
 * Shows one category's news list in a RecyclerView, fetched with Volley from the app's mobile API,
 * and lets the user open, bookmark or share each article. onCreateView builds a NEWS_LIST URL and
 * calls fetchnews, whose reply fills the static datelist and binds a fresh RecyclerViewAdapter.
 * Pull-to-refresh repeats that path, while fetchnews_loadmore appends to the same list and
 * notifies the existing adapter instead of replacing it. The adapter draws position 0 as a large
 * header and the other rows as text-only or image rows, and its click handlers pass the chosen
 * article to a detail activity through SharedPreferences. Bookmark taps go through fetchbookmark,
 * which stores the server's add or remove answer in the "bookmark" preferences, and the login flag
 * from the "Userid" preferences decides whether requests carry the user id.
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

public class CurrentNewsFragment extends Fragment {

    /**
     * Name of the preferences file that the row click handlers write the chosen article's fields
     * into, with commit, just before starting a detail activity; the detail screens are expected
     * to read the same keys (newsid, newstitle, newskey, newsurl, vdolink, newshr).
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Preferences file from which onCreateView reads the "title" key with default "0"; the value
     * it reads is not kept.
     */
    public static final String MyPREFEREN = "MyPref";

    RecyclerView recyclerview;
    CategoryAdapter categoryAdapter;
    RecyclerViewAdapter recyclerViewAdapter;
    ImageView imagess;
    /**
     * Static, so one list is shared by every instance of this fragment and is reachable from other
     * classes; fetchnews replaces the reference on each successful reply, while onCreateView,
     * fetchnews_loadmore and Magazinedate clear or append to whichever list it currently points
     * at.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();
    /**
     * Scratch holder reused by every parse loop; each iteration assigns a new CurrentNews before
     * filling it, so rows already added to datelist are never overwritten.
     */
    CurrentNews currentNews;
    String cat_name;
    Typeface normalfont, semiboldfont, boldfont;
    App_url url = new App_url();
    /**
     * Base of every request URL; callers append query text such as "cmd=NEWS_LIST&..." straight
     * onto it, so whatever separator the query needs must already be part of this string.
     */
    String path = url.mobileApiUrl();

    /**
     * Reset to 0 on pull-to-refresh; no other code here reads it.
     */
    int index_position = 0;
    /**
     * The request URLs hard-code offset=0, so every NEWS_LIST call here asks for the first page
     * regardless of this value.
     */
    int offset = 20;

    private ConnectionDetector cd;
    boolean isInternetPresent;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String ccurl;
    /**
     * Sent as the limit query value, so a NEWS_LIST request asks for at most 40 articles.
     */
    String limit = "40";
    /**
     * Category sent as cat_id on every NEWS_LIST request built here; the value is fixed in code.
     */
    String category_id = "11";

    private SwipeRefreshLayout swipeContainer;
    int data_limit = 50;
    ProgressDialog progressDialog;
    /**
     * UserActive and UserID come from the "Userid" preferences; only UserActive equal to "y"
     * counts as logged in. Bookmark mirrors the "value" key of the "bookmark" preferences, which
     * fetchbookmark sets to "add" or "remove".
     */
    String Bookmark, UserActive, UserID;
    /**
     * Message view shown in place of the list when there is no connection or the server answers
     * with status "N".
     */
    TextView record;

    /**
     * Inflates the layout, reads login state, starts the first fetch and wires pull-to-refresh.
     * The URL built here always starts at offset 0, and the fetch only runs when
     * ConnectionDetector reports a connection; otherwise the list is hidden and record tells the
     * user to pull down, which runs the same check again.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_current_news, container, false);

        // Built from the application context so the detector does not hold on to the activity.
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        swipeContainer = view.findViewById(R.id.swipe);
        recyclerview = view.findViewById(R.id.recyclerview_h);
        record = view.findViewById(R.id.record);

        // The three faces are loaded once per view creation and reused by the adapter in every
        // bind; the asset paths must exist or createFromAsset fails here before any fetch starts.
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // Empties the shared list so a recreated view does not show rows left by an earlier
        // instance before the new reply arrives.
        datelist.clear();

        SharedPreferences prefs = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        prefs.getString("title", "0");

        // Missing keys fall back to "1" for both values; since "1" is not "y", a user who never
        // logged in is treated as logged out.
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);

        UserActive = sharedpreferences.getString("UserActive", "1");
        UserID = sharedpreferences.getString("UserID", "1");

        // Example: with UserActive "y" and UserID "7" the query becomes
        // cmd=NEWS_LIST&cat_id=11&userid=7&limit=40&offset=0; a logged-out user gets the same
        // query without userid, and the reply parser then skips art_bookmark.
        if (UserActive.equals("y")) {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=0";
        } else {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=0";
        }

        Log.e("newsurl",ccurl);

        // The connectivity check is repeated here instead of reusing isInternetPresent, so the
        // decision uses the state at this point.
        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }

        //store the tab title
        cat_name = getString(R.string.currentnews_tab);

        // cat_name is assigned after fetchnews is started, but Volley delivers the reply later on
        // the main thread, so the value is in place before any row click passes it on as the
        // "tname" extra.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("titlename", cat_name);
        editor.commit();

        //bookmark
        SharedPreferences shared = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
        // Initial copy of the last bookmark result; the bookmark click handlers read this key
        // again after sending a request.
        Bookmark = shared.getString("value", "0");

        /*******Refresh****/
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The spinner is cleared at once, so the refresh fetch below runs without a
                // visible indicator; the list changes only when the reply arrives.
                swipeContainer.setRefreshing(false);

                // Rebuilds the URL from the current UserActive and UserID fields, which
                // onCreateView filled; the preferences are not read again, so a login made after
                // the view was created is not reflected here.
                if (UserActive.equals("y")) {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=0";
                } else {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=0";
                }

                // Resets the page position before a fresh first-page fetch.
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
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

    /**
     * Loads the first page and replaces the list's adapter. The reply is parsed into a new list;
     * status "S" fills it and shows the list, status "N" hides the list and shows the server's
     * description. The adapter is rebound whether or not parsing succeeded, so a bad reply leaves
     * an empty list on screen, while a network error only logs and keeps the old rows.
     */
    private void fetchnews(String url) {

        // A new queue per call; the finished listener below stops it once this one request
        // completes, so its worker threads do not outlive the request.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Volley delivers on the main thread, possibly after the fragment has left
                        // its activity; getActivity is then null and there is nothing to draw
                        // into.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);

                        // A reply equal to the exact text "Did not work!" is treated as a
                        // connection failure and only raises a toast; any other text is parsed.
                        if (response != null && !response.equals("Did not work!")) {
                            // A new list rather than clear(), made when the answer arrives. The
                            // current adapter keeps its old list until this answer replaces the
                            // adapter with one bound to the new list, and each answer fills its
                            // own list.
                            datelist = new ArrayList<CurrentNews>();
                            JSONObject returnObject = null;

                            // Non-JSON text becomes an empty object, so getString("header") below
                            // throws, the catch logs it, and the adapter is still rebound to the
                            // new empty list.
                            try {
                                returnObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                returnObject = new JSONObject();
                            }

                            Log.e("responseresponse", response);

                            try {
                                // getString also accepts a nested object, returning its JSON text,
                                // so header may arrive either as an object or as a JSON-encoded
                                // string and the next line parses both the same way.
                                String header = returnObject.getString("header");
                                JSONObject jsonobject = new JSONObject(header);
                                String resp_status = jsonobject.getString("resp_status");
                                // Status is compared without case, so "s" and "S" both take this
                                // branch; a status other than S or N changes no visibility and
                                // leaves the new list empty.
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = returnObject.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject currentobj = (JSONObject) jsonArray.get(i);
                                        // setTitle receives art_sort_title, which the rows display
                                        // as the headline. Each getString throws JSONException
                                        // when its key is missing, which ends the loop. Rows
                                        // already added stay in the list, and the catch below only
                                        // logs.
                                        currentNews.setTitle(currentobj.getString("art_sort_title"));
                                        currentNews.setId(currentobj.getString("art_id"));
                                        currentNews.setArt_sort_descr(currentobj.getString("art_sort_descr"));
                                        currentNews.setImage(currentobj.getString("art_image"));
                                        currentNews.setTime_hurs(currentobj.getString("time_hurs"));
                                        currentNews.setArt_video_duration(currentobj.getString("art_video_duration"));
                                        currentNews.setArt_video_url(currentobj.getString("art_video_url"));
                                        currentNews.setArt_video_key(currentobj.getString("art_video_key"));
                                        currentNews.setArt_video_link(currentobj.getString("art_video_link"));
                                        currentNews.setShort_url(currentobj.getString("shorturl"));
                                        currentNews.setContentType(currentobj.getString("art_content_type"));

                                        // art_bookmark is only read for logged-in users; for them
                                        // a missing key throws and ends the loop like any other
                                        // missing field. Only the exact value "s" marks a row as
                                        // bookmarked.
                                        if (UserActive.equals("y")) {
                                            String bookmark = currentobj.getString("art_bookmark");
                                            if (bookmark.equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                        } else {
                                            currentNews.setBmk(false);
                                        }

                                        Log.e("catname", currentobj.getString("art_image"));
                                        datelist.add(currentNews);

                                    }
                                    // Undoes the hidden state an earlier "N" reply or offline
                                    // start may have left.
                                    recyclerview.setVisibility(View.VISIBLE);
                                    record.setVisibility(View.GONE);
                                } else if (resp_status.equalsIgnoreCase("N")) {
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(jsonobject.getString("description"));

                                }
                            } catch (JSONException e) {
                                // Rows parsed before the failure stay in datelist and are still
                                // bound below.
                                e.printStackTrace();
                            }

                            try {
                                // A fresh layout manager is set before the adapter is built,
                                // because the adapter's constructor reads it from the RecyclerView
                                // to watch scrolling.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(linearLayoutManager);
                                // The adapter holds the same list object as datelist, which is why
                                // the click handlers can read datelist while the bind code reads
                                // stringArrayList.
                                recyclerViewAdapter = new RecyclerViewAdapter(datelist, recyclerview);
                                recyclerview.setAdapter(recyclerViewAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Shown only for the "Did not work!" reply; Volley errors go to the
                            // error listener instead.
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged; the list, record view and spinner keep their current state.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };
        queue.add(stringRequest);
    }

    /**
     * Appends another page to the current datelist and notifies the existing adapter, so it must
     * run after fetchnews has created recyclerViewAdapter. Unlike fetchnews it does not replace
     * the list, and a "N" status shows the message without hiding the rows already loaded.
     */
    private void fetchnews_loadmore(String url) {

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Same detached-fragment guard as in fetchnews; the reply is dropped when
                        // the fragment has no activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);

                        if (response != null && !response.equals("Did not work!")) {
                            JSONObject returnObject = null;

                            try {
                                returnObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // As in fetchnews, unparseable text ends in the JSONException
                                // catch below, so nothing is appended and setLoaded is not called.
                                returnObject = new JSONObject();
                            }

                            Log.e("responseresponse", response);

                            try {
                                String header = returnObject.getString("header");
                                JSONObject jsonobject = new JSONObject(header);
                                String resp_status = jsonobject.getString("resp_status");
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = returnObject.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                    // This loop reads the same keys as fetchnews except
                                    // art_content_type, so appended rows keep whatever content
                                    // type CurrentNews defaults to.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        currentNews = new CurrentNews();
                                        JSONObject currentobj = (JSONObject) jsonArray.get(i);
                                        currentNews.setTitle(currentobj.getString("art_sort_title"));
                                        currentNews.setId(currentobj.getString("art_id"));
                                        currentNews.setArt_sort_descr(currentobj.getString("art_sort_descr"));
                                        currentNews.setImage(currentobj.getString("art_image"));
                                        currentNews.setTime_hurs(currentobj.getString("time_hurs"));
                                        currentNews.setArt_video_duration(currentobj.getString("art_video_duration"));
                                        currentNews.setArt_video_url(currentobj.getString("art_video_url"));
                                        currentNews.setArt_video_key(currentobj.getString("art_video_key"));
                                        currentNews.setArt_video_link(currentobj.getString("art_video_link"));
                                        currentNews.setShort_url(currentobj.getString("shorturl"));

                                        if (UserActive.equals("y")) {
                                            String bookmark = currentobj.getString("art_bookmark");
                                            if (bookmark.equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                        } else {
                                            currentNews.setBmk(false);
                                        }


                                        Log.e("catname", currentobj.getString("art_image"));
                                        // Appends to the list the current adapter is bound to, so
                                        // the new rows appear after notifyDataSetChanged without
                                        // rebinding.
                                        datelist.add(currentNews);

                                    }

                                    // A full refresh rather than a range insert; every visible row
                                    // is bound again. setLoaded then clears isLoading so the
                                    // scroll listener can fire for the next threshold.
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    recyclerViewAdapter.setLoaded();

                                } else if (resp_status.equalsIgnoreCase("N")) {

                                    // The list stays visible here; record appears alongside it
                                    // with the server's description.
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(jsonobject.getString("description"));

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
        }) {
        };
        queue.add(stringRequest);
    }


    /**
     * Minimal adapter that shows only the title of each entry in the "date" view of
     * currentnews_item; it keeps the list reference given to its constructor.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        URL url;
        ArrayList<CurrentNews> bookimgList = new ArrayList<>();

        /**
         * The item id is simply the position, so ids change when entries move.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returning the position as the view type gives each row its own type, so RecyclerView
         * never reuses a holder from one position for another.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        //Constructor
        public CategoryAdapter(ArrayList<CurrentNews> fetch) {
            this.bookimgList = fetch;

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(View serverview) {
                super(serverview);
                Cattitle = serverview.findViewById(R.id.date);
                Catimg = serverview.findViewById(R.id.img);
            }
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
            return new CategoryAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            try {
                // Any failure while setting the title is logged and the row stays as inflated.
                holder.Cattitle.setText(bookimgList.get(position).getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return bookimgList.size();
        }
    }

    /**
     * Background loader that POSTs an empty form to the given URL with the Apache HTTP client and
     * fills the shared datelist from a reply in the same header/data shape. It reads fewer fields
     * than fetchnews (title, id, description, image) and its onPostExecute is empty, so no adapter
     * is notified when it finishes.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressBar1;
        private String xmlresults;
        String Url;

        public Magazinedate(String urls) {
            Url = urls;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Void doInBackground(Void... params) {
            try {

                // Runs on the background thread and empties the same static list that the adapters
                // display.
                datelist.clear();

                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Url);
                Log.e("magazineURL", Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // An empty parameter list still gives the POST a form-encoded body with no fields.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response;

                response = httpclient.execute(httppost);

                HttpEntity src = response.getEntity();
                xmlresults = EntityUtils.toString(src);

                JSONObject jsonObj = new JSONObject(xmlresults);
                Log.e("magazineURL", xmlresults);

                String header = jsonObj.getString("header");
                Log.e("header", String.valueOf(xmlresults));

                JSONObject headerObject = new JSONObject(header);
                String resp_status = headerObject.getString("resp_status");

                // Any status other than "S" leaves datelist empty after the clear above.
                if (resp_status.equalsIgnoreCase("S")) {

                    String data = jsonObj.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject currentobj = (JSONObject) jsonArray.get(i);
                        currentNews.setTitle(currentobj.getString("art_sort_title"));
                        currentNews.setId(currentobj.getString("art_id"));
                        currentNews.setArt_sort_descr(currentobj.getString("art_sort_descr"));
                        currentNews.setImage(currentobj.getString("art_image"));
                        Log.e("catname", currentobj.getString("art_image"));
                        datelist.add(currentNews);
                    }
                }

            } catch (ClientProtocolException e) {
                // Each failure is written to standard output only: "1" for a protocol error, "2"
                // plus a stack trace for an encoding error, and the exception text for anything
                // else, including JSON errors.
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
         * Does nothing, so the results stay in datelist until something else rebinds the list.
         */
        protected void onPostExecute(Void unused) {
        }
    }

    /**
     * Adapter for the news list: position 0 is a large header, entries that are null are drawn as
     * a loading row, and all others as item rows whose layout depends on whether the article has
     * an image and a video duration. Every row wires open, bookmark and share handlers that read
     * the article at the position captured at bind time.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<CurrentNews> stringArrayList;
        private int lastVisibleItem, totalItemCount;
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
         * stay distinct.
         */
        private final int VIEW_TYPE_LOADING = 1;
        private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
        // IF the view under inflation and population is header or Item
        private static final int TYPE_ITEM = 2;
        private Activity activity;
        /**
         * How many rows before the end the scroll listener starts treating the list as near its
         * end.
         */
        private int visibleThreshold = 20;
        private String[] date;

        /**
         * Expects the RecyclerView to already have a LinearLayoutManager; the cast and the scroll
         * listener both depend on it. Each construction adds another scroll listener to the same
         * RecyclerView, and earlier ones stay attached, each updating its own adapter's fields.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: with 40 rows and the last visible row at position 19, 40 <= 39 is
                    // false; once position 20 is visible, 40 <= 40 holds and isLoading is set. The
                    // listener only sets the flag, and reaching the threshold again does nothing
                    // until setLoaded clears it.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                    }
                }
            });
        }

        /**
         * Stores the callback; the scroll listener above only sets isLoading and does not call it.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Item rows and the plain CategoryAdapter share the currentnews_item layout; any view
            // type other than the three codes falls through to null.
            if (viewType == TYPE_ITEM) {
                //inflate your layout and pass it to view holder
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(view);

            } else if (viewType == TYPE_HEADER) {
                //inflate your layout and pass it to view holder
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                //inflate your layout and pass it to view holder
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Header binding: large image, bold title, description, time, bookmark box and a tap
            // target that opens the article. Only position 0 reaches this branch.
            if (holder instanceof HeaderViewHolder) {

                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                // The URL string is passed through java.net.URL first; an empty or scheme-less
                // string throws MalformedURLException and Glide is not called, so the image view
                // keeps whatever it last showed.
                final String headerurl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", headerurl);

                try {
                    URL url1 = new URL(headerurl);
                    Glide.with(getActivity())
                            .load(url1)
                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig)
                            .into(headerViewHolder.headerTitle);

                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }

                // Hidden when the article has no video duration; when there is one the icon keeps
                // the visibility set in the header layout.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    headerViewHolder.VdoHr.setVisibility(View.GONE);
                }
                headerViewHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerViewHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                headerViewHolder.arttitle.setTypeface(boldfont);
                headerViewHolder.title_des.setTypeface(normalfont);
                headerViewHolder.TimeHr.setTypeface(normalfont);

                // The position tag on the checkbox is set but not read by the handlers below,
                // which use the captured position instead.
                headerViewHolder.bookmark.setTag(Integer.valueOf(position));
                headerViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                // Routing rule shared by every row: a non-empty video link opens Videomp4Activity,
                // otherwise a non-empty video duration opens VideonewsActivity, otherwise
                // CurrentnewsActivity. Example: link "" and duration "02:10" goes to
                // VideonewsActivity with id, title, key, url and time stored first.
                headerViewHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    // commit writes synchronously, so the values are on disk
                                    // before startActivity and the detail screen reads this
                                    // article, not the previously opened one. Only newsid is
                                    // stored for a plain article.
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);

                                } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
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
                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();
                                //redirect to page
                                Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                intent.putExtra("tname", cat_name);
                                startActivity(intent);

                            }
                        } catch (Exception e) {
                            // Any failure, such as a null field or a position past the end of
                            // datelist, is logged and no screen opens.
                            e.printStackTrace();
                        }

                    }
                });

                //Bookmark check or not
                headerViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is tested without case here, while the reply parsers use exact
                        // "y"; a logged-out tap undoes the check and shows a dialog.
                        if (UserActive.equalsIgnoreCase("y")) {
                            // The checkbox has already toggled itself when onClick runs, so
                            // isChecked is the new state; it is copied into the article so a later
                            // rebind shows the same state.
                            if (headerViewHolder.bookmark.isChecked()) {
                                headerViewHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                headerViewHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }
                            // The same ADD_BOOKMARK command is sent for both checking and
                            // unchecking; fetchbookmark decides from the server's description
                            // whether it was an add or a remove.
                            String articleid = stringArrayList.get(position).getId();
                            //Call service for bookmark
                            String bookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + articleid;
                            fetchbookmark(bookmark);

                            // fetchbookmark replies asynchronously, so this read gets the value
                            // stored by the previous reply, not this one.
                            SharedPreferences shared = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                            Bookmark = shared.getString("value", "0");

                        } else {
                            // Unchecks the box the tap just checked, then explains why.
                            headerViewHolder.bookmark.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Info");
                            builder.setMessage("Please login to add bookmark");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();

                                        }
                                    });

                            AlertDialog alert1 = builder.create();
                            alert1.show();
                        }
                    }
                });
                //share with other apps
                headerViewHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stringArrayList.get(position).getId();

                        // Shares plain text built as title + ". For more details " + short URL;
                        // for title "Rates cut" and short URL "abc" the text is "Rates cut. For
                        // more details abc". The getId call above does nothing with its result.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }
                });

            } else if (holder instanceof LoadingViewHolder) {
                // Loading rows only start the indeterminate spinner; there is no data to bind.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);

            } else if (holder instanceof ItemViewHolder) {

                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // An empty image string selects the text-only block (lineartext) and hides the
                // image block; titles, time and bookmark use the Text-prefixed views of the same
                // item layout.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {

                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);
                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.Textbookmark.setTag(Integer.valueOf(position));
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());

                    final String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);

                    // In this branch imgurl is always empty, and new URL("") throws
                    // MalformedURLException, so the catch is taken and Glide is never called.
                    try {
                        URL url1 = new URL(imgurl);
                        Glide.with(getActivity())
                                .load(url1)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e1) {
                        e1.printStackTrace();
                    }

                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // Same routing as the header: video link first, then video duration, then
                    // plain article, all passed through MyPREFERENCES before the activity starts.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);

                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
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
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    //redirect to page
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", cat_name);
                                    startActivity(intent);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Same bookmark flow as the header, bound to the text block's checkbox.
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
                                String articleid = stringArrayList.get(position).getId();
                                //Call service for bookmark
                                String bookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + articleid;
                                fetchbookmark(bookmark);

                                SharedPreferences shared = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                Bookmark = shared.getString("value", "0");

                            } else {
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton(
                                        "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                            }
                                        });

                                AlertDialog alert1 = builder.create();
                                alert1.show();
                            }
                        }
                    });

                    //share with other apps
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stringArrayList.get(position).getId();

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }
                    });

                } else {

                    // Image rows split on video duration: empty hides the video icon, any other
                    // value shows it; the two conditions are complements, so every non-empty image
                    // takes one of them.
                    if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                        itemViewHolder.vdohr.setVisibility(View.GONE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                        itemViewHolder.bookmark.setTag(Integer.valueOf(position));
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        final String imgurl = stringArrayList.get(position).getImage();
                        Log.e("imgurl", imgurl);

                        try {
                            URL url1 = new URL(imgurl);
                            Glide.with(getActivity())
                                    .load(url1)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);

                        } catch (MalformedURLException e1) {
                            e1.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);
                        // Tap on the image block uses the same three-way routing as the other
                        // rows.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                            intent.putExtra("tname", cat_name);
                                            startActivity(intent);

                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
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
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        //redirect to page
                                        Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Same bookmark request as the other rows, but this handler does not
                        // re-read the "bookmark" preferences afterwards.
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
                                    String articleid = stringArrayList.get(position).getId();
                                    //Call service for bookmark
                                    String bookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + articleid;
                                    fetchbookmark(bookmark);


                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle("Info");
                                    builder.setMessage("Please login to add bookmark");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(
                                            "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();

                                                }
                                            });

                                    AlertDialog alert1 = builder.create();
                                    alert1.show();
                                }
                            }
                        });

                        //share with other apps
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stringArrayList.get(position).getId();

                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                sendIntent.setType("text/plain");
                                startActivity(sendIntent);
                            }
                        });

                    } else if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                        // Shown both here and again below, so the video icon is visible for any
                        // image row whose article has a duration.
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                        itemViewHolder.bookmark.setTag(Integer.valueOf(position));
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);

                        final String imgurl = stringArrayList.get(position).getImage();
                        Log.e("imgurl", imgurl);

                        try {
                            URL url1 = new URL(imgurl);
                            Glide.with(getActivity())
                                    .load(url1)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);

                        } catch (MalformedURLException e1) {
                            e1.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);
                        // Same three-way routing; since this row has a duration, it opens
                        // VideonewsActivity unless the article also has a video link.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                            intent.putExtra("tname", cat_name);
                                            startActivity(intent);

                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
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
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        //redirect to page
                                        Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                        intent.putExtra("tname", cat_name);
                                        startActivity(intent);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        // Same bookmark flow as the image row above, also without re-reading the
                        // preferences.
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
                                    String articleid = stringArrayList.get(position).getId();
                                    //Call service for bookmark
                                    String bookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + articleid;
                                    fetchbookmark(bookmark);

                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle("Info");
                                    builder.setMessage("Please login to add bookmark");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(
                                            "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();

                                                }
                                            });

                                    AlertDialog alert1 = builder.create();
                                    alert1.show();
                                }
                            }
                        });

                        //share with other apps
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stringArrayList.get(position).getId();
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                sendIntent.setType("text/plain");
                                startActivity(sendIntent);
                            }
                        });

                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The null check comes first, so a null entry is a loading row even at position 0;
            // otherwise position 0 is always the header, whatever the article is.
            CurrentNews currentNews = stringArrayList.get(position);
            if (currentNews == null) {
                return VIEW_TYPE_LOADING;
            } else if (position == 0) {
                //returning header
                return TYPE_HEADER;
            } else {
                //returning item
                return TYPE_ITEM;
            }
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Called after a load-more page has been appended, so the scroll listener can set
         * isLoading again at the next threshold.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * Looks up the header layout's views once per holder so binding does not search the tree
         * again.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            ImageView headerTitle;
            LinearLayout newsLayout;
            TextView arttitle;
            TextView TimeHr;
            ImageView VdoHr;
            TextView title_des;
            CheckBox bookmark;
            ImageView share;

            public HeaderViewHolder(View itemView) {
                super(itemView);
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
         * Holds the spinner of item_loading.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar1);
            }
        }

        /**
         * Holds both halves of currentnews_item: the image block (Cattitle, Catimg, vdohr,
         * bookmark, share, TimeHr) and the text-only block (Text-prefixed views); binding shows
         * one block and hides the other.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView Cattitle;
            TextView TextCattitle;
            ImageView vdohr;
            ImageView Catimg;
            CheckBox Textbookmark;
            CheckBox bookmark;
            ImageView Textshare;
            ImageView share;
            TextView TimeHr;
            TextView TextTimeHr;
            LinearLayout lineartext;
            LinearLayout linearimage;

            public ItemViewHolder(View serverView) {
                super(serverView);
                Cattitle = serverView.findViewById(R.id.titlee);
                TextCattitle = serverView.findViewById(R.id.texttitlee);
                vdohr = serverView.findViewById(R.id.vdohr);
                Catimg = serverView.findViewById(R.id.img);
                Textbookmark = serverView.findViewById(R.id.textbookmark);
                bookmark = serverView.findViewById(R.id.bookmark);
                Textshare = serverView.findViewById(R.id.texttshare);
                share = serverView.findViewById(R.id.tshare);
                TimeHr = serverView.findViewById(R.id.timehr);
                TextTimeHr = serverView.findViewById(R.id.texttimehr);
                lineartext = serverView.findViewById(R.id.lineartext);
                linearimage = serverView.findViewById(R.id.linearimage);


            }
        }
    }

    /**
     * Sends the ADD_BOOKMARK request and records the outcome. The header must contain both
     * resp_status and description, or the JSON catch skips everything below it. Only the two exact
     * descriptions, compared without case, change the stored value: "removed" stores "remove",
     * "added" stores "add", and any other text leaves the previous value.
     */
    private void fetchbookmark(String url) {

        // As in fetchnews, a one-request queue that stops itself when the request finishes.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A reply that arrives after the fragment leaves its activity is dropped,
                        // so no preference is written.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);

                        // Same "Did not work!" rule as the list fetch, with its own toast text.
                        if (response != null && !response.equals("Did not work!")) {
                            JSONObject returnObject = null;

                            try {
                                returnObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                returnObject = new JSONObject();
                            }

                            Log.e("responseresponse", response);

                            try {
                                String header = returnObject.getString("header");
                                JSONObject jsonobject = new JSONObject(header);
                                String resp_status = jsonobject.getString("resp_status");
                                // Read before the status test, so a header without description
                                // fails here even when the status is "S".
                                String description = jsonobject.getString("description");
                                Log.e("description", description);

                                if (resp_status.equalsIgnoreCase("S")) {
                                    // The parsed array is discarded; the call only checks that
                                    // data is a JSON array, and a non-array throws and skips the
                                    // description checks below.
                                    String data = returnObject.getString("data");
                                    new JSONArray(data);

                                }

                                // The description strings must match the server's text exactly
                                // apart from case; the result is stored with commit so the next
                                // read in a click handler sees it.
                                if (description.equalsIgnoreCase("This news removed in your bookmark list.")) {
                                    Bookmark = "remove";
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();
                                } else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {
                                    Bookmark = "add";
                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            // Reached only for the "Did not work!" reply; network errors go to the
                            // error listener and are only logged.
                            Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };
        queue.add(stringRequest);
    }

}
