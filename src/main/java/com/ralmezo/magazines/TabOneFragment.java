/*
 * Loads one category of news articles (cat_id 9) from the mobile API with Volley, turns each JSON
 * entry into a CurrentNews, and shows them in a RecyclerView. The first row is a large header
 * card; every other row is either an image row or a text-only row. onCreateView builds the
 * NEWS_LIST URL, adding userid when the stored UserActive flag is "y", and calls fetchnews, which
 * replaces the static datelist and wraps it in a new RecyclerViewAdapter; pull-to-refresh repeats
 * the same steps. Tapping a row stores the article's fields in the "MyPrefs" preferences and opens
 * one of three activities, chosen by the article's video fields. Bookmark taps send ADD_BOOKMARK
 * through fetchbookmark, which records the server's add or remove answer in the "bookmark"
 * preferences; share taps send the title and short URL as plain text.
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

public class TabOneFragment extends Fragment {


    /**
     * Name of the preferences file read at view creation. It is a different file from
     * MyPREFERENCES, whose "MyPrefs" name the row click handlers write to by literal string.
     */
    public static final String MyPREFEREN = "MyPref" ;
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Static, so every TabOneFragment instance and the adapters built here share one list.
     * fetchnews swaps in a fresh list per response, fetchnews_loadmore appends to the current one,
     * and Magazinedate clears and refills it on a background thread.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();
    /**
     * Scratch reference that the parsing loops reuse. Each loop iteration assigns a new
     * CurrentNews before setting fields, so entries already added to datelist are not overwritten.
     */
    CurrentNews currentNews;
    /**
     * Loaded from assets in onCreateView and applied to text views while rows are bound.
     */
    Typeface boldfont, semiboldfont, normalfont;
    /**
     * UserActive counts as logged in only when it equals "y"; the default read is "1". Bookmark
     * mirrors the "value" key of the "bookmark" preferences, which fetchbookmark sets to "add" or
     * "remove".
     */
    String UserActive,Bookmark;
    /**
     * Sent as userid in NEWS_LIST URLs and as id in ADD_BOOKMARK URLs. It defaults to "1" when
     * nothing is stored.
     */
    String UserID;
    private SwipeRefreshLayout swipeContainer;
    App_url url = new App_url();
    /**
     * Evaluated once when the fragment object is constructed. Every request URL here is this
     * prefix followed directly by "cmd=...", with nothing inserted between them.
     */
    String path = url.mobileApiUrl();
    /**
     * Last NEWS_LIST URL built. It is rebuilt on create and on each refresh, always with offset=0.
     */
    String ccurl;
    int index_position = 0;
    CategoryAdapter categoryAdapter;
    /**
     * The adapter attached to the list. Each fetchnews response replaces it, and
     * fetchnews_loadmore notifies it after appending.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    ImageView imagess;
    ProgressDialog progressDialog;
    SwipeRefreshLayout mSwipeRefreshLayout;
    int offset = 20;
    /**
     * limit is sent as "limit=40" and category_id as "cat_id=9" in the NEWS_LIST URLs; both are
     * concatenated as text.
     */
    String limit = "40";
    String category_id = "9";
    String cat_name;
    /**
     * Message view shown in place of the list when offline or when the server answers status N. It
     * and recyclerview are toggled as a pair.
     */
    TextView record;
    int data_limit = 50;
    RecyclerView recyclerview;
    private ConnectionDetector cd;
    /**
     * Captured once in onCreateView. The fetch decisions call cd.isConnectingToInternet() again
     * each time rather than reading this snapshot.
     */
    boolean isInternetPresent;

    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection after process death or configuration changes, passing state only through
     * arguments.
     */
    public TabOneFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the list screen: loads fonts, reads login state, starts the first page fetch or shows
     * the offline message, stores the tab title, and wires pull-to-refresh. The fetch is
     * asynchronous, so the view returned here has no adapter until fetchnews's response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_current_news, container, false);

        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        swipeContainer = view.findViewById(R.id.swipe);
        recyclerview = view.findViewById(R.id.recyclerview_h);
        record = view.findViewById(R.id.record);
        // Typeface.createFromAsset fails if the asset path is not packaged, so these three file
        // names must match the files under assets/font.
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        // Empties the shared static list before this view's first fetch, because it may still hold
        // articles from an earlier view of this fragment.
        datelist.clear();

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);

        sharedPreferences.getString("title", "0");

        // Mode 0 is Context.MODE_PRIVATE. Login state lives in the "Userid" file under UserActive
        // and UserID.
        SharedPreferences sp = getActivity().getSharedPreferences("Userid", 0);
        UserActive = sp.getString("UserActive", "1");
        UserID = sp.getString("UserID", "1");



        // fetchnews reads art_bookmark from each entry only in this logged-in case. Example with
        // UserID "42": path + "cmd=NEWS_LIST&cat_id=9&userid=42&limit=40&offset=0". When logged
        // out, the URL is the same without the userid pair.
        if (UserActive.equals("y")) {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID+"&limit="+limit+"&offset=0";
        } else {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id+"&limit="+limit+"&offset=0";

        }
        Log.e("newsurl", ccurl);

        // When offline at create time, the list is hidden and the message is shown. Nothing
        // retries on its own; a pull-to-refresh is the way to try again.
        if (cd.isConnectingToInternet()) {

            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            // Only queues the request; the list and adapter are filled later on the main thread
            // when the response arrives.
            fetchnews(ccurl);

        } else {

            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }


        // The tab's display name is stored under "titlename" in the "TITLE" preferences and is
        // also passed as the "tname" extra when a row opens an article. commit() writes
        // synchronously, so the value is saved before this method goes on.
        cat_name = getString(R.string.cinema_tab);
        SharedPreferences TitleName = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = TitleName.edit();

        editor.putString("titlename", cat_name);
        editor.commit();

        // Reads the last add or remove result that fetchbookmark saved. The default "0" means no
        // bookmark reply has been stored yet.
        SharedPreferences sharedPreference = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);

        Bookmark= sharedPreference.getString("value", "0");


        // Refresh repeats the create-time logic: the same URL rules, offset 0, and a fresh
        // fetchnews call that replaces the whole list rather than appending to it.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The spinner is stopped at once, before the request is sent, so it never waits on
                // the network; the new list appears whenever fetchnews's response lands.
                swipeContainer.setRefreshing(false);
                if (UserActive.equals("y")) {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID+"&limit="+limit+"&offset=0";
                } else {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id+"&limit="+limit+"&offset=0";

                }
                index_position = 0;

                if (cd.isConnectingToInternet()) {

                    recyclerview.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);
                    fetchnews(ccurl);

                } else {

                    // Going offline during a refresh hides the list already on screen, not only
                    // the data that failed to load.
                    recyclerview.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");
                }

            }
        });
        // Colors the refresh spinner cycles through while it is visible.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);



        return view;
    }




    /**
     * Fetches one page and replaces the whole displayed list. The response handler drops the
     * response if the fragment has detached, then parses header.resp_status. On "S" it fills a
     * fresh datelist; on "N" it shows the server's description. It then sets a new
     * LinearLayoutManager and a new RecyclerViewAdapter around datelist. The adapter is rebuilt
     * even when parsing failed, so a bad response leaves an empty list.
     */
    private void fetchnews(String ur) {
        // Creates a new queue per call. The finished listener stops it once this single request
        // finishes, whether it succeeded, failed or was cancelled, so its dispatcher threads do
        // not keep running.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", ur);
        StringRequest sr = new StringRequest(Request.Method.GET,
                ur,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Volley delivers on the main thread even after the fragment has detached.
                        // getActivity() is then null, and the view and Toast calls below depend on
                        // it, so the response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        // The text "Did not work!" arriving in place of JSON is treated as a
                        // failure: it raises a short Toast and leaves the current list and adapter
                        // untouched.
                        if (response != null && !response.equals("Did not work!")) {
                            // datelist now points at a new, empty list. The adapter on screen still
                            // holds the old list until this response builds a new adapter around
                            // the new one, and each response fills its own list.
                            datelist = new ArrayList<CurrentNews>();
                            // Invalid JSON falls back to an empty object. The getString("header")
                            // below then throws, the catch swallows it, and the code still reaches
                            // the adapter step with the empty new list.
                            JSONObject jsonObject = null;
                            String responsecode = null;

                            try {
                                jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObject = new JSONObject();
                            }

                            Log.e("responseresponse", response);
                            try {

                                // header may arrive as a nested object or as a JSON string.
                                // Android's getString returns the text form of a nested object,
                                // and new JSONObject parses that text back in either case.
                                String header = jsonObject.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                responsecode = headerObject.getString("resp_status");

                                // Status is matched ignoring case. "S" means the articles follow
                                // in data; "N" means the header carries a description to show
                                // instead. Any other status changes no visibility but still leads
                                // to an adapter over the empty new list.
                                if (responsecode.equalsIgnoreCase("S")) {

                                    String data = jsonObject.getString("data");
                                    JSONArray jArray = new JSONArray(data);

                                    for (int i = 0; i < jArray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject json_data = (JSONObject) jArray.get(i);
                                        // getString throws JSONException when a key is missing,
                                        // and the catch below then ends the whole loop. Articles
                                        // parsed before the bad entry stay in datelist; the rest
                                        // of the page is dropped. setTitle holds the article title
                                        // (art_sort_title).
                                        currentNews.setTitle(json_data.getString("art_sort_title"));
                                        currentNews.setId(json_data.getString("art_id"));
                                        currentNews.setArt_sort_descr(json_data.getString("art_sort_descr"));
                                        currentNews.setImage(json_data.getString("art_image"));
                                        currentNews.setTime_hurs(json_data.getString("time_hurs"));
                                        currentNews.setArt_video_duration(json_data.getString("art_video_duration"));
                                        currentNews.setArt_video_url(json_data.getString("art_video_url"));
                                        currentNews.setArt_video_key(json_data.getString("art_video_key"));
                                        currentNews.setArt_video_link(json_data.getString("art_video_link"));
                                        currentNews.setShort_url(json_data.getString("shorturl"));

                                        // art_bookmark is read only for logged-in users, whose URL
                                        // carried userid. "s" checks the bookmark box and any
                                        // other value leaves it clear; logged-out rows start
                                        // unchecked.
                                        if (UserActive.equals("y")) {

                                            String bookmark = json_data.getString("art_bookmark");
                                            if (bookmark.equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                        } else {
                                            currentNews.setBmk(false);
                                        }


                                        Log.e("catname", json_data.getString("art_image"));
                                        datelist.add(currentNews);

                                    }

                                    // These visibility changes run only after the whole loop
                                    // finishes. If an entry throws, they are skipped and the
                                    // previous visibility stays.
                                    recyclerview.setVisibility(View.VISIBLE);
                                    record.setVisibility(View.GONE);

                                } else if (responsecode.equalsIgnoreCase("N")) {

                                    // Swaps the list for the server's description text. The
                                    // adapter below is still rebuilt over the empty datelist.
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(headerObject.getString("description"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // Order matters: the layout manager must be set before
                                // RecyclerViewAdapter is constructed, because its constructor
                                // reads recyclerView.getLayoutManager() and casts it to
                                // LinearLayoutManager to watch scrolling. A fresh adapter per
                                // response means every row is rebound from position 0.
                                LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(layoutManager);
                                recyclerViewAdapter= new RecyclerViewAdapter(datelist,recyclerview);
                                recyclerview.setAdapter( recyclerViewAdapter);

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
                    public void onErrorResponse(VolleyError arg0) {
                        Log.e("ERROR", "Error : " + arg0.getMessage());
                    }
                }) {
        };

        queue.add(sr);
    }
    /**
     * Fetches a further page and appends it to the list the current adapter already holds, instead
     * of replacing it. On "S" it adds each parsed entry to datelist, calls notifyDataSetChanged,
     * and clears the adapter's loading flag with setLoaded. It needs recyclerViewAdapter to have
     * been built by fetchnews first.
     */
    private void fetchnews_loadmore(String ur) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // Uses the same one-request queue that stops itself, as in fetchnews.
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", ur);
        StringRequest  sr = new StringRequest(Request.Method.GET,
                ur,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // Uses the same detached-fragment guard as fetchnews.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        if (response != null && !response.equals("Did not work!")) {
                            JSONObject jsonObject = null;
                            String responsecode = null;

                            try {
                                jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObject = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {

                                String header = jsonObject.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                responsecode = headerObject.getString("resp_status");

                                // On "S" the entries are parsed with the same fields and the same
                                // bookmark rule as in fetchnews.
                                if (responsecode.equalsIgnoreCase("S")) {

                                    String data = jsonObject.getString("data");
                                    JSONArray jArray = new JSONArray(data);

                                    for (int i = 0; i < jArray.length(); i++) {
                                        currentNews = new CurrentNews();
                                        JSONObject json_data = (JSONObject) jArray.get(i);
                                        currentNews.setTitle(json_data.getString("art_sort_title"));
                                        currentNews.setId(json_data.getString("art_id"));
                                        currentNews.setArt_sort_descr(json_data.getString("art_sort_descr"));
                                        currentNews.setImage(json_data.getString("art_image"));
                                        currentNews.setTime_hurs(json_data.getString("time_hurs"));
                                        currentNews.setArt_video_duration(json_data.getString("art_video_duration"));
                                        currentNews.setArt_video_url(json_data.getString("art_video_url"));
                                        currentNews.setArt_video_key(json_data.getString("art_video_key"));
                                        currentNews.setArt_video_link(json_data.getString("art_video_link"));
                                        currentNews.setShort_url(json_data.getString("shorturl"));

                                        if (UserActive.equals("y")) {

                                            String bookmark = json_data.getString("art_bookmark");
                                            if (bookmark.equals("s")) {
                                                currentNews.setBmk(true);
                                            } else {
                                                currentNews.setBmk(false);
                                            }
                                        } else {
                                            currentNews.setBmk(false);
                                        }

                                        Log.e("catname", json_data.getString("art_image"));
                                        // New entries go after the rows already shown, so the
                                        // existing positions and their captured click listeners
                                        // keep pointing at the same articles.
                                        datelist.add(currentNews);

                                    }


                                    // notifyDataSetChanged rebinds every row, not only the new
                                    // range. setLoaded then resets isLoading, so the scroll
                                    // listener can flag the next page.
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    recyclerViewAdapter.setLoaded();


                                } else if (responsecode.equalsIgnoreCase("N")) {

                                    // On "N" the description appears while the list stays visible,
                                    // because recyclerview is not hidden in this branch.
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(headerObject.getString("description"));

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
                    public void onErrorResponse(VolleyError arg0) {
                        Log.e("ERROR", "Error : " + arg0.getMessage());
                    }
                }) {
        };

        queue.add(sr);
    }



    /**
     * Sends one ADD_BOOKMARK toggle and records the server's verdict. The request carries no add
     * or remove flag; the outcome is read from header.description, matched ignoring case against
     * two fixed sentences. It is then stored as "add" or "remove" under "value" in the "bookmark"
     * preferences and in Bookmark. A description that matches neither sentence stores nothing.
     */
    private void fetchbookmark(String url) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", url);
        StringRequest sr = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        if (response != null && !response.equals("Did not work!")) {


                            JSONObject jsonObject = null;
                            String responsecode = null;
                            String description = null;

                            try {
                                // If the reply is not valid JSON, the empty fallback object makes
                                // getString("header") throw. The catch below ends the handler
                                // without storing anything.
                                jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObject = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                String header = jsonObject.getString("header");

                                JSONObject headerObject = new JSONObject(header);
                                responsecode = headerObject.getString("resp_status");
                                // description is read before the status check. A header without
                                // description throws here, and nothing is stored even when the
                                // status is "S".
                                description = headerObject.getString("description");
                                Log.e("description", description);

                                if (responsecode.equalsIgnoreCase("S")) {

                                    String data = jsonObject.getString("data");
                                    JSONArray jArray = new JSONArray(data);
                                }


                                if (description.equalsIgnoreCase("This news removed in your bookmark list.")) {


                                    // commit() writes synchronously, so any later read of the
                                    // "bookmark" preferences sees this value.
                                    Bookmark="remove";
                                    SharedPreferences fblogin = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = fblogin.edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();

                                } else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {


                                    Bookmark="add";
                                    SharedPreferences fblogin = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = fblogin.edit();
                                    editor.putString("value", Bookmark);
                                    editor.commit();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {

                            // Shows an error Toast when the body is the "Did not work!" text.
                            Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                        }

                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        Log.e("ERROR", "Error : " + arg0.getMessage());
                    }
                }) {
        };

        queue.add(sr);
    }
    /**
     * Binds only the title text (getTitle) of each entry into currentnews_item. Catimg is looked up
     * but not bound here.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        /**
         * The constructor replaces this initial list, so the adapter displays the caller's list
         * itself rather than a copy.
         */
        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();

        URL url;

        public CategoryAdapter(ArrayList<CurrentNews> bookimgList) {
            this.bookimgList = bookimgList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.currentnews_item, viewGroup, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            try {

                // Any failure while binding a row is printed, and the row keeps whatever text its
                // holder already had.
                viewHolder.Cattitle.setText(bookimgList.get(i).getTitle());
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
            // Item ids are positions, so an id names a slot, not an article.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type makes every position its own type.
            // RecyclerView then never reuses one position's holder for another, and each row is
            // inflated separately.
            return position;
        }

        /**
         * Holds the two views looked up in currentnews_item: R.id.date for the title text and
         * R.id.img for the image.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(View view) {
                super(view);
                Cattitle = view.findViewById(R.id.date);

                Catimg = view.findViewById(R.id.img);

            }
        }
    }

    /**
     * Background loader that POSTs an empty form to Url with Apache HttpClient. It parses the same
     * header and data shape as fetchnews and adds CurrentNews entries with only title, id,
     * description and image set. It writes to the static datelist from the worker thread, and its
     * onPostExecute does nothing, so no adapter is notified when it ends.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {

        /**
         * Raw response body, read fully into a string before it is parsed.
         */
        private String xmlresults;
        private ProgressDialog mProgressBar1;
        String Url;


        public Magazinedate(String Url) {
            this.Url = Url;

        }

        /**
         * Adds nothing to the base call, so no progress indicator is shown before the request.
         */
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The list is emptied before the request is sent, so a failed request leaves it
                // empty.
                datelist.clear();
                HttpClient client = new DefaultHttpClient();
                HttpPost request = new HttpPost(Url);
                Log.e("magazineURL", Url);
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                // An empty UrlEncodedFormEntity sends a POST with an empty form body; any
                // parameters must already be in Url.
                request.setEntity(new UrlEncodedFormEntity(params1));

                // execute blocks until the response arrives, which is why this work sits in
                // doInBackground and off the main thread.
                org.apache.http.HttpResponse res = client.execute(request);
                xmlresults = EntityUtils.toString(res.getEntity());


                JSONObject jObj = new JSONObject(xmlresults);

                Log.e("magazineURL", xmlresults);


                String header = jObj.getString("header");
                Log.e("header", "" + xmlresults);
                JSONObject headerobject = new JSONObject(header);
                String respstatus = headerobject.getString("resp_status");
                // Only status "S" adds entries. Any other status leaves the list empty after the
                // earlier clear.
                if (respstatus.equalsIgnoreCase("S")) {


                    String data = jObj.getString("data");
                    JSONArray jArray = new JSONArray(data);

                    for (int i = 0; i < jArray.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject json_data = (JSONObject) jArray.get(i);

                        currentNews.setTitle(json_data.getString("art_sort_title"));
                        currentNews.setId(json_data.getString("art_id"));
                        currentNews.setArt_sort_descr(json_data.getString("art_sort_descr"));
                        currentNews.setImage(json_data.getString("art_image"));

                        Log.e("catname", json_data.getString("art_image"));
                        datelist.add(currentNews);

                    }
                }


            } catch (ClientProtocolException e) {
                // Failures end the task quietly. Protocol errors print "1", and encoding errors
                // print "2" plus a stack trace. Anything else, JSON errors included, prints the
                // exception text, and entries parsed before the failure stay in datelist.
                System.out.print("1");
            } catch (UnsupportedEncodingException e) {
                System.out.print("2");
                e.printStackTrace();
            } catch (Exception e) {
                System.out.print("" + e);
            }
            return null;
        }


        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Adapter for the news list. Position 0 binds as a header card and null entries as a loading
     * row. Every other entry binds as an item row, showing a text-only layout when its image URL
     * is empty and an image layout otherwise. It keeps the list passed in, not a copy, so
     * fetchnews_loadmore can append and then notify it. The constructor also attaches a scroll
     * listener that raises isLoading near the end of the list, and setLoaded lowers it.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type numbers: header 0, loading 1, item 2. getItemViewType returns only these, and
         * onCreateViewHolder switches on the same numbers.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;
        private final int VIEW_TYPE_LOADING=1;
        private String[] date;
        private Activity activity;
        private ArrayList<CurrentNews> stringArrayList;
        private OnLoadMoreListener onLoadMoreListener;
        private boolean isLoading;
        private int lastVisibleItem,totalItemCount;
        /**
         * The scroll listener sets isLoading once the last visible row is within this many rows of
         * the end.
         */
        private int visibleThreshold = 20;


        /**
         * Requires recyclerView to already have a LinearLayoutManager. It is read once here, and
         * the cast fails for any other manager type.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;

            final LinearLayoutManager  linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 40 rows and row 20 the last visible, 40 <= 20 + 20, so
                    // isLoading becomes true and stays true until setLoaded. With 40 rows and row
                    // 15 last visible, 40 > 35 and nothing changes.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                    }
                }
            });

        }
        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.onLoadMoreListener = mOnLoadMoreListener;
        }

        /**
         * Inflates the layout for the type chosen by getItemViewType: currentnews_item for items,
         * header for position 0, item_loading for null entries. Any other type would return null,
         * but getItemViewType produces only these three.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemViewone;

            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_ITEM) {

                itemViewone = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.currentnews_item, parent, false);
                holder= new ItemViewHolder(itemViewone);
                return holder;
            } else if (viewType == TYPE_HEADER) {

                itemViewone = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header, parent, false);

                holder = new HeaderViewHolder(itemViewone);
                return holder;

            } else if (viewType == VIEW_TYPE_LOADING) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                holder = new LoadingViewHolder(v);
                return holder;
            }

            return holder;
        }


        /**
         * Binds by holder class. Every click listener captures position as a final value and reads
         * the list at that index when tapped, so a tap uses whatever entry sits there at click
         * time.
         */
        @Override

        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof HeaderViewHolder) {

                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The header shows the entry at index 0, the first article in the list.
                String fisrtimgurl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", fisrtimgurl);
                // A string that is not a valid URL throws MalformedURLException, so Glide is
                // skipped and the image view keeps its earlier content. The placeholder and error
                // images apply only once Glide is called.
                try {

                    URL url = new URL(fisrtimgurl);


                    Glide.with(getActivity()).load(url)


                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig)
                            .into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // An empty art_video_duration marks a non-video article, so the video badge is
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


                // The tag records the bound position on the checkbox; the click listener below
                // uses the captured position.
                headerHolder.bookmark.setTag(position);


                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                // Opens the article based on its video fields, checked in this order. A non-empty
                // art_video_link goes to Videomp4Activity with vdolink. Otherwise an empty
                // art_video_duration goes to CurrentnewsActivity with only newsid, and any other
                // case goes to VideonewsActivity with newskey and newsurl. The details travel
                // through the "MyPrefs" preferences, committed before startActivity so the next
                // screen can read them, plus the "tname" extra.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Reads datelist rather than stringArrayList. The two are the same
                            // list while this adapter is the one fetchnews built around the
                            // current datelist.
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                    SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = user.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();

                                    Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                    in.putExtra("tname", cat_name);
                                    startActivity(in);
                                } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = user.edit();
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

                            } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = user.edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();
                                Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                in.putExtra("tname", cat_name);
                                startActivity(in);
                            }

                        } catch (Exception e) {
                            // Any failure, such as an index past the end of datelist, is printed
                            // and the tap does nothing.
                            e.printStackTrace();
                        }

                    }
                });
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new state. setChecked repeats that state, and setBmk copies it into
                // the article so a later rebind shows the same state.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (UserActive.equalsIgnoreCase("y")) {

                            if (headerHolder.bookmark.isChecked()) {

                                headerHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);

                            }
                            else {

                                headerHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }
                            String getArticle_Id = stringArrayList.get(position).getId();
                            // The same command is sent whether the box was checked or cleared;
                            // fetchbookmark learns add or remove only from the reply text. Example
                            // with UserID "42" and art_id "7": path +
                            // "cmd=ADD_BOOKMARK&id=42&art_id=7".
                            String urlData = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + getArticle_Id;
                            fetchbookmark(urlData);

                              // Reads the value fetchbookmark stored for an earlier reply. The
                              // reply to the request queued just above is delivered later on the
                              // main thread, after this handler returns.
                              SharedPreferences fblogin = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);


                              Bookmark = fblogin.getString("value", "0");





                        } else {
                           // A logged-out tap undoes the toggle the CheckBox just made and shows
                           // an info dialog. No request is sent.
                           headerHolder. bookmark.setChecked(false);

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


                // Shares plain text built as title + ". For more details " + short URL through
                // ACTION_SEND; the system picks or asks for the app that receives it.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String getArticle_Id = stringArrayList.get(position).getId();

                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+stringArrayList.get(position).getShort_url());
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);

                    }
                });



            }
            else if(holder instanceof LoadingViewHolder){

                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);

            } else if (holder instanceof ItemViewHolder) {
                // Item rows hold two alternative layouts in one holder, lineartext and
                // linearimage. Each branch below sets both visibilities, so a recycled holder
                // shows only the layout that fits the new entry.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;


                // An empty image URL selects the text-only layout. It uses its own title, time,
                // bookmark and share views, the Text-prefixed fields, rather than the image
                // layout's.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {

                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);


                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());

                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());


                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());

                    final String imgurl = stringArrayList.get(position).getImage();

                    Log.e("imgurl", imgurl);

                    try {

                        URL url = new URL(imgurl);

                        Glide.with(getActivity()).load(url)
                                .placeholder(R.drawable.noimagesmall)
                                .error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    // Only the title gets a custom font in the text-only layout; the time text
                    // keeps the font from the layout.
                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // Opens the article with the same rules as the header card: video link first,
                    // then duration, otherwise the plain article screen.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = user.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();
                                        Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                        in.putExtra("tname", cat_name);
                                        startActivity(in);
                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = user.edit();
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

                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = user.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                    in.putExtra("tname", cat_name);
                                    startActivity(in);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                    // Same toggle flow as the header checkbox: the CheckBox has already flipped,
                    // the new state is copied into the article, and one ADD_BOOKMARK request is
                    // queued.
                    itemViewHolder.  Textbookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (UserActive.equalsIgnoreCase("y")) {

                                if (itemViewHolder.Textbookmark.isChecked()) {

                                    itemViewHolder. Textbookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);

                                }
                                else {

                                    itemViewHolder.     Textbookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String getArticle_Id = stringArrayList.get(position).getId();
                                String urlData = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + getArticle_Id;
                                fetchbookmark(urlData);
                                SharedPreferences fblogin = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);


                                Bookmark = fblogin.getString("value", "0");

                            } else {

                                // Logged-out taps clear the box again so it never stays checked
                                // without a request behind it.
                                itemViewHolder. Textbookmark.setChecked(false);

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


                    // Shares the same title and short URL text as the header card.
                    itemViewHolder.   Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String getArticle_Id = stringArrayList.get(position).getId();

                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +". For more details "+stringArrayList.get(position).getShort_url());
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);

                        }
                    });


                }
                else
                {
                    // Image layout for a non-video article, where vdohr is hidden. The listeners
                    // in this branch repeat the header's open, bookmark and share behaviour on the
                    // image layout's views.
                    if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                        itemViewHolder.vdohr.setVisibility(View.GONE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());

                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                        itemViewHolder.bookmark.setTag(position);
                        // Restores the stored bookmark state. setChecked does not trigger the
                        // OnClickListener, so binding never sends a request.
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        final String imgurl = stringArrayList.get(position).getImage();

                        Log.e("imgurl", imgurl);

                        try {

                            URL url = new URL(imgurl);

                            Glide.with(getActivity()).load(url)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = user.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                            in.putExtra("tname", cat_name);
                                            startActivity(in);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = user.edit();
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

                                    } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = user.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                        in.putExtra("tname", cat_name);
                                        startActivity(in);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });


                        // Same toggle flow as the other bookmark handlers. This one does not
                        // reread the "bookmark" preferences after queuing the request.
                        itemViewHolder.  bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (UserActive.equalsIgnoreCase("y")) {

                                    if (itemViewHolder.bookmark.isChecked()) {

                                        itemViewHolder. bookmark.setChecked(true);
                                        stringArrayList.get(position).setBmk(true);

                                    }
                                    else {

                                        itemViewHolder.     bookmark.setChecked(false);
                                        stringArrayList.get(position).setBmk(false);
                                    }
                                    String getArticle_Id = stringArrayList.get(position).getId();
                                    String urlData = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + getArticle_Id;
                                    fetchbookmark(urlData);

                                } else {

                                    itemViewHolder. bookmark.setChecked(false);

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


                        itemViewHolder.    share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String getArticle_Id = stringArrayList.get(position).getId();

                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +". For more details "+stringArrayList.get(position).getShort_url());
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);

                            }
                        });


                    }else  if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                        // Video articles show the vdohr badge. It is set visible explicitly
                        // because the holder may come from a non-video row where it was hidden.
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());

                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        final String imgurl = stringArrayList.get(position).getImage();

                        Log.e("imgurl", imgurl);

                        try {

                            URL url = new URL(imgurl);

                            Glide.with(getActivity()).load(url)
                                    .placeholder(R.drawable.noimagesmall)
                                    .error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        // Opens the article with the same three-way choice by video link and
                        // duration as the other rows.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = user.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                            in.putExtra("tname", cat_name);
                                            startActivity(in);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = user.edit();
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

                                    } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        SharedPreferences user = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = user.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                        in.putExtra("tname", cat_name);
                                        startActivity(in);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });



                        // Same bookmark toggle as the image row without video, applied to a video
                        // row.
                        itemViewHolder. bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (UserActive.equalsIgnoreCase("y")) {

                                    if (itemViewHolder. bookmark.isChecked()) {

                                        itemViewHolder.  bookmark.setChecked(true);
                                        stringArrayList.get(position).setBmk(true);

                                    }
                                    else {

                                        itemViewHolder. bookmark.setChecked(false);
                                        stringArrayList.get(position).setBmk(false);
                                    }

                                    String getArticle_Id = stringArrayList.get(position).getId();
                                    String urlData = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + getArticle_Id;
                                    fetchbookmark(urlData);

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


                        // Shares the same title and short URL text as the other rows.
                        itemViewHolder. share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String getArticle_Id = stringArrayList.get(position).getId();

                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+stringArrayList.get(position).getShort_url());
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);

                            }
                        });
                    }
                }

            }

        }

        /**
         * Chooses the view type. A null entry gives the loading row, index 0 the header, and every
         * other index an item; the null test comes first, so a null at index 0 gives a loading
         * row. Example: three articles give types 0, 2, 2.
         */
        @Override
        public int getItemViewType(int position) {
            if(stringArrayList.get(position) == null)
                return VIEW_TYPE_LOADING;
            if (position == 0)
                return TYPE_HEADER;
            else {
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {

            // A null list counts as empty instead of throwing.
            return (stringArrayList == null) ? 0 : stringArrayList.size();
        }
        /**
         * Lets the next scroll near the end set isLoading again. fetchnews_loadmore calls this
         * after appending a page.
         */
        public void setLoaded() {
            isLoading = false;
        }
        /**
         * Views of the header layout: newsLayout takes the open tap, titleimg shows the large
         * image, and headervdohr is the video badge.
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
         * onBindViewHolder fills the Text-prefixed views when it shows lineartext, and the others
         * when it shows linearimage. Catimg is the exception: both branches load into it.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView Cattitle,TextCattitle;
            ImageView vdohr,Catimg;
            CheckBox Textbookmark,bookmark;
            ImageView Textshare,share;
            TextView TimeHr,TextTimeHr;

            LinearLayout lineartext,linearimage;


            public ItemViewHolder(View itemView) {
                super(itemView);


                Cattitle = itemView.findViewById(R.id.titlee);
                TextCattitle = itemView.findViewById(R.id.texttitlee);
                vdohr=(itemView.findViewById(R.id.vdohr));
                Catimg = itemView.findViewById(R.id.img);
                Textbookmark = itemView.findViewById(R.id.textbookmark);
                bookmark=(itemView.findViewById(R.id.bookmark));
                Textshare = itemView.findViewById(R.id.texttshare);
                share=(itemView.findViewById(R.id.tshare));
                TimeHr = itemView.findViewById(R.id.timehr);
                TextTimeHr = itemView.findViewById(R.id.texttimehr);

                lineartext = itemView.findViewById(R.id.lineartext);
                linearimage = itemView.findViewById(R.id.linearimage);

            }
        }

        /**
         * Holder for item_loading. Its progressBar is set indeterminate when bound, so it spins
         * without a progress value.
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
