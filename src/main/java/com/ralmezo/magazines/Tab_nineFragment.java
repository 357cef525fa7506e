/*
 * Loads a list of news articles for one fixed category from a JSON web API and shows them in a
 * RecyclerView with pull-to-refresh. onCreateView builds the NEWS_LIST request URL, adding the
 * user id only when the stored UserActive flag is "y", and passes it to fetchnews, which parses
 * the "data" array into CurrentNews objects in the static datelist and installs a new
 * RecyclerViewAdapter over that list. The adapter draws position 0 as a large header and every
 * other entry in one of three item layouts, picked by whether the article has an image and a video
 * duration. Tapping a row writes the article's fields to the "MyPrefs" preferences and then opens
 * a text, video or mp4 activity. The bookmark and share controls call fetchbookmark or start a
 * plain-text send intent. fetchnews_loadmore appends to the same list object and needs an adapter
 * that an earlier fetchnews call built.
 */
package com.ralmezo.magazines;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
 * The fragment keeps its list state partly in instance fields and partly in the static datelist,
 * so every instance of this class reads and replaces the same list.
 */
public class Tab_nineFragment extends Fragment {

    /**
     * Every request URL in this class is built by appending "cmd=..." query text directly to this
     * prefix, so the prefix must already end where parameters can follow.
     */
    App_url url = new App_url();
    String path = url.mobileApiUrl();
    RecyclerView recyclerview;
    /**
     * Holds the most recent NEWS_LIST URL. onCreateView and the refresh listener both rebuild it
     * before calling fetchnews.
     */
    String ccurl;
    Typeface normalfont, semiboldfont, boldfont;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    /**
     * index_position is set back to 0 by the refresh listener, matching the "offset=0" that every
     * refreshed URL carries.
     */
    int index_position = 0, offset = 20;
    /**
     * Reused as the scratch object for each parsed row. Each loop pass assigns a new CurrentNews
     * before filling it, so entries already added to the list are never overwritten.
     */
    CurrentNews currentNews;
    /**
     * Static, so one list reference is shared by every instance of this fragment and survives view
     * re-creation. fetchnews replaces the reference with a new list, and the row click handlers
     * index into it by adapter position, which matches the adapter's own list only while both
     * point at the same object.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();
    /**
     * Sent as the "limit" parameter of every NEWS_LIST URL, so each page asks for 40 articles.
     */
    String limit = "40";
    /**
     * Sent as "cat_id" in every NEWS_LIST URL. This fragment always requests this single category.
     */
    String category_id = "1";

    /**
     * Read once in onCreateView from the "Userid" preferences. Only the exact value "y" enables
     * the user-specific URL, bookmark flags and bookmark requests; the missing-key default "1"
     * therefore counts as not logged in.
     */
    String UserActive;
    /**
     * Sent as "userid" in list URLs and as "id" in ADD_BOOKMARK URLs. It is only meaningful when
     * UserActive is "y".
     */
    String UserID;
    int data_limit = 50;
    ProgressDialog progressDialog;
    RecyclerViewAdapter recyclerViewAdapter;
    TextView record;
    ImageView imagess;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Mirrors key "value" of the "bookmark" preferences. fetchbookmark sets it to "add" or
     * "remove" from the server's description text, and onCreateView loads it with default "0".
     */
    String Bookmark;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String cat_name;
    /**
     * Preferences file where a tapped article's id, title and video fields are written just before
     * a detail activity is started.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Preferences file read for key "title" when the view is created.
     */
    public static final String MyPREFEREN = "MyPref";

    CategoryAdapter categoryAdapter;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after
     * process death or a configuration change.
     */
    public Tab_nineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain the views with ids swipe, recyclerview_h and record that are
        // looked up below. Passing false leaves attaching the view to the fragment manager.
        View rootView = inflater.inflate(R.layout.fragment_current_news, container, false);
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        // This stores a connectivity snapshot taken at view creation. The branches below query the
        // detector again rather than reading this field.
        isInternetPresent = cd.isConnectingToInternet();
        swipeContainer = rootView.findViewById(R.id.swipe);
        recyclerview = rootView.findViewById(R.id.recyclerview_h);
        record = rootView.findViewById(R.id.record);

        /**
         * font
         */
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // Empties the shared static list so a re-created view starts with no articles until the
        // first response replaces the list.
        datelist.clear();

        SharedPreferences sp = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        String magid = sp.getString("title", "0");

        SharedPreferences UsersSp = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        // The default "1" is used when no login has been stored. Because it is not "y", a fresh
        // install follows the anonymous URL branch below.
        UserActive = UsersSp.getString("UserActive", "1");
        UserID = UsersSp.getString("UserID", "1");


        // Example: with UserActive "y" and UserID "42" the URL becomes path +
        // "cmd=NEWS_LIST&cat_id=1&userid=42&limit=40&offset=0". Values are concatenated without
        // URL encoding, so they must already be safe in a query string.
        if (UserActive.equals("y")) {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=0";
        } else {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=0";
        }

        Log.e("newsurl", ccurl);
        // When offline, no request is sent and no adapter is attached, so the list stays empty
        // until a later pull-to-refresh finds a connection.
        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }
        // Used as the "tname" extra for every detail activity opened from this list, and saved
        // below under "titlename".
        cat_name = getString(R.string.national_tab);

        // commit() writes synchronously on the main thread, so the title is stored before this
        // method returns. It is rewritten each time the view is created.
        SharedPreferences pref = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("titlename", cat_name);
        editor.commit();
        // Loads the last bookmark result stored by fetchbookmark, or "0" if none has been stored
        // yet.
        SharedPreferences sp22 = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
        Bookmark = sp22.getString("value", "0");
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of when the response arrives. The new
                // request runs in the background and its result replaces the adapter when it
                // lands.
                swipeContainer.setRefreshing(false);

                // Uses UserActive and UserID exactly as they were read in onCreateView. They are
                // not reread from preferences on refresh.
                if (UserActive.equals("y")) {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=0";
                } else {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=0";
                }

                // The paging position is reset, because the refreshed request starts again at
                // offset 0.
                index_position = 0;
                // Connectivity is checked again on each refresh, so pulling down after a
                // connection returns sends the first request and hides the offline message.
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
        // The refresh spinner cycles through these four framework colours while it is visible.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return rootView;
    }



    /**
     * Loads the first page from urls and builds a fresh adapter over datelist. Volley delivers
     * responses on the main thread, so views are changed directly here. The adapter is built even
     * when the status is "N" or parsing stops early, so the list then shows whatever this
     * response's new datelist holds.
     */
    private void fetchnews(String urls) {

        //Creating a string request
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // A fresh queue is created for each call. The finished listener stops it after its single
        // request completes, so the dispatcher threads of each queue end once its one response or
        // error has been delivered.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", urls);
        // A plain GET whose body is delivered as a String. The empty anonymous subclass body
        // changes nothing, so Volley's default headers, caching and retry policy apply.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // If the fragment was detached before the response arrived, getActivity()
                        // is null. Returning here keeps the later LayoutManager, Toast and
                        // preference calls from receiving a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);

                        // The exact text "Did not work!" is treated like a failed connection and
                        // produces the toast in the else branch rather than a parse attempt.
                        if (response != null && !(response.equals("Did not work!"))) {

                            // A new list object is used instead of clear(), made when the response
                            // arrives. The current adapter keeps the old list until this response
                            // builds a new adapter around the new one, and each response fills its
                            // own list.
                            datelist = new ArrayList<>();
                            //getting the whole json object from the response
                            JSONObject obj = null;
                            // A body that is not JSON leaves obj as an empty object.
                            // getString("header") below then throws, the catch skips parsing, and
                            // the adapter is still built over the new empty list.
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                obj = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                // The header is read as a string and parsed again. getString
                                // returns the JSON text of a nested object, so this works whether
                                // the server sends the header as an object or as an encoded
                                // string.
                                String headerstatus = obj.getString("header");

                                JSONObject jstatus = new JSONObject(headerstatus);
                                String respstatus = jstatus.getString("resp_status");
                                // Only "S" (any case) fills the list and "N" shows the server's
                                // message. Any other status leaves the views as they were, but an
                                // adapter over the empty new list is still installed below.
                                if (respstatus.equalsIgnoreCase("S")) {

                                    String data = obj.getString("data");
                                    JSONArray heroArray = new JSONArray(data);

                                    // Every element must be a JSON object carrying all the keys
                                    // read below. A missing key throws JSONException, which ends
                                    // the loop. For example, if element 3 lacks "shorturl",
                                    // elements 0 to 2 are kept and shown.
                                    for (int i = 0; i < heroArray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject heroObject = (JSONObject) heroArray.get(i);

                                        currentNews.setTitle(heroObject.getString("art_sort_title"));
                                        currentNews.setId(heroObject.getString("art_id"));
                                        currentNews.setArt_sort_descr(heroObject.getString("art_sort_descr"));
                                        currentNews.setImage(heroObject.getString("art_image"));
                                        currentNews.setTime_hurs(heroObject.getString("time_hurs"));
                                        currentNews.setArt_video_duration(heroObject.getString("art_video_duration"));
                                        currentNews.setArt_video_url(heroObject.getString("art_video_url"));
                                        currentNews.setArt_video_key(heroObject.getString("art_video_key"));
                                        currentNews.setArt_video_link(heroObject.getString("art_video_link"));
                                        currentNews.setShort_url(heroObject.getString("shorturl"));
                                        // "art_bookmark" is read only for logged-in users, so
                                        // anonymous responses may omit it. An entry is marked
                                        // bookmarked only when the value is exactly "s".
                                        if (UserActive.equals("y")) {
                                            if (heroObject.getString("art_bookmark").equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                        } else {
                                            currentNews.setBmk(false);
                                        }
                                        Log.e("catname", heroObject.getString("art_image"));
                                        datelist.add(currentNews);

                                    }

                                    // The list is made visible only after the whole array has been
                                    // parsed. An exception partway through skips these two calls,
                                    // leaving the visibility set by onCreateView or the refresh
                                    // listener.
                                    recyclerview.setVisibility(View.VISIBLE);
                                    record.setVisibility(View.GONE);

                                } else if (respstatus.equalsIgnoreCase("N")) {
                                    JSONObject headerObject = null;
                                    // The list is hidden and the header's "description" text is
                                    // shown in its place, so an empty category shows the server's
                                    // wording.
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);
                                    String header = obj.getString("header");
                                    headerObject = new JSONObject(header);
                                    String description = headerObject.getString("description");

                                    record.setText(description);

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // The layout manager must be set before the adapter is
                                // constructed, because RecyclerViewAdapter's constructor reads
                                // recyclerView.getLayoutManager() and casts it to
                                // LinearLayoutManager for its scroll listener.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(layoutManager);
                                // Each call creates a new adapter over this response's list. The
                                // adapter constructor also adds another scroll listener to the
                                // same RecyclerView, so listeners accumulate with each successful
                                // fetch.
                                recyclerViewAdapter = new RecyclerViewAdapter(datelist, recyclerview);
                                recyclerview.setAdapter(recyclerViewAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Shown for a null body or the "Did not work!" text. The list and
                            // message views are left unchanged.
                            Toast toast = Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged. No view changes, and the
                        // refresh spinner was already stopped when the request was sent.
                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }

        ) {

        };

        requestQueue.add(stringRequest);
    }

    /**
     * Uses the same request and parsing steps as fetchnews but appends rows to the existing
     * datelist instead of replacing it. recyclerViewAdapter must already exist and must hold this
     * same list object, which is the case after a successful fetchnews, so that
     * notifyDataSetChanged shows the appended rows.
     */
    private void fetchnews_loadmore(String urls) {

        //Creating a string request
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // As in fetchnews, a separate queue is stopped after its single request has finished.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", urls);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Skips all view and adapter work when the fragment has already been
                        // detached.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);

                        if (response != null && !(response.equals("Did not work!"))) {

                            //getting the whole json object from the response
                            JSONObject obj = null;
                            // A non-JSON body becomes an empty object, whose missing "header"
                            // throws below, so nothing is appended and the adapter is not
                            // notified.
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                obj = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                String headerstatus = obj.getString("header");

                                JSONObject jstatus = new JSONObject(headerstatus);
                                String respstatus = jstatus.getString("resp_status");
                                // For "S", new rows go after the rows already present. For
                                // example, with 40 rows shown and 40 returned, the new rows take
                                // positions 40 to 79.
                                if (respstatus.equalsIgnoreCase("S")) {

                                    String data = obj.getString("data");
                                    JSONArray heroArray = new JSONArray(data);

                                    // A missing key on any element ends the loop early. The rows
                                    // added before it stay in the list, but the
                                    // notifyDataSetChanged and setLoaded calls after the loop are
                                    // skipped.
                                    for (int i = 0; i < heroArray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject heroObject = (JSONObject) heroArray.get(i);


                                        currentNews.setTitle(heroObject.getString("art_sort_title"));
                                        currentNews.setId(heroObject.getString("art_id"));
                                        currentNews.setArt_sort_descr(heroObject.getString("art_sort_descr"));
                                        currentNews.setImage(heroObject.getString("art_image"));
                                        currentNews.setTime_hurs(heroObject.getString("time_hurs"));
                                        currentNews.setArt_video_duration(heroObject.getString("art_video_duration"));
                                        currentNews.setArt_video_url(heroObject.getString("art_video_url"));
                                        currentNews.setArt_video_key(heroObject.getString("art_video_key"));
                                        currentNews.setArt_video_link(heroObject.getString("art_video_link"));
                                        currentNews.setShort_url(heroObject.getString("shorturl"));
                                        // Bookmark flags follow the same rule as in fetchnews:
                                        // only for a logged-in user and only when the value is
                                        // "s".
                                        if (UserActive.equals("y")) {
                                            if (heroObject.getString("art_bookmark").equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                        } else {
                                            currentNews.setBmk(false);
                                        }
                                        Log.e("catname", heroObject.getString("art_image"));
                                        datelist.add(currentNews);

                                    }
                                    // A full rebind redraws every row, including the header at
                                    // position 0. setLoaded then clears the adapter's isLoading
                                    // flag so the scroll listener can set it again near the new
                                    // end.
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    recyclerViewAdapter.setLoaded();

                                } else if (respstatus.equalsIgnoreCase("N")) {
                                    JSONObject headerObject = null;
                                    // For "N", the message view is shown but the list is not
                                    // hidden, so the rows already loaded stay on screen with the
                                    // message.
                                    record.setVisibility(View.VISIBLE);
                                    String header = obj.getString("header");
                                    headerObject = new JSONObject(header);
                                    String description = headerObject.getString("description");

                                    record.setText(description);

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Null or "Did not work!" bodies only show a toast, and isLoading is
                            // not cleared.
                            Toast toast = Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT);
                            toast.show();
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

        requestQueue.add(stringRequest);
    }


    /**
     * Sends an ADD_BOOKMARK request for one article and records the outcome from the header's
     * "description". An exact match of the removed or added sentence (any case) stores "remove" or
     * "add" in the Bookmark field and under "value" in the "bookmark" preferences. Any other
     * description leaves both unchanged. The request is asynchronous, so callers that read the
     * preference straight after calling this see the value stored by an earlier response.
     */
    private void fetchbookmark(String urls) {

        //Creating a string request
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // The per-call queue is stopped once this single request has finished.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url", urls);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A detached fragment has no context for the preference writes below, so
                        // the response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);

                        if (response != null && !(response.equals("Did not work!"))) {

                            //getting the whole json object from the response
                            JSONObject obj = null;
                            // A non-JSON body becomes an empty object, so the header lookup throws
                            // and no bookmark state is stored.
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                obj = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                String headerstatus = obj.getString("header");

                                JSONObject jstatus = new JSONObject(headerstatus);
                                String respstatus = jstatus.getString("resp_status");
                                // "description" is required even on success. If it is missing, the
                                // JSONException skips both comparisons below.
                                String respdescrip = jstatus.getString("description");
                                Log.e("description", respdescrip);
                                // On "S" the "data" value must parse as a JSON array. If it does
                                // not, the exception skips the description checks, so nothing is
                                // stored.
                                if (respstatus.equalsIgnoreCase("S")) {

                                    String data = obj.getString("data");
                                    JSONArray heroArray = new JSONArray(data);
                                }

                                // Matching is on the full sentence, ignoring case only. Any change
                                // in the server's wording means neither branch runs.
                                if (respdescrip.equalsIgnoreCase("This news removed in your bookmark list.")) {
                                    Bookmark = "remove";
                                    SharedPreferences sp = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    Editor bookedit = sp.edit();
                                    bookedit.putString("value", Bookmark);
                                    // commit() stores the value synchronously, so a read of the
                                    // "bookmark" preferences after this response handler sees the
                                    // new state.
                                    bookedit.commit();
                                } else if (respdescrip.equalsIgnoreCase("This news added in your bookmark list.")) {
                                    Bookmark = "add";
                                    SharedPreferences sp = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    Editor bookedit = sp.edit();
                                    bookedit.putString("value", Bookmark);
                                    bookedit.commit();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The checkbox and the CurrentNews flag were already changed when the
                            // user tapped, so this failure path does not revert them.
                            Toast toast = Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, and the checkbox keeps the state the tap gave
                        // it.
                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }

        ) {

        };

        requestQueue.add(stringRequest);
    }

    /**
     * A minimal adapter that puts each entry's title into the "date" TextView of currentnews_item.
     * The image view is looked up but not loaded in onBindViewHolder.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        URL url;
        /**
         * The empty initial list is replaced by whatever the constructor receives.
         */
        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();


        public CategoryAdapter(ArrayList<CurrentNews> bookimgList) {
            this.bookimgList = bookimgList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int i) {
            // Any exception while binding, such as a null entry, is printed and the holder keeps
            // the text from its previous binding.
            try {


                holder.Cattitle.setText(bookimgList.get(i).getTitle());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return bookimgList.size();
        }

        /**
         * Item ids equal positions, so an id follows the position rather than the article.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView never reuses a
         * holder from one position at another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Both views come from currentnews_item. Only the title view is filled by this adapter.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView Cattitle;
            public ImageView Catimg;


            public ViewHolder(View itemView) {
                super(itemView);

                Cattitle = (TextView)

                        itemView.findViewById(R.id.date);
                Catimg = (ImageView)

                        itemView.findViewById(R.id.img);


            }
        }
    }


    /**
     * Adapter for the main list. Position 0 becomes a header holder, null entries become loading
     * rows and all other entries become item holders. Row taps, bookmark toggles and share buttons
     * are attached during binding with the bound position captured. The constructor registers a
     * scroll listener that sets isLoading when the user nears the end, and setLoaded clears it.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * The list passed in by fetchnews, which is the same object as datelist at that moment.
         * fetchnews_loadmore appends to it in place.
         */
        private ArrayList<CurrentNews> stringArrayList;

        /**
         * The number of rows from the end at which loading is flagged. Example: with 40 rows and
         * position 20 as the last visible one, 40 <= 20 + 20, so isLoading becomes true.
         */
        private int visibleThreshold = 20;
        /**
         * Both are refreshed from the layout manager on every scroll callback.
         */
        private int lastVisibleItem, totalItemCount;
        /**
         * Set by the scroll listener once the end is near and cleared only by setLoaded, so it
         * stays true until a load-more response has been handled.
         */
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;

        private Activity activity;
        private String[] date;

        /**
         * The view type codes: header 0, loading 1, item 2. onCreateViewHolder inflates a layout
         * only for these three values.
         */
        private final int VIEW_TYPE_LOADING = 1;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        /**
         * The RecyclerView must already have a LinearLayoutManager, or a subclass of it, when this
         * runs. The cast happens here and the listener below uses the result on every scroll.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();




            // Each construction adds one more listener to the RecyclerView. A listener from an
            // earlier adapter keeps updating that earlier adapter's own fields.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The layout manager's item count comes from this adapter, so totalItemCount
                    // equals the number of list entries including any null loading entries.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Marks loading once the end is near; no further page is requested here
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                    }

                }

            });

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the layout for the type reported by getItemViewType. An unknown type
            // returns null.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // The null check comes first, so a null entry is a loading row even at position 0.
            // Example: [a, b, null] gives header, item, loading.
            if (stringArrayList.get(position) == null) {
                return VIEW_TYPE_LOADING;
            } else if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Binding is dispatched on the holder's class, matching the three layouts created in
            // onCreateViewHolder.
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The image string must be an absolute URL. An empty or malformed value throws
                // MalformedURLException, Glide is skipped, and the ImageView keeps whatever it
                // showed before.
                String image = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", image);
                URL url = null;
                try {
                    url = new URL(image);
                    // Glide is tied to the hosting activity and shows the large placeholder while
                    // loading and on failure.
                    Glide.with(getActivity()).
                            load(url).
                            placeholder(R.drawable.noimagebig).
                            error(R.drawable.noimagebig).
                            into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // The video-duration icon is hidden when the duration is empty. This branch never
                // makes it visible again, so a header holder stays without the icon once this has
                // happened.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }
                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);
                headerHolder.bookmark.setTag(position);
                // setChecked here restores the stored flag without triggering the OnClickListener
                // below, because click listeners run only on user taps.
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                // The click handler reads datelist at the position captured during binding. This
                // matches the adapter's own list only while both refer to the same object, which
                // holds right after fetchnews.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Routing works as follows. A non-empty video link opens
                            // Videomp4Activity. Otherwise an empty duration opens
                            // CurrentnewsActivity and a non-empty one opens VideonewsActivity.
                            // Example: link "" and duration "02:15" lead to VideonewsActivity. Any
                            // exception, such as a stale position, is printed and nothing opens.
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                    SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    Editor token_editor1 = shareridpref.edit();
                                    token_editor1.putString("newsid", datelist.get(position).getId());

                                    // commit() finishes writing before startActivity, so the
                                    // opened activity can read "newsid" from "MyPrefs" when it
                                    // starts.
                                    token_editor1.commit();

                                    Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                    intent.putExtra("tname",cat_name);
                                    startActivity(intent);
                                } else if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))) {
                                    SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    Editor token_editor1 = shareridpref.edit();
                                    token_editor1.putString("newsid", datelist.get(position).getId());
                                    token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                    token_editor1.putString("newskey", datelist.get(position).getArt_video_key());
                                    token_editor1.putString("newsurl", datelist.get(position).getArt_video_url());
                                    token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                    // The video activity receives the title, key, URL and time
                                    // through "MyPrefs", while only the category name travels as
                                    // an intent extra.
                                    token_editor1.commit();

                                    Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                    intent.putExtra("tname",cat_name);
                                    startActivity(intent);
                                }
                            } else if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))) {

                                SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                Editor token_editor1 = shareridpref.edit();
                                token_editor1.putString("newsid", datelist.get(position).getId());
                                token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                // The mp4 path stores "vdolink" instead of the "newskey" and
                                // "newsurl" values used by the other video path.
                                token_editor1.putString("vdolink", datelist.get(position).getArt_video_link());
                                token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                token_editor1.commit();

                                Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                intent.putExtra("tname",cat_name);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                // When this runs, the CheckBox has already toggled itself, so isChecked() is the
                // new state. The setChecked calls reapply that same state, and the CurrentNews
                // flag is updated to match before the request is sent.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                        if (UserActive.equalsIgnoreCase("y")) {


                            if (headerHolder.bookmark.isChecked()) {
                                headerHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                headerHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }
                            // The same ADD_BOOKMARK command is sent for both checking and
                            // unchecking. fetchbookmark stores whether the server reported an add
                            // or a removal.
                            String articleid = stringArrayList.get(position).getId();


                            // Example: with UserID "42" and article id "1001" the URL is path +
                            // "cmd=ADD_BOOKMARK&id=42&art_id=1001".
                            String Url = path + "cmd=ADD_BOOKMARK&id=" + UserID +
                                    "&art_id=" + articleid;


                            fetchbookmark(Url);
                            // fetchbookmark has only queued its request, so this reads the value
                            // stored by an earlier response, not by the one for this tap.
                            SharedPreferences sp22 = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                            Bookmark = sp22.getString("value", "0");


                        } else {
                            // For anonymous users the tap's toggle is reverted and the model flag
                            // is left unchanged, then a dismissible dialog asks the user to log
                            // in.
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setTitle("Info");
                            // Setting Dialog Message
                            alertDialog.setMessage("Please login to add bookmark");

                            alertDialog.setCancelable(true);

                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Showing Alert Message
                            alertDialog.create().show();
                        }

                    }
                });
                // The shared text is the title followed by ". For more details " and the short
                // URL. The ACTION_SEND intent is started directly rather than through a chooser.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String sharebookid = stringArrayList.get(position).getId();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                });
            } else if (holder instanceof LoadingViewHolder) {

                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // Loading rows only show an indeterminate spinner and carry no data from the list.
                loadingViewHolder.progressBar.setIndeterminate(true);
            } else if (holder instanceof ItemViewHolder) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // An item with an empty image string uses the text-only layout whatever its
                // duration is. With an image, an empty duration picks the image layout without the
                // video icon, and a non-empty duration picks it with the icon.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {


                    // One item layout holds both variants, and exactly one of the two containers
                    // is made visible for each binding.
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);

                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    itemViewHolder.Textbookmark.setTag(position);
                    // Text-only rows keep their bookmark state in the separate Textbookmark box,
                    // so it is restored here from the model flag.
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());

                    // The image string is empty in this branch, so new URL throws, Glide is not
                    // called and Catimg keeps any earlier image, hidden inside the gone image
                    // container.
                    String image = stringArrayList.get(position).getImage();
                    Log.e("imgurl", image);
                    URL url = null;
                    try {
                        url = new URL(image);
                        Glide.with(getActivity()).
                                load(url).
                                placeholder(R.drawable.noimagesmall).
                                error(R.drawable.noimagesmall).
                                into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // Only the text container is clickable in this layout. The routing matches the
                    // header: link first, then duration.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        Editor token_editor1 = shareridpref.edit();
                                        token_editor1.putString("newsid", datelist.get(position).getId());
                                        // Plain articles store only the id. CurrentnewsActivity is
                                        // expected to load the rest of the article from it.
                                        token_editor1.commit();

                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname",cat_name);
                                        startActivity(intent);
                                    } else if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))) {
                                        SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        Editor token_editor1 = shareridpref.edit();
                                        token_editor1.putString("newsid", datelist.get(position).getId());
                                        token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                        token_editor1.putString("newskey", datelist.get(position).getArt_video_key());
                                        token_editor1.putString("newsurl", datelist.get(position).getArt_video_url());
                                        token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                        token_editor1.commit();

                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname",cat_name);
                                        startActivity(intent);

                                    }
                                } else if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))) {


                                    SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    Editor token_editor1 = shareridpref.edit();
                                    token_editor1.putString("newsid", datelist.get(position).getId());
                                    token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                    token_editor1.putString("vdolink", datelist.get(position).getArt_video_link());
                                    token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                    token_editor1.commit();

                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname",cat_name);
                                    startActivity(intent);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // This follows the same rule as the header bookmark: the tap has already
                    // toggled the box, the model copies the new state, and the server decides
                    // whether the article is added or removed.
                    itemViewHolder.Textbookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserActive.equalsIgnoreCase("y")) {

                                if (itemViewHolder.Textbookmark.isChecked()) {
                                    itemViewHolder.Textbookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.Textbookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }

                                String articleid = stringArrayList.get(position).getId();

                                String Url = path + "cmd=ADD_BOOKMARK&id=" + UserID +
                                        "&art_id=" + articleid;


                                // The request is sent for the article at the bound position, taken
                                // from stringArrayList rather than datelist.
                                fetchbookmark(Url);
                                SharedPreferences sp22 = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                Bookmark = sp22.getString("value", "0");


                            } else {

                                // An anonymous tap is undone on the text-variant checkbox only.
                                // The model flag is not changed.
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setTitle("Info");
                                // Setting Dialog Message
                                alertDialog.setMessage("Please login to add bookmark");

                                alertDialog.setCancelable(true);

                                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // Showing Alert Message
                                alertDialog.create().show();
                            }
                        }
                    });

                    // The share icon of the text-only variant sends the same title and short-URL
                    // text as the other share buttons.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String sharebookid = stringArrayList.get(position).getId();

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });


                } else if ((stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase(""))) {

                    // Holders are recycled, so each image branch sets vdohr explicitly (GONE here,
                    // VISIBLE in the next branch) to keep a previous binding's icon from carrying
                    // over.
                    itemViewHolder.vdohr.setVisibility(View.GONE);

                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    itemViewHolder.bookmark.setTag(position);
                    // Image rows use the bookmark box inside the image container, which is
                    // separate from Textbookmark.
                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                    String image = stringArrayList.get(position).getImage();
                    Log.e("imgurl", image);
                    URL url = null;
                    try {
                        // A non-empty but malformed image string still throws here, leaving the
                        // small placeholder unset and the previous image in place.
                        url = new URL(image);
                        Glide.with(getActivity()).
                                load(url).
                                placeholder(R.drawable.noimagesmall).
                                error(R.drawable.noimagesmall).
                                into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.Cattitle.setTypeface(semiboldfont);


                    // The image container is the click target for this variant, with the same
                    // three-way routing as the other rows.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        Editor token_editor1 = shareridpref.edit();
                                        token_editor1.putString("newsid", datelist.get(position).getId());
                                        token_editor1.commit();

                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname",cat_name);
                                        startActivity(intent);
                                    } else if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))) {
                                        SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        Editor token_editor1 = shareridpref.edit();
                                        token_editor1.putString("newsid", datelist.get(position).getId());
                                        token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                        token_editor1.putString("newskey", datelist.get(position).getArt_video_key());
                                        token_editor1.putString("newsurl", datelist.get(position).getArt_video_url());
                                        token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                        token_editor1.commit();

                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname",cat_name);
                                        startActivity(intent);

                                    }
                                } else if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))) {

                                    SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    Editor token_editor1 = shareridpref.edit();
                                    token_editor1.putString("newsid", datelist.get(position).getId());
                                    token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                    token_editor1.putString("vdolink", datelist.get(position).getArt_video_link());
                                    token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                    token_editor1.commit();

                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname",cat_name);
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Unlike the text-only variant, this handler does not reread the "bookmark"
                    // preference after sending the request.
                    itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserActive.equalsIgnoreCase("y")) {

                                if (itemViewHolder.bookmark.isChecked()) {
                                    itemViewHolder.bookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String articleid = stringArrayList.get(position).getId();
                                String Url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + articleid;
                                fetchbookmark(Url);


                            } else {

                                // An anonymous tap reverts the checkbox and shows the login
                                // dialog, and the model is left unchanged.
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setTitle("Info");
                                // Setting Dialog Message
                                alertDialog.setMessage("Please login to add bookmark");

                                alertDialog.setCancelable(true);

                                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // Showing Alert Message
                                alertDialog.create().show();
                            }
                        }
                    });

                    // The same share text is built from the title and short URL at the bound
                    // position.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String sharebookid = stringArrayList.get(position).getId();

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });


                } else if (!(stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase(""))) {

                    // The video icon is shown because this article has a duration. Routing still
                    // prefers a non-empty video link over the duration.
                    itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    itemViewHolder.bookmark.setTag(position);
                    // The bookmark box is restored from the model flag without firing the click
                    // listener.
                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                    String image = stringArrayList.get(position).getImage();
                    Log.e("imgurl", image);
                    URL url = null;
                    try {
                        // An empty image cannot reach this point, but a malformed one still skips
                        // Glide.
                        url = new URL(image);
                        Glide.with(getActivity()).
                                load(url).
                                placeholder(R.drawable.noimagesmall).
                                error(R.drawable.noimagesmall).
                                into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.Cattitle.setTypeface(semiboldfont);

                    // This handler is registered again on every bind and replaces the one from the
                    // holder's previous position.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        Editor token_editor1 = shareridpref.edit();
                                        token_editor1.putString("newsid", datelist.get(position).getId());
                                        token_editor1.commit();

                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname",cat_name);
                                        startActivity(intent);
                                    } else if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))) {
                                        SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        Editor token_editor1 = shareridpref.edit();
                                        token_editor1.putString("newsid", datelist.get(position).getId());
                                        token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                        token_editor1.putString("newskey", datelist.get(position).getArt_video_key());
                                        token_editor1.putString("newsurl", datelist.get(position).getArt_video_url());
                                        token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                        token_editor1.commit();

                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname",cat_name);
                                        startActivity(intent);

                                    }
                                } else if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))) {

                                    SharedPreferences shareridpref = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    Editor token_editor1 = shareridpref.edit();
                                    token_editor1.putString("newsid", datelist.get(position).getId());
                                    token_editor1.putString("newstitle", datelist.get(position).getTitle());
                                    token_editor1.putString("vdolink", datelist.get(position).getArt_video_link());
                                    token_editor1.putString("newshr", datelist.get(position).getTime_hurs());
                                    token_editor1.commit();

                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname",cat_name);
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The toggle works as in the other variants: the model copies the box state
                    // and the same ADD_BOOKMARK request is sent either way.
                    itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserActive.equalsIgnoreCase("y")) {

                                if (itemViewHolder.bookmark.isChecked()) {
                                    itemViewHolder.bookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String articleid = stringArrayList.get(position).getId();
                                String Url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + articleid;
                                fetchbookmark(Url);


                            } else {

                                // An anonymous tap is reverted and the login dialog is shown.
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setTitle("Info");
                                // Setting Dialog Message
                                alertDialog.setMessage("Please login to add bookmark");

                                alertDialog.setCancelable(true);

                                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // Showing Alert Message
                                alertDialog.create().show();
                            }
                        }
                    });

                    // The share text comes from the entry at the bound position.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String sharebookid = stringArrayList.get(position).getId();

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });


                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows rather than causing a crash.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Called by fetchnews_loadmore after appending rows, so the scroll listener can flag the
         * next load.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * Holds the views of both item variants from currentnews_item. The text-only variant uses
         * the Text* fields, the image variant uses the rest, and the containers' visibility
         * decides which one is seen.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView Cattitle, TextCattitle, TimeHr, TextTimeHr;
            ImageView Catimg, Textshare, vdohr;
            CheckBox Textbookmark, bookmark;
            ImageView share;
            LinearLayout lineartext, linearimage;

            public ItemViewHolder(View itemView) {
                super(itemView);

                Cattitle = (TextView)
                        itemView.findViewById(R.id.titlee);
                TextCattitle = (TextView)
                        itemView.findViewById(R.id.texttitlee);
                // The video-duration icon exists only for the image variant and is toggled by the
                // two image branches.
                vdohr = itemView.findViewById(R.id.vdohr);
                Catimg = (ImageView)
                        itemView.findViewById(R.id.img);
                Textbookmark = itemView.findViewById(R.id.textbookmark);
                bookmark = itemView.findViewById(R.id.bookmark);
                Textshare = itemView.findViewById(R.id.texttshare);
                share = itemView.findViewById(R.id.tshare);


                TimeHr = (TextView)
                        itemView.findViewById(R.id.timehr);
                TextTimeHr = (TextView)
                        itemView.findViewById(R.id.texttimehr);

                // These two containers are the ones the binding code switches between with
                // View.VISIBLE and View.GONE.
                lineartext = itemView.findViewById(R.id.lineartext);
                linearimage = itemView.findViewById(R.id.linearimage);
            }

        }

        /**
         * Holder for the item_loading layout, used only for null entries in the list.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }

        /**
         * Views of the header layout used for position 0. headerTitle is the ImageView that
         * receives the large picture, and VdoHr is the video icon.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            LinearLayout newsLayout;
            ImageView headerTitle;
            TextView arttitle;
            TextView TimeHr;
            ImageView VdoHr;

            TextView title_des;
            CheckBox bookmark;
            ImageView share;
            public HeaderViewHolder(View itemView) {
                super(itemView);

                /*Image Layout*/
                newsLayout = itemView.findViewById(R.id.newsLayout);
                headerTitle = itemView.findViewById(R.id.titleimg);
                arttitle = (TextView)
                        itemView.findViewById(R.id.art_title);
                TimeHr = (TextView)
                        itemView.findViewById(R.id.timehr);
                VdoHr = (ImageView)
                        itemView.findViewById(R.id.headervdohr);

                title_des = (TextView)
                        itemView.findViewById(R.id.title_des);
                bookmark = itemView.findViewById(R.id.bookmark);
                share = itemView.findViewById(R.id.share);
            }

        }
    }

    /**
     * Posts an empty form to Url on a background thread, then clears datelist and refills it from
     * an "S" response with only the title, id, description and image of each article. No adapter
     * is notified, because onPostExecute is empty, and the shared list is changed from the
     * background thread.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {



        private String xmlresults;
        private ProgressDialog mProgressBar1;
        String Url;

        /**
         * Stores the full request URL. All parameters travel in the URL, because the posted form
         * body carries none.
         */
        public Magazinedate(String url) {


            this.Url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The list is cleared before the request is sent, so it stays empty if the request
                // or parsing fails.
                datelist.clear();
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Url);
                Log.e("magazineURL", Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // An empty name/value list produces an empty form-encoded POST body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpresponse = httpclient.execute(httppost);
                HttpEntity httpentity = httpresponse.getEntity();
                // The whole response body is read into a string and then parsed as a single JSON
                // object.
                xmlresults = EntityUtils.toString(httpentity);
                JSONObject jsonObject = new JSONObject(xmlresults);
                Log.e("magazineURL", xmlresults);

                // As in the Volley handlers, the header is read as text and parsed again before
                // its "resp_status" is checked.
                String headerstatus = jsonObject.getString("header");
                Log.e("header", String.valueOf(xmlresults));
                JSONObject jstatus = new JSONObject(headerstatus);
                String respstatus = jstatus.getString("resp_status");
                // Only "S" (any case) fills the list. Any other status leaves it empty after the
                // clear above.
                if (respstatus.equalsIgnoreCase("S")) {

                    String data = jsonObject.getString("data");
                    JSONArray heroArray = new JSONArray(data);

                    // A missing key on any element throws, the catch-all below takes it, and the
                    // rows added before that element stay in the list.
                    for (int i = 0; i < heroArray.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject heroObject = (JSONObject) heroArray.get(i);


                        currentNews.setTitle(heroObject.getString("art_sort_title"));
                        currentNews.setId(heroObject.getString("art_id"));
                        currentNews.setArt_sort_descr(heroObject.getString("art_sort_descr"));
                        currentNews.setImage(heroObject.getString("art_image"));


                        Log.e("catname", heroObject.getString("art_image"));
                        datelist.add(currentNews);

                    }

                }
            } catch (ClientProtocolException e) {
                // Failures are printed to standard output and end the task quietly, with no
                // message shown to the user.
                System.out.print("1");
            } catch (UnsupportedEncodingException e) {
                System.out.print("2");
                e.printStackTrace();
            } catch (Exception e) {
                System.out.print("" + e);
            }


            // Void results have no value, so null is the only possible return.
            return null;
        }

        /**
         * Nothing runs on the main thread after completion, so no view reflects the rows loaded by
         * this task.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

        }


    }


}
