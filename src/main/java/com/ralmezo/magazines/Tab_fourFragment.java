/*
 * Shows a scrolling list of news articles for category 1 and lets the user open, bookmark or share
 * each one. onCreateView builds a NEWS_LIST URL from the stored login state and calls fetchnews.
 * Its Volley response parses the JSON into CurrentNews entries in the static datelist and attaches
 * a new RecyclerViewAdapter; pull-to-refresh repeats the same first-page request.
 * fetchnews_loadmore appends later pages to datelist and notifies the existing adapter, so it
 * depends on an earlier fetchnews answer. Row taps pick one of three detail activities from the
 * entry's video fields and pass data through the "MyPrefs" preferences, while bookmark taps call
 * fetchbookmark, which stores the server's outcome in the "bookmark" preferences.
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

public class Tab_fourFragment extends Fragment {
    /**
     * Working holder for the parse loops. Each iteration assigns a new CurrentNews here before
     * filling it and adding it to datelist, so after a loop the field points at the last entry
     * parsed.
     */
    CurrentNews currentNews;
    ImageView imagess;
    /**
     * Declared but not assigned anywhere in this class; the list is shown through
     * recyclerViewAdapter instead.
     */
    CategoryAdapter categoryAdapter;
    String cat_name;
    /**
     * Replaced by a new instance on every successful fetchnews answer. fetchnews_loadmore calls
     * notifyDataSetChanged and setLoaded on whichever instance is current, so it needs one to
     * exist.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    RecyclerView recyclerview;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    ProgressDialog progressDialog;
    TextView record;
    private SwipeRefreshLayout swipeContainer;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Typeface boldfont,semiboldfont,normalfont;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * view. fetchnews swaps in a new list for each answer, fetchnews_loadmore and Magazinedate add
     * to whatever list it holds, and the row click handlers read entries from it by adapter
     * position.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<>();
    App_url url = new App_url();
    /**
     * Base of every request URL. Query parameters are appended straight after it, starting with
     * "cmd=", so whatever App_url.mobileApiUrl() returns must already end where the query begins.
     */
    String path = url.mobileApiUrl();
    int index_position = 0;
    int offset = 20;
    /**
     * Page size sent as the limit parameter of NEWS_LIST. It is kept as a String because it is
     * only ever concatenated into URLs.
     */
    String limit = "40";
    /**
     * Category sent as cat_id in every NEWS_LIST request built here, on first load and on refresh
     * alike.
     */
    String category_id = "1";
    int data_limit = 50;
    /**
     * Preferences file that carries a tapped article's id, title and video fields to the detail
     * activity being started. The values are committed before startActivity, so they are on disk
     * when that activity reads them.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * UserActive and UserID are read once from the "Userid" preferences in onCreateView and reused
     * by the refresh and bookmark handlers. ccurl holds the last list URL built, and Bookmark
     * mirrors the "value" entry of the "bookmark" preferences.
     */
    String UserID,UserActive,ccurl,Bookmark;
    /**
     * Name of the preferences file read for its "title" entry in onCreateView.
     */
    public static final String MyPREFEREN = "MyPref";

    /**
     * The system re-creates fragments through a public no-argument constructor, for example after
     * a configuration change, so this one must stay public and take no parameters.
     */
    public Tab_fourFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the list layout, loads the three fonts, reads the login state and starts the first
     * page request when a connection is present; otherwise it hides the list and shows a message
     * in record. fetchnews is asynchronous, so this method returns the view before any rows exist,
     * and the RecyclerView gets its layout manager and adapter only when the answer is handled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_current_news, container, false);
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        // isInternetPresent captures the connection state once. The branches below and the refresh
        // handler call cd.isConnectingToInternet() again, so they see the state at that moment.
        isInternetPresent = cd.isConnectingToInternet();
        swipeContainer = v.findViewById(R.id.swipe);
        recyclerview = v.findViewById(R.id.recyclerview_h);
        record = v.findViewById(R.id.record);
        // The fonts are loaded from assets each time the view is created and stored in fields. The
        // adapter applies them when it binds titles, descriptions and times.
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        // Empties the shared static list before the first request, so entries left from an earlier
        // view of this fragment are gone before the new answer arrives. Because datelist is
        // static, this also empties the list held by any adapter still built on it.
        datelist.clear();
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        String title = sharedPreferences1.getString("title", "0");

        // A UserActive value of "y" marks a logged-in user. The defaults of "1" send a user who
        // never logged in down the anonymous branches: no userid in the list URL, bookmarks forced
        // to unchecked, and a login prompt on a bookmark tap.
        SharedPreferences shared = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = (shared.getString("UserActive", "1"));
        UserID = (shared.getString("UserID", "1"));

        // Only a logged-in request includes userid, and that is the only case in which the parse
        // loop reads art_bookmark. For UserID "42" the query part is
        // "cmd=NEWS_LIST&cat_id=1&userid=42&limit=40&offset=0"; for an anonymous user the userid
        // pair is left out.
        if (UserActive.equals("y")) {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=" + "0";
        } else {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=" + "0";
        }
        Log.e("newsurl", ccurl);
        // With a connection, the list is made visible and the message hidden before the request
        // goes out. Without one, no request is made and the message asks the user to pull down,
        // which runs the refresh handler below.
        if (cd.isConnectingToInternet()){
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        }else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }

        // cat_name is sent as the "tname" extra to every detail activity opened from this list. It
        // is also saved under "titlename" in the "TITLE" preferences; commit writes synchronously,
        // so the value is stored before this method continues.
        cat_name = getString(R.string.national_tab);

        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE).edit();
        editor2.putString("titlename", cat_name);
        editor2.commit();

        // Seeds Bookmark with the last stored bookmark outcome, or "0" if none was ever stored.
        SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
        Bookmark = sharedPreferences2.getString("value", "0");

        // Refresh rebuilds the same first-page URL from the UserActive and UserID values read when
        // the view was created; it does not re-read the preferences. A successful answer then
        // replaces datelist and the adapter exactly as on first load.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the refresh spinner at once rather than when the answer arrives, so no
                // progress is shown while fetchnews runs.
                swipeContainer.setRefreshing(false);
                if (UserActive.equals("y")) {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=" + "0";
                } else {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=" + "0";
                }
                // Restarts paging from the first page, offset 0; fetchnews's response brings a
                // fresh list.
                index_position = 0;
                // If the connection is gone, the list is hidden and the message shown, and the
                // current datelist and adapter are left as they were.
                if (cd.isConnectingToInternet()){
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

        // Colours the refresh spinner cycles through while it is shown.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        return v;
    }

    /**
     * Requests one page and, on success, replaces everything shown: a fresh datelist is filled
     * from the answer and a new RecyclerViewAdapter is attached to it. Each call creates its own
     * request queue and stops it when its single request ends, so no queue keeps running between
     * calls.
     */
    private void fetchnews(final String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Volley calls the finished listener after success, error or cancellation alike, so this
        // queue's threads are stopped in every case once its one request is done.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The answer can arrive after the fragment has been detached, when
                        // getActivity() returns null. Returning here keeps the code below from
                        // building a layout manager or a toast with a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        // The exact text "Did not work!" counts as a failed call and only raises a
                        // toast, leaving the current list in place.
                        if (response != null && !response.equals("Did not work!")) {
                            // Reassigning when the answer arrives, instead of clearing, leaves the
                            // attached adapter holding the previous list until this answer builds
                            // a fresh adapter below, and each answer fills its own list.
                            datelist = new ArrayList<>();
                            // A body that is not JSON falls back to an empty object. Its
                            // getString("header") then throws, the catch below logs it, and the
                            // empty new list is still attached, so the RecyclerView ends up blank.
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                json = new JSONObject();
                            }

                            Log.e("responseresponse", response);

                            try {
                                // getString on a nested object returns that object's JSON text, so
                                // parsing it again works whether the server sends header as an
                                // object or as a string that holds JSON.
                                String header = json.getString("header");
                                JSONObject js = new JSONObject(header);
                                String resp_status = js.getString("resp_status");
                                // "S" means rows follow in data and the list is shown. "N" means
                                // there are no rows, and the header's description replaces the
                                // list. Any other status changes neither view, though an adapter
                                // is still attached below.
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = json.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                    // Each array element becomes one CurrentNews. A key missing
                                    // from an element makes getString throw, which ends the loop:
                                    // entries added before it stay, the visibility lines after the
                                    // loop are skipped, and the adapter setup below still runs.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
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
                                        // The bookmark flag is read only for logged-in users,
                                        // whose request carried userid. "s" means bookmarked and
                                        // any other value means not bookmarked. Anonymous users'
                                        // entries always start unchecked, and their elements are
                                        // never asked for art_bookmark.
                                        if (UserActive.equals("y")) {
                                            String art_bookmark = jsonObject.getString("art_bookmark");
                                            if (art_bookmark.equals("s")) {
                                                currentNews.setBmk(true);
                                            } else
                                                currentNews.setBmk(false);
                                        }
                                        else {
                                            currentNews.setBmk(false);
                                        }
                                        Log.e("catname", jsonObject.getString("art_image"));
                                        datelist.add(currentNews);
                                    }
                                    recyclerview.setVisibility(View.VISIBLE);
                                    record.setVisibility(View.GONE);
                                } else if (resp_status.equalsIgnoreCase("N")) {
                                    // The list is hidden so that the description in record is the
                                    // only content shown.
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(js.getString("description"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The layout manager must be set before the adapter is built. The
                            // RecyclerViewAdapter constructor reads
                            // recyclerView.getLayoutManager() and casts it to LinearLayoutManager
                            // for its scroll listener, so building it first would leave that
                            // listener with null.
                            try {
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(mLayoutManager);
                                // The adapter holds datelist by reference, so rows that
                                // fetchnews_loadmore later appends to this same list show up once
                                // it calls notifyDataSetChanged.
                                recyclerViewAdapter = new RecyclerViewAdapter(datelist, recyclerview);
                                recyclerview.setAdapter(recyclerViewAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Reached only for the "Did not work!" text or a null body. The toast
                            // uses the context that was checked as non-null above.
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A VolleyError covers failures such as no connection, a timeout or an
                        // HTTP error status. It is only logged here, so the list and message keep
                        // their previous state and the user gets no feedback.
                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }) {


        };
        requestQueue.add(stringRequest);
    }

    /**
     * Uses the same request, status handling and per-element parsing as fetchnews, but appends to
     * the current datelist instead of replacing it, and refreshes the existing adapter instead of
     * building a new one. It needs recyclerViewAdapter to have been created by an earlier
     * fetchnews answer, and datelist to still be the list that adapter holds.
     */
    private void fetchnews_loadmore(final String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        if (response != null && !response.equals("Did not work!")) {

                            // A non-JSON body falls back to an empty object, so
                            // getString("header") throws, the catch logs it, and neither the list
                            // nor the isLoading flag changes.
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                json = new JSONObject();
                            }

                            Log.e("responseresponse", response);

                            try {
                                String header = json.getString("header");
                                JSONObject js = new JSONObject(header);
                                String resp_status = js.getString("resp_status");
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = json.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                    // New entries go after the existing ones. With 40 rows already
                                    // shown and 40 received, positions 40 to 79 are the new rows,
                                    // and position 0 keeps the header layout.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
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
                                            String art_bookmark = jsonObject.getString("art_bookmark");
                                            if (art_bookmark.equals("s")) {
                                                currentNews.setBmk(true);
                                            } else
                                                currentNews.setBmk(false);
                                        }
                                        else {
                                            currentNews.setBmk(false);
                                        }
                                        Log.e("catname", jsonObject.getString("art_image"));
                                        datelist.add(currentNews);

                                    }
                                    // notifyDataSetChanged redraws every row from the grown list.
                                    // setLoaded then clears the adapter's isLoading flag so the
                                    // scroll listener can set it again on a later scroll.
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    recyclerViewAdapter.setLoaded();
                                } else if (resp_status.equalsIgnoreCase("N")) {
                                    // Unlike fetchnews, the list is not hidden here, so rows
                                    // already loaded stay visible alongside the description in
                                    // record.
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(js.getString("description"));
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
                }) {


        };
        requestQueue.add(stringRequest);
    }

    /**
     * Sends one ADD_BOOKMARK request and records the result. The server's description text decides
     * whether "remove" or "add" is stored under "value" in the "bookmark" preferences and in
     * Bookmark. The same command is sent whether the box was checked or unchecked, so the
     * description, not the request, tells which way the change went.
     */
    private void fetchbookmark(final String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Like the list requests, this uses a queue of its own that is stopped once its single
        // request has finished.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Guards the getSharedPreferences calls below, which need an attached
                        // activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        if (response != null && !response.equals("Did not work!")) {

                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                json = new JSONObject();
                            }

                            Log.e("responseresponse", response);

                            try {
                                String header = json.getString("header");
                                JSONObject js = new JSONObject(header);
                                String resp_status = js.getString("resp_status");
                                // description is read before the status is checked, so a header
                                // without it throws here and nothing is stored, whatever
                                // resp_status says.
                                String description = js.getString("description");
                                Log.e("description", description);
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = json.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                }
                                // The whole sentence has to match, ignoring case. Any other
                                // description leaves Bookmark and the stored value unchanged.
                                if (description.equalsIgnoreCase("This news removed in your bookmark list.")) {
                                    Bookmark = "remove";
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE).edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();
                                } else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {
                                    Bookmark = "add";
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE).edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Shown only for the "Did not work!" text or a null body; Volley
                            // errors go to onErrorResponse instead.
                            Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }) {


        };
        requestQueue.add(stringRequest);
    }

    /**
     * Binds only the title (getTitle) of each entry into currentnews_item.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        /**
         * Replaced in the constructor by the caller's list itself, not a copy, so later changes to
         * that list show after a notify.
         */
        ArrayList<CurrentNews> bookimgList = new ArrayList<>();
        URL url;

        public CategoryAdapter(ArrayList<CurrentNews> feedItemList) {
            this.bookimgList = feedItemList;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same row layout as the news rows of RecyclerViewAdapter but fills only the
            // date view.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
            return new CategoryAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
            // Any exception while binding is printed and the row keeps whatever text it had.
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
         * Returning the position gives every row its own view type. RecyclerView reuses a holder
         * only for rows of the same type, so each row gets a holder of its own, and holders are
         * not shared between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Ids equal positions, so an entry's id changes whenever rows before it are added or
         * removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(View v) {
                super(v);
                // The title text goes into the view with id date, and Catimg is looked up in the
                // same layout by id img.
                Cattitle = v.findViewById(R.id.date);
                Catimg = v.findViewById(R.id.img);
            }
        }
    }

    /**
     * AsyncTask that posts an empty form to Url on a background thread and fills datelist from the
     * answer, setting only the title, id, short description and image of each entry. It empties
     * datelist before the request and touches no views.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {
        private String xmlresults;
        String Url;
        private ProgressDialog mProgressBar1;

        public Magazinedate(String url) {
            // Url is the full request URL, used unchanged for the POST.
            this.Url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Runs on the background thread, so the shared static list is emptied off the main
                // thread.
                datelist.clear();
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(Url);
                Log.e("magazineURL", Url);
                List<NameValuePair> nameValuePairs_fore = new ArrayList<NameValuePair>();

                // An empty pair list still produces a form-encoded entity, so the POST is sent
                // with a form content type and no parameters.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs_fore));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();
                // EntityUtils.toString reads the whole body as one string. The parsing below
                // expects the same header, resp_status and data layout that fetchnews reads.
                xmlresults = EntityUtils.toString(httpEntity);
                JSONObject job = new JSONObject(xmlresults);
                Log.e("magazineURL", xmlresults);
                String header = job.getString("header");
                Log.e("header", String.valueOf(xmlresults));
                JSONObject js = new JSONObject(header);
                String resp_status = js.getString("resp_status");
                // Only an "S" status adds entries; any other status leaves datelist empty after
                // the clear above.
                if (resp_status.equalsIgnoreCase("S")) {
                    String data = job.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        currentNews.setTitle(jsonObject.getString("art_sort_title"));
                        currentNews.setId(jsonObject.getString("art_id"));
                        currentNews.setArt_sort_descr(jsonObject.getString("art_sort_descr"));
                        currentNews.setImage(jsonObject.getString("art_image"));
                        Log.e("catname", jsonObject.getString("art_image"));
                        datelist.add(currentNews);
                    }
                }
            } catch (ClientProtocolException e) {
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
        protected void onPostExecute(Void dummy) {


        }
    }



    /* recyclerView adapter */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Layout selectors: position 0 uses the header layout, a null entry uses the loading row,
         * and every other entry uses the news row. The values 0, 1 and 2 must stay distinct,
         * because onCreateViewHolder chooses the layout by comparing against them.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;

        private final int VIEW_TYPE_LOADING = 1;
        /**
         * visibleThreshold is the number of rows from the end at which the scroll listener sets
         * isLoading. totalItemCount and lastVisibleItem are recomputed on every scroll event.
         */
        private int totalItemCount,visibleThreshold = 20,lastVisibleItem;
        private Activity activity;
        private String[] date;
        private ArrayList<CurrentNews> stringArrayList;
        /**
         * Set by the scroll listener near the end of the list and cleared by setLoaded. While it
         * is true, further scrolls do not set it again.
         */
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;

        /**
         * Stores the listener passed in; it replaces any listener set before.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        /**
         * Inflates one of three layouts by view type and wraps it in the matching holder. It
         * returns null only for a type other than the three constants, which getItemViewType never
         * returns.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
                vh = new ItemViewHolder(v);
            } else if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                vh = new HeaderViewHolder(v);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                vh = new LoadingViewHolder(v);
            } else {
                return null;
            }
            return vh;
        }

        /**
         * The null check runs first, so a null entry is drawn as the loading row even at position
         * 0. For a list [a, b, null], positions 0, 1 and 2 give header, item and loading.
         */
        @Override
        public int getItemViewType(int position) {
            if (stringArrayList.get(position) == null) {
                return VIEW_TYPE_LOADING;
            }
            else if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        /**
         * Dispatches on the holder's class, which matches the view type chosen above. Listeners
         * are set again on every bind, replacing those left from the holder's previous row, and
         * each one captures the position as it was at bind time.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // new URL throws MalformedURLException for a string without a known protocol; the
                // catch leaves the image view without a Glide load. Otherwise Glide loads the
                // image in the background and shows the placeholder until it finishes, and on
                // failure too.
                String Url = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", Url);
                URL url = null;
                try {
                    url = new URL(Url);
                    Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }



                // An empty duration marks a non-video article, so its play indicator is hidden.
                String VdoHr = stringArrayList.get(position).getArt_video_duration();
                if (VdoHr.equalsIgnoreCase("")) {
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }

                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                // Bold is used for the header title and the regular font for its description and
                // time, matching the fonts loaded in onCreateView.
                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);

                headerHolder.bookmark.setTag(Integer.valueOf(position));
                // The checkbox is restored from the entry because a recycled holder still shows
                // the previous row's checked state.
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                // An empty video link with an empty duration opens CurrentnewsActivity with only
                // newsid saved. An empty link with a duration opens VideonewsActivity with id,
                // title, key, URL and hours. Any non-empty link opens Videomp4Activity with id,
                // title, vdolink and hours. An entry with link "" and duration "2:10" takes the
                // second path.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Entries are read from the static datelist, which is the list this
                            // adapter was built on when fetchnews attached it.
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                    editor2.putString("newsid", datelist.get(position).getId());
                                    editor2.commit();
                                    Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);
                                } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                    editor2.putString("newsid", datelist.get(position).getId());
                                    editor2.putString("newstitle", datelist.get(position).getTitle());
                                    editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                    editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor2.commit();
                                    Intent i = new Intent(getActivity(), VideonewsActivity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);
                                }
                            } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                editor2.putString("newsid", datelist.get(position).getId());
                                editor2.putString("newstitle", datelist.get(position).getTitle());
                                editor2.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                editor2.commit();

                                Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                i.putExtra("tname", cat_name);
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // A CheckBox has already flipped its own state by the time onClick runs, so
                // isChecked is the new state. It is copied into the entry so that a rebind shows
                // the same state. A logged-out user gets the box forced back to unchecked and a
                // dialog asking them to log in, and no request is sent.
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
                            // The user id goes in the id parameter. For UserID "42" and art_id
                            // "7", the query part is "cmd=ADD_BOOKMARK&id=42&art_id=7".
                            String url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                            fetchbookmark(url);
                            SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                            Bookmark = sharedPreferences2.getString("value", "0");
                        } else {
                            headerHolder.bookmark.setChecked(false);
                            // The dialog can be dismissed by its OK button or, since it is
                            // cancelable, by the back key or an outside touch.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Info");
                            builder.setMessage("Please login to add bookmark");
                            builder.setCancelable(true);
                            builder.setPositiveButton("OK", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                });
                // Shares the text "<title>. For more details <short URL>" as plain text. Any app
                // that handles ACTION_SEND for text/plain can receive it.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String art_id = stringArrayList.get(position).getId();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }
                });
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The loading row holds no data; it only runs an indeterminate progress animation.
                loadingViewHolder.progressBar.setIndeterminate(true);
            } else if (holder instanceof ItemViewHolder) {
                // News rows take one of three forms. An empty image URL gets the text-only layout.
                // Otherwise the image layout is used, and its video indicator vdohr is shown only
                // when the duration is non-empty. Each form binds its own set of views and
                // listeners.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                String imgUrl = stringArrayList.get(position).getImage();
                final String VdoHr = stringArrayList.get(position).getArt_video_duration();
                if (imgUrl.equalsIgnoreCase("")) {
                    // Both layouts are set on every bind, because a recycled holder may last have
                    // shown the other one.
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);
                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.Textbookmark.setTag(Integer.valueOf(position));
                    // Restores the text-layout checkbox from the entry so a recycled holder does
                    // not keep the previous row's state.
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());
                    String Url = stringArrayList.get(position).getImage();
                    Log.e("imgurl", Url);
                    URL url = null;
                    try {
                        url = new URL(Url);
                        Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // Semibold is used for the title of both news layouts; the time text keeps the
                    // layout's own font.
                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);
                    // Same three-way routing as the header: duration and video link decide between
                    // CurrentnewsActivity, VideonewsActivity and Videomp4Activity, with the values
                    // handed over through "MyPrefs".
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                        editor2.putString("newsid", datelist.get(position).getId());
                                        editor2.commit();
                                        Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                        editor2.putString("newsid", datelist.get(position).getId());
                                        editor2.putString("newstitle", datelist.get(position).getTitle());
                                        editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor2.commit();
                                        Intent i = new Intent(getActivity(), VideonewsActivity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    }
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                    editor2.putString("newsid", datelist.get(position).getId());
                                    editor2.putString("newstitle", datelist.get(position).getTitle());
                                    editor2.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor2.commit();

                                    Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Same bookmark flow as the header, acting on the text layout's checkbox: the
                    // new checked state is copied into the entry and ADD_BOOKMARK is sent, or a
                    // logged-out user is unchecked and prompted to log in.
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
                                String url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                                fetchbookmark(url);
                                SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                Bookmark = sharedPreferences2.getString("value", "0");
                            } else {
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                    });
                    // Shares the same title and short-URL text as the header's share button, from
                    // the text layout's share icon.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String art_id = stringArrayList.get(position).getId();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }
                    });
                } else {
                    // Image article without video: the indicator is hidden explicitly, since a
                    // recycled holder may have shown it for a video row.
                    if (VdoHr.equalsIgnoreCase("")) {
                        itemViewHolder.vdohr.setVisibility(View.GONE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                        itemViewHolder.bookmark.setTag(Integer.valueOf(position));
                        // Restores the image-layout checkbox from the entry for the same recycling
                        // reason.
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                        String Url = stringArrayList.get(position).getImage();
                        Log.e("imgurl", Url);
                        URL url = null;
                        try {
                            url = new URL(Url);
                            Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        itemViewHolder.Cattitle.setTypeface(semiboldfont);
                        // Tapping anywhere in the image layout runs the same three-way routing by
                        // video link and duration.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                            editor2.putString("newsid", datelist.get(position).getId());
                                            editor2.commit();
                                            Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                            editor2.putString("newsid", datelist.get(position).getId());
                                            editor2.putString("newstitle", datelist.get(position).getTitle());
                                            editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor2.commit();
                                            Intent i = new Intent(getActivity(), VideonewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        }
                                    } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                        editor2.putString("newsid", datelist.get(position).getId());
                                        editor2.putString("newstitle", datelist.get(position).getTitle());
                                        editor2.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor2.commit();

                                        Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Same bookmark toggle as the header, but it does not re-read the
                        // "bookmark" preferences into Bookmark afterwards.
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
                                    String url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                                    fetchbookmark(url);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle("Info");
                                    builder.setMessage("Please login to add bookmark");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton("OK", new
                                            DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }
                        });
                        // Shares the entry's title and short URL as plain text.
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String art_id = stringArrayList.get(position).getId();
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                sendIntent.setType("text/plain");
                                startActivity(sendIntent);
                            }
                        });
                    } else if (!VdoHr.equalsIgnoreCase("")) {
                        // Video article: the indicator is made visible again, since a recycled
                        // holder may have hidden it for a non-video row.
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                        itemViewHolder.bookmark.setTag(Integer.valueOf(position));
                        // The checkbox state comes from the entry, which the bookmark handler
                        // below updates on each toggle.
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                        String Url = stringArrayList.get(position).getImage();
                        Log.e("imgurl", Url);
                        URL url = null;
                        try {
                            url = new URL(Url);
                            Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        itemViewHolder.Cattitle.setTypeface(semiboldfont);
                        // The routing still checks the video link first, so a video row that also
                        // has a link opens Videomp4Activity instead of VideonewsActivity.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                            editor2.putString("newsid", datelist.get(position).getId());
                                            editor2.commit();
                                            Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                            editor2.putString("newsid", datelist.get(position).getId());
                                            editor2.putString("newstitle", datelist.get(position).getTitle());
                                            editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor2.commit();
                                            Intent i = new Intent(getActivity(), VideonewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        }
                                    } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                        editor2.putString("newsid", datelist.get(position).getId());
                                        editor2.putString("newstitle", datelist.get(position).getTitle());
                                        editor2.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor2.commit();

                                        Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Same bookmark toggle and login prompt as the other image-layout branch.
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
                                    String url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + art_id;
                                    fetchbookmark(url);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle("Info");
                                    builder.setMessage("Please login to add bookmark");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton("OK", new
                                            DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }
                        });
                        // Same share text as the other layouts: title, the fixed phrase, then the
                        // short URL.
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String art_id = stringArrayList.get(position).getId();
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

        /**
         * Keeps the caller's list itself, not a copy, so entries added to it appear after a
         * notify. The RecyclerView must already have a LinearLayoutManager, because it is cast
         * here and used by the scroll listener. Each adapter built this way adds its own listener
         * to the RecyclerView it is given.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> list, RecyclerView recyclerView) {
            this.stringArrayList = list;
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: with 40 rows and row 20 as the last one visible, 40 <= 20 + 20
                    // holds and isLoading becomes true. It stays true until setLoaded is called.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        isLoading = true;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty, so the RecyclerView can query the adapter before any
            // list is set.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Called by fetchnews_loadmore after it appends a page, so the scroll listener can set
         * isLoading again.
         */
        public void setLoaded() {
            isLoading = false;
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            /**
             * headerTitle is the ImageView that receives the article image, and VdoHr is the play
             * indicator hidden for non-video articles.
             */
            ImageView headerTitle,share,VdoHr;
            TextView arttitle,TimeHr;
            LinearLayout newsLayout;
            TextView title_des;
            CheckBox bookmark;

            public HeaderViewHolder(View v) {
                super(v);
                // The ids are looked up in R.layout.header; newsLayout is the area whose tap opens
                // the article.
                newsLayout = v.findViewById(R.id.newsLayout);
                headerTitle = v.findViewById(R.id.titleimg);
                arttitle = v.findViewById(R.id.art_title);
                TimeHr = v.findViewById(R.id.timehr);
                VdoHr = v.findViewById(R.id.headervdohr);
                title_des = v.findViewById(R.id.title_des);
                bookmark = v.findViewById(R.id.bookmark);
                share = v.findViewById(R.id.share);
            }
        }


        /* loadmore   */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            /**
             * Looked up by id progressBar1 in R.layout.item_loading and set to indeterminate on
             * every bind.
             */
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }

        /* news   */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Two parallel sets of views live in this holder. The Text-prefixed ones belong to the
             * text-only layout lineartext, and the others to the image layout linearimage;
             * onBindViewHolder fills only the set whose layout it makes visible.
             */
            TextView Cattitle;
            TextView TextCattitle;
            ImageView vdohr;
            ImageView Catimg;
            CheckBox bookmark;
            CheckBox Textbookmark;
            ImageView Textshare;
            ImageView share;
            TextView TimeHr;
            TextView TextTimeHr;
            LinearLayout lineartext;
            LinearLayout linearimage;

            public ItemViewHolder(View v) {
                super(v);
                Cattitle = v.findViewById(R.id.titlee);
                TextCattitle = v.findViewById(R.id.texttitlee);
                vdohr = v.findViewById(R.id.vdohr);
                Catimg = v.findViewById(R.id.img);
                Textbookmark = v.findViewById(R.id.textbookmark);
                bookmark = v.findViewById(R.id.bookmark);
                Textshare = v.findViewById(R.id.texttshare);
                share = v.findViewById(R.id.tshare);
                // TimeHr and TextTimeHr are the time views of the image and text layouts, found by
                // ids timehr and texttimehr.
                TimeHr = v.findViewById(R.id.timehr);
                TextTimeHr = v.findViewById(R.id.texttimehr);
                lineartext = v.findViewById(R.id.lineartext);
                linearimage = v.findViewById(R.id.linearimage);
            }
        }
    }
}
