/*
 * Shows one category's news list (cat_id 2) in a RecyclerView, with pull-to-refresh, opening an
 * article, sharing and server-side bookmark toggling. onCreateView builds a NEWS_LIST URL from the
 * stored user state and calls fetchnews. fetchnews parses the JSON reply into the static datelist
 * and attaches a new RecyclerViewAdapter over it, and fetchnews_loadmore appends a further page to
 * that same list and adapter. The adapter draws position 0 as a large header card and later rows
 * as text-only or image rows. Its click handlers hand the chosen article to a detail activity
 * through the MyPrefs SharedPreferences file plus a tname extra, and its bookmark taps call
 * fetchbookmark, which stores the server's add or remove outcome in the bookmark preferences file.
 * Each of the three Volley fetch methods builds its own request queue and drops a reply that
 * arrives once getActivity is null.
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
 * Holds view references, fonts and request settings in plain fields that the anonymous listeners
 * and the inner adapters read directly. RecyclerViewAdapter and the fetch callbacks therefore
 * depend on onCreateView having set these fields before any reply or bind runs.
 */
public class Tab_eightFragment extends Fragment {
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Preferences file used as a hand-off for opening an article: the row click handlers write
     * newsid and, for video rows, title, key, url, link and time into it just before
     * startActivity, and the Intent itself carries only the tname extra.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    CategoryAdapter categoryAdapter;
    TextView record;
    /**
     * Scratch entry for the parse loops in fetchnews, fetchnews_loadmore and Magazinedate. Each
     * loop iteration assigns a fresh CurrentNews before filling and adding it, so entries already
     * in datelist are not overwritten by the next element.
     */
    CurrentNews currentNews;
    /**
     * Static, so every instance of this fragment shares one list. onCreateView clears it,
     * each fetchnews response replaces it, and the fetch methods append to it. The adapter's
     * click listeners index into datelist by position, so it must be the same object the adapter
     * was built with.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();
    /**
     * Replaced on every fetchnews reply and reused by fetchnews_loadmore; it stays null until the
     * first fetchnews reply has been handled.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    RecyclerView recyclerview;
    private SwipeRefreshLayout swipeContainer;
    ImageView imagess;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    ProgressDialog progressDialog;
    Typeface normalfont, semiboldfont, boldfont;
    /**
     * path is the base address returned by App_url.mobileApiUrl. Every request URL in this class
     * is path followed directly by cmd=..., with no separator added here, so any "?" or "&" has to
     * come from path itself.
     */
    App_url url = new App_url();
    String path = url.mobileApiUrl();

    /**
     * ccurl holds the most recent first-page URL, cat_name is the tab title sent as the tname
     * extra, and Bookmark mirrors the value entry of the bookmark preferences file.
     */
    String Bookmark, ccurl, cat_name;


    int index_position = 0;
    int offset = 20;
    /**
     * Sent as limit on each NEWS_LIST URL built in onCreateView and onRefresh. The offset in those
     * URLs is the literal 0, so each such load asks for the first 40 articles.
     */
    String limit = "40";
    /**
     * Sent as cat_id and selects which category this tab lists.
     */
    String category_id = "2";
    /**
     * Both are read from the Userid preferences file only in onCreateView. A login or logout after
     * the view is created is not picked up until the view is created again.
     */
    String UserID, UserActive;

    int data_limit = 50;

    public static final String MyPREFEREN = "MyPref" ;

    /**
     * Inflates the list layout, loads the three fonts the adapter applies, resets the shared list,
     * and starts the first fetch when a connection is present; otherwise it shows the record
     * message in place of the list. It then publishes the tab name under TITLE/titlename, reads
     * the last bookmark outcome, and wires pull-to-refresh to repeat the same first-page request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_current_news, container, false);

        cd = new ConnectionDetector(getActivity()
                .getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();


        swipeContainer = rootView.findViewById(R.id.swipe);


        recyclerview = rootView.findViewById(R.id.recyclerview_h);

        record = rootView.findViewById(R.id.record);


        // Loaded before any request is sent. Adapters are only built inside fetchnews replies, so
        // by the time any row is bound these fonts are set.
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // Empties the shared list in place before the first request, so nothing from an earlier
        // view of this tab is left in that object at this point.
        datelist.clear();

        SharedPreferences pref = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        String s_title = pref.getString("title", "0");


        // get userid
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        // The defaults are the string "1" for both. Only the exact value "y" adds userid to the
        // list URL and makes the parser read art_bookmark; the bookmark click handlers compare
        // with equalsIgnoreCase.
        UserActive = sharedPreferences.getString("UserActive", "1");
        UserID = sharedPreferences.getString("UserID", "1");

        // With UserActive "y" and UserID 17 the URL ends in
        // cmd=NEWS_LIST&cat_id=2&userid=17&limit=40&offset=0. For any other value the userid pair
        // is left out, and the reply is parsed with every bmk set to false.
        if (UserActive.equals("y")) {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=" + 0;
        } else {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=" + 0;
        }
        Log.e("newsurl", ccurl);

        // The connection is checked again here instead of reusing isInternetPresent. When offline,
        // no request is sent and the list stays hidden until a pull-to-refresh finds a connection.
        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }

        // Set after fetchnews has been called, but Volley delivers the reply on the main thread
        // only after onCreateView returns. The handlers built in that reply therefore see cat_name
        // set when they pass it as tname.
        cat_name = getString(R.string.technology_tab);

        SharedPreferences preferences = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("titlename", cat_name);
        // commit writes synchronously and returns only after the title is stored under titlename.
        editor.commit();

        // last bookmark result
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
        // Holds the last outcome stored by fetchbookmark ("add" or "remove"), or "0" when nothing
        // has been stored yet.
        Bookmark = sharedPreferences1.getString("value", "0");




        // Rebuilds the first-page URL from the user fields read in onCreateView and reloads from
        // offset 0. The fetchnews reply replaces the whole list rather than appending to it.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Hides the spinner at once. No progress is shown for the reload, and the rows
                // change only when the fetchnews reply arrives.
                swipeContainer.setRefreshing(false);


                if (UserActive.equals("y")) {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=" + 0;
                } else {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=" + 0;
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

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        return rootView;

    }

    /**
     * Loads a first page and replaces the list. On a reply it builds a fresh datelist and fills it
     * from the data array when header.resp_status is S, or shows header.description in record when
     * the status is N. In either case it then attaches a new adapter over datelist. Network errors
     * only log, so the current list and adapter stay as they were.
     */
    private void fetchnews(String fetchnews) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // Each call builds its own queue, and this listener stops the queue once its single
        // request finishes, which ends the dispatcher threads that Volley.newRequestQueue started.
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", fetchnews);
        // Volley delivers both the response and the error listener on the main thread, so the
        // callbacks below can change views directly.
        StringRequest sr = new StringRequest(Request.Method.GET, fetchnews, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // A reply can arrive after the fragment has been detached. getActivity is then
                // null, and the view, toast and preference calls below need it, so the reply is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);

                // A body equal to the literal text Did not work! is handled like a failed request:
                // nothing is parsed and only a short toast appears.
                if (response != null && !response.equals("Did not work!")) {

                    // This is a new list rather than clear(), made when the response arrives. The
                    // current adapter keeps drawing the old list until this response builds a new
                    // adapter below, and each response fills its own list.
                    datelist = new ArrayList<CurrentNews>();
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparsable body becomes an empty object. The next getString("header")
                        // then throws, the parse block is skipped, and the adapter below is still
                        // rebuilt over the new, empty list, so the screen shows no rows.
                        obj = new JSONObject();
                    }

                    Log.e("responseresponse", response);


                    try {
                        String header = obj.getString("header");
                        // getString returns the header value as text, including a nested object's
                        // JSON text, which is parsed again here. The same two-step read is used
                        // for data below.
                        JSONObject obj_Header = new JSONObject(header);
                        String respStatus = obj_Header.getString("resp_status");
                        if (respStatus.equalsIgnoreCase("S")) {
                            String data = obj.getString("data");
                            JSONArray array = new JSONArray(data);
                            // Each element must carry every key read below. A missing key throws
                            // JSONException, which ends the loop but keeps the rows already added,
                            // because the adapter is still built afterwards. For example, if the
                            // element at index 5 lacks shorturl, rows 0 to 4 are kept.
                            for (int i = 0; i < array.length(); i++) {
                                currentNews = new CurrentNews();
                                JSONObject c = (JSONObject) array.get(i);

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

                                // art_bookmark is read only for logged-in users. The value s marks
                                // the article as bookmarked and any other value leaves it
                                // unmarked; for anonymous users every checkbox starts unchecked.
                                if (UserActive.equals("y")) {
                                    if (c.getString("art_bookmark").equals("s")) {
                                        currentNews.setBmk(true);
                                    } else {
                                        currentNews.setBmk(false);
                                    }
                                } else {
                                    currentNews.setBmk(false);
                                }
                                Log.e("catname", c.getString("art_image"));
                                  datelist.add(currentNews);
                            }

                            recyclerview.setVisibility(View.VISIBLE);
                            record.setVisibility(View.GONE);

                        } else if (respStatus.equalsIgnoreCase("N")) {

                            recyclerview.setVisibility(View.GONE);
                            record.setVisibility(View.VISIBLE);
                            record.setText(obj_Header.getString("description"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // The layout manager has to be set before the adapter is built, because
                        // RecyclerViewAdapter's constructor reads it from the RecyclerView for its
                        // scroll listener.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyclerview.setLayoutManager(layoutManager);
                        // The adapter keeps a reference to the list it is given, so it is rebuilt
                        // on every fresh load. Each response swaps datelist for a new ArrayList,
                        // and an adapter built earlier would keep showing the previous list.
                        recyclerViewAdapter = new RecyclerViewAdapter(datelist, recyclerview);
                        recyclerview.setAdapter(recyclerViewAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            // A timeout or HTTP failure only writes a log line. record and the list keep their
            // current state, and no toast appears.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };

        queue.add(sr);

    }

    /**
     * Fetches a further page and appends its articles to the current datelist instead of replacing
     * it, then tells the existing adapter to redraw and clears its loading flag. It needs
     * recyclerViewAdapter to have been built by an earlier fetchnews reply over the same list
     * object that datelist still refers to, so the appended rows are the ones the adapter shows.
     */
    private void fetchnews_loadmore(String fetchnews) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", fetchnews);
        StringRequest sr = new StringRequest(Request.Method.GET, fetchnews, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);

                if (response != null && !response.equals("Did not work!")) {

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
                        JSONObject obj_Header = new JSONObject(header);
                        String respStatus = obj_Header.getString("resp_status");
                        if (respStatus.equalsIgnoreCase("S")) {
                            String data = obj.getString("data");
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++) {
                                currentNews = new CurrentNews();
                                JSONObject c = (JSONObject) array.get(i);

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
                                    if (c.getString("art_bookmark").equals("s")) {
                                        currentNews.setBmk(true);
                                    } else {
                                        currentNews.setBmk(false);
                                    }
                                } else {
                                    currentNews.setBmk(false);
                                }
                                Log.e("catname", c.getString("art_image"));
                                  datelist.add(currentNews);
                            }
                            // notifyDataSetChanged redraws every row, the header included, because
                            // the appended range is not reported on its own. setLoaded then resets
                            // isLoading so the scroll listener can raise it again.
                            recyclerViewAdapter.notifyDataSetChanged();
                            recyclerViewAdapter.setLoaded();

                        } else if (respStatus.equalsIgnoreCase("N")) {

                            record.setVisibility(View.VISIBLE);
                            record.setText(obj_Header.getString("description"));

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

        queue.add(sr);

    }

    /**
     * Sends ADD_BOOKMARK for one user and article. The same command is sent for both checking and
     * unchecking, and the outcome is read from header.description. Only the two exact description
     * texts, compared ignoring case, are recognised; they store add or remove under value in the
     * bookmark file and in the Bookmark field. Any other description, a missing one, or a network
     * error stores nothing, and the checkbox keeps the state the tap gave it.
     */
    private void fetchbookmark(String fetchbookmark) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", fetchbookmark);
        StringRequest sr = new StringRequest(Request.Method.GET, fetchbookmark, new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {

                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);
                if (response != null && !response.equals("Did not work!")) {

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
                        JSONObject obj_Header = new JSONObject(header);
                        String respStatus = obj_Header.getString("resp_status");
                        // description is read before the status check, so a reply whose header
                        // lacks it throws here and nothing is stored, even when the status is S.
                        String description = obj_Header.getString("description");

                        Log.e("description", description);
                        if (respStatus.equalsIgnoreCase("S")) {
                            String data = obj.getString("data");
                            JSONArray array = new JSONArray(data);

                        }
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

        queue.add(sr);

    }

    /**
     * AsyncTask that POSTs to Url with the Apache HTTP client on a background thread. When
     * resp_status is S it fills datelist from the reply, copying only title, id, short description
     * and image into each entry. The other CurrentNews fields stay unset on these entries.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {

        String Url;
        private String xmlresults;

        public Magazinedate(String url) {
            this.Url = url;
        }

        private ProgressDialog mProgressBar1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                datelist.clear();
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Url);
                Log.e("magazineURL", Url);

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();

                // The form has no pairs, so the POST body is empty and every parameter has to be
                // in Url itself.
                httppost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                HttpResponse response = client.execute(httppost);
                HttpEntity resEntity = response.getEntity();
                xmlresults = EntityUtils.toString(resEntity);

                JSONObject object = new JSONObject(xmlresults);
                Log.e("magazineURL", xmlresults);
                //get HEADER JSON Object
                String header = object.getString("header");
                Log.e("header", xmlresults + "");

                JSONObject obj_Header = new JSONObject(header);
                String respStatus = obj_Header.getString("resp_status");
                if (respStatus.equalsIgnoreCase("S")) {
                    String data = object.getString("data");
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject c = (JSONObject) array.get(i);

                        currentNews.setTitle(c.getString("art_sort_title"));
                        currentNews.setId(c.getString("art_id"));
                        currentNews.setArt_sort_descr(c.getString("art_sort_descr"));
                        currentNews.setImage(c.getString("art_image"));
                        Log.e("catname", c.getString("art_image"));
                          datelist.add(currentNews);
                    }

                }


            } catch (ClientProtocolException e) {
                System.out.print("1");
            } catch (UnsupportedEncodingException e1) {
                System.out.print("2");
                e1.printStackTrace();
            } catch (Exception e) {
                // Any failure, including a body that is not JSON or an element missing a key, is
                // printed. datelist then keeps whatever rows were added before the failure.
                System.out.print("" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }

    }

    /**
     * Draws a list of CurrentNews with three row types chosen by getItemViewType: a header card
     * for position 0, a loading row for a null entry, and a news row otherwise. The constructor
     * attaches a scroll listener that raises isLoading near the end of the list, and setLoaded
     * lowers it again. Click handlers read the article either through stringArrayList or through
     * the outer datelist by bind position, so both must be the same list when a row is tapped.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Must differ from TYPE_HEADER (0) and TYPE_ITEM (2), because onCreateViewHolder tells the
         * three row types apart only by this number.
         */
        private final int VIEW_TYPE_LOADING = 1;
        private Activity activity;
        private String[] date;
        private int lastVisibleItem, totalItemCount;
        private boolean isLoading;
        private int visibleThreshold = 20;
        private ArrayList<CurrentNews> stringArrayList;
        private OnLoadMoreListener onLoadMoreListener;

        // view types: header for the first row, item for the rest
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;

        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;

            // Reads the layout manager once, at construction. fetchnews sets a LinearLayoutManager
            // just before building the adapter, and the cast requires that type.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // With 40 rows and the last visible position at 20, 40 <= 20 + 20
                            // holds and isLoading becomes true; with the last visible position at
                            // 19 it does not. The flag stays true until setLoaded, so it is raised
                            // only once per load.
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


        /**
         * Maps each view type to its layout and holder. getItemViewType returns only the three
         * constants, so the final null return is not reached through it.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(view);

            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);

            }
            return null;
        }

        /**
         * Fills a row from stringArrayList at position and installs new click listeners on every
         * bind, so a recycled holder never keeps the previous row's handlers. The listeners
         * capture position as it was at bind time. If rows are inserted or removed without a
         * rebind, a tap acts on whatever article now sits at that index.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderViewHolder) {

                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // An image URL that java.net.URL cannot parse, an empty string included, skips the
                // Glide call. headerTitle then keeps whatever image it showed before.
                String imgurl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", imgurl);


                try {
                    URL url = new URL(imgurl);
                    Glide.with(getActivity())
                            .load(url)
                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig)
                            .into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


                // An empty art_video_duration hides the header's video marker. The click handler
                // below uses the same field to choose between the text screen and the video
                // screen.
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
                // setChecked does not fire the click listener installed below, so restoring the
                // saved state sends no bookmark request.
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                //card layout
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Any exception during routing is printed, and the tap then opens nothing.
                        try {
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    //text
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();

                                    Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);
                                } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    //video with key and url
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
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
                            } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                //video link
                                SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();

                                Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                i.putExtra("tname", cat_name);
                                startActivity(i);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                });

                // When onClick runs, the CheckBox has already toggled itself, so isChecked is the
                // new state. That state is copied into the entry's bmk, and the request asks the
                // server to toggle. For example, an unchecked box that is tapped becomes checked,
                // bmk becomes true, and a reply saying the news was added stores add.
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
                            String id = stringArrayList.get(position).getId();
                            // The user id is sent as id and the article as art_id, for example
                            // cmd=ADD_BOOKMARK&id=17&art_id=305 after path.
                            String fetchbookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                            fetchbookmark(fetchbookmark);

                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                            // fetchbookmark only queues the request, so this read runs before the
                            // reply is handled. It returns the outcome stored by an earlier
                            // request, or "0" if none has been stored.
                            Bookmark = sharedPreferences.getString("value", "0");


                        } else {
                            // For users who are not logged in, the tap's own toggle is undone, so
                            // the box stays unchecked and only the login prompt appears.
                            headerHolder.bookmark.setChecked(false);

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
                            AlertDialog alert11 = builder.create();
                            alert11.show();
                        }

                    }
                });

                // Sends plain text built from the title, the fixed phrase and short_url through
                // ACTION_SEND. A title A and short URL B produce the text "A. For more details B".
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String id = stringArrayList.get(position).getId();

                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                        share.setType("text/plain");
                        startActivity(share);
                    }
                });

            } else if (holder instanceof LoadingViewHolder) {

                // Only the spinner is set up. A loading row stands for a null entry, so nothing is
                // read from the list for it.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);


            } else if (holder instanceof ItemViewHolder) {


                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // An empty image URL selects the text-only block (lineartext) with its own
                // Textbookmark and Textshare controls. A non-empty URL selects linearimage, whose
                // controls are bookmark and share.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);
                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());


                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);


                    try {
                        URL url = new URL(imgurl);
                        Glide.with(getActivity())
                                .load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);


                    //imageview
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        //text
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());

                                        editor.commit();

                                        Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        //video with key and url
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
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
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    //video link
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();

                                    Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                    //bookmark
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
                                String id = stringArrayList.get(position).getId();
                                String fetchbookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                fetchbookmark(fetchbookmark);

                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                Bookmark = sharedPreferences.getString("value", "0");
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
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }

                        }
                    });
                    //share
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String id = stringArrayList.get(position).getId();

                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);

                            share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            share.setType("text/plain");
                            startActivity(share);


                        }
                    });

                } else {
                    // Rows with an image differ only in the video marker: an empty
                    // art_video_duration hides vdohr, and a non-empty one shows it. Both blocks'
                    // visibility is set on every bind, so a recycled holder does not keep showing
                    // the layout of its previous row.
                    if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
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
                            URL url = new URL(imgurl);
                            Glide.with(getActivity())
                                    .load(url)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }


                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        //imageview
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            //text
                                            SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();

                                            Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            //video with key and url
                                            SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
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
                                    } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        //video link
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        //bookmark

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
                                    String id = stringArrayList.get(position).getId();
                                    String fetchbookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                    fetchbookmark(fetchbookmark);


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
                                    AlertDialog alert11 = builder.create();
                                    alert11.show();
                                }


                            }
                        });


                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String id = stringArrayList.get(position).getId();


                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);

                                share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                share.setType("text/plain");
                                startActivity(share);


                            }
                        });

                    } else if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                        // Video rows show the duration marker; apart from that, the binding below
                        // matches the no-duration branch above.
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
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }


                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        //imageview
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            //text
                                            SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();

                                            Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            //video with key and url
                                            SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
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
                                    } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        //video link
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent i = new Intent(getActivity(), Videomp4Activity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        //bookmark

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
                                    String id = stringArrayList.get(position).getId();
                                    String fetchbookmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                    fetchbookmark(fetchbookmark);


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
                                    AlertDialog alert11 = builder.create();
                                    alert11.show();
                                }


                            }
                        });


                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String id = stringArrayList.get(position).getId();


                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);

                                share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                share.setType("text/plain");
                                startActivity(share);


                            }
                        });


                    }


                }


            }

        }
        /**
         * A null entry is checked first, so even a null at position 0 becomes a loading row. For a
         * list [a, b, c], position 0 gives TYPE_HEADER and positions 1 and 2 give TYPE_ITEM.
         */
        @Override
        public int getItemViewType(int position) {
            if (stringArrayList.get(position) == null) {
                return VIEW_TYPE_LOADING;
            } else if (isPositionHeader(position)) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }

        private boolean isPositionHeader(int position) {
            return position == 0;
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so an adapter built over null draws nothing instead
            // of throwing here.
            return null == stringArrayList ? 0 : stringArrayList.size();
        }

        /**
         * Lowers the flag that the scroll listener raises. fetchnews_loadmore calls it after
         * appending a page.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * One holder covers both variants of currentnews_item. The Text-prefixed views belong to
         * the text-only block and most of the others to the image block. onBindViewHolder shows
         * one block, hides the other, and fills only the views of the block it shows.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView TextTimeHr, TextCattitle, Cattitle, TimeHr;
            ImageView Catimg;
            ImageView Textshare,share,vdohr;

            CheckBox bookmark,Textbookmark;

            LinearLayout lineartext, linearimage;

            public ItemViewHolder(View itemView) {
                super(itemView);
                Cattitle = itemView.findViewById(R.id.titlee);
                TextCattitle = itemView.findViewById(R.id.texttitlee);
                vdohr = itemView.findViewById(R.id.vdohr);


                Catimg = itemView.findViewById(R.id.img);

                Textbookmark = itemView.findViewById(R.id.textbookmark);

                bookmark = itemView.findViewById(R.id.bookmark);

                Textshare =itemView.findViewById(R.id.texttshare);
                share = itemView.findViewById(R.id.tshare);

                TimeHr = itemView.findViewById(R.id.timehr);
                TextTimeHr = itemView.findViewById(R.id.texttimehr);

                lineartext = itemView.findViewById(R.id.lineartext);
                linearimage = itemView.findViewById(R.id.linearimage);

            }
        }

        /**
         * Holds the views of the header layout. headerTitle is the ImageView that receives the
         * article image, and VdoHr is the video marker hidden for articles with no duration.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            ImageView headerTitle, VdoHr, share;
            TextView arttitle, title_des, TimeHr;
            LinearLayout newsLayout;
            CheckBox  bookmark;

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
         * Holds the indeterminate progress bar shown for a null entry in the list.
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
     * Simpler adapter over a CurrentNews list that inflates currentnews_item and sets only each
     * title. getItemViewType returns the position, so every row has its own view type, and
     * RecyclerView reuses a holder only for a row at the same position.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        URL url;
        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();

        public CategoryAdapter(ArrayList<CurrentNews> bookimgList) {
            super();
            this.bookimgList = bookimgList;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.currentnews_item, parent, false);

            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Any exception while binding is printed, and the row is left unfilled instead of
            // stopping the list.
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

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so they identify slots in the list, not articles.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(View itemView) {
                super(itemView);
                // The title goes into the view with id date, not the titlee view that
                // ItemViewHolder uses for the same layout.
                Cattitle = itemView.findViewById(R.id.date);


                Catimg = itemView.findViewById(R.id.img);
            }
        }


    }
}
