/*
 * Shows one news category as a scrolling list that can be refreshed by pulling down. onCreateView
 * builds a NEWS_LIST request URL from the shared API base path, a fixed category id, a page size
 * and the stored login state. fetchnews downloads that URL with Volley, parses the JSON
 * header/data reply into CurrentNews rows held in the static datelist, and binds a new
 * RecyclerViewAdapter. The adapter draws position 0 as a large header card and later rows as
 * compact items; a tap hands the article's fields to a detail activity through the "MyPrefs"
 * preferences. Bookmark taps call fetchbookmark, which stores the server's add or remove answer in
 * the "bookmark" preferences.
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
 * State shared by the request methods and the adapter lives in fields: the API base path, the
 * login flag and user id read in onCreateView, the tab title, the fonts, the static row list and
 * the adapter currently bound. The request callbacks run on the main thread, so they can touch
 * views directly.
 */
public class Tab_thirdFragment extends Fragment {
    RecyclerView recyclerview;
    private SwipeRefreshLayout swipeContainer;
    CurrentNews currentNews;
    App_url url = new App_url();
    /**
     * Each request URL is made by appending a query such as "cmd=NEWS_LIST&..." straight onto this
     * base, so the base itself must supply whatever separator comes before "cmd".
     */
    String path= url.mobileApiUrl();
    ProgressDialog progressDialog;
    CategoryAdapter categoryAdapter;
    RecyclerViewAdapter recyclerViewAdapter;
    TextView record;
    ImageView imagess;
    Typeface normalfont,semiboldfont,boldfont;
    String cat_name,Bookmark;
    String UserActive,UserID;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyPREFEREN = "MyPref";
    /**
     * Static, so one list is shared by every instance of this fragment and outlives a single view.
     * The adapter binds rows from its own list reference, while its click handlers look rows up
     * here by position. The two agree only while the bound adapter was built over the current
     * datelist object.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<>();
    /**
     * category_id and limit go into every NEWS_LIST URL built here, so each request asks for
     * category "20" with a page size of 40. The offset in those URLs is the literal 0. ccurl holds
     * the last URL built, and the refresh handler overwrites it.
     */
    int index_position=0; int offset=20; String limit="40"; String category_id="20"; String ccurl;
    int data_limit=50;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Records the connection state once, at view creation. The later checks call the detector
     * again rather than reading this flag.
     */
    boolean isInternetPresent;
    private ConnectionDetector cd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_current_news, container,
                false);
        // Built from the application context, which lives longer than the activity that hosts this
        // fragment.
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        swipeContainer = v.findViewById(R.id.swipe);

        recyclerview=v.findViewById(R.id.recyclerview_h);
        record=v.findViewById(R.id.record);



        //Custom Font Type
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont= Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont= Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        //api call
        datelist.clear();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(MyPREFEREN, getActivity().getApplicationContext().MODE_PRIVATE);
        sharedPreferences.getString("title", "0");

        // Login state comes from the "Userid" preferences. If the "UserActive" entry is missing,
        // the default "1" is not "y", so the user is treated as logged out. The UserID default
        // only reaches a URL when UserActive is "y".
        SharedPreferences pref = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive=pref.getString("UserActive","1");
        UserID=pref.getString("UserID","1");

        // Example: when logged in with UserID "57", the URL is path +
        // "cmd=NEWS_LIST&cat_id=20&userid=57&limit=40&offset=0". When logged out, the userid part
        // is left out. The parser reads art_bookmark only for a logged-in user, so a logged-out
        // reply does not need that field.
        if (UserActive.equals("y")) {
            ccurl= path +"cmd=NEWS_LIST&cat_id="+category_id+"&userid="+UserID+"&limit="+limit+"&offset="+0;

        } else {
            ccurl= path +"cmd=NEWS_LIST&cat_id="+category_id+"&limit="+limit+"&offset="+0;

        }
        Log.e("newsurl",ccurl);
        // With no connection, the list is hidden and the record text view shows a message instead.
        // Nothing is requested until the user pulls down to refresh.
        if (cd.isConnectingToInternet()) {

            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);

            fetchnews(ccurl);

        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }


        // The tab title is written to the "TITLE" preferences under "titlename". Every detail
        // activity started from the adapter also gets it as the "tname" extra.
        cat_name=getString(R.string.tamilnadu_tab);

        SharedPreferences.Editor editor = getActivity().getSharedPreferences("TITLE", 0).edit();
        editor.putString("titlename", cat_name);
        // commit writes the preference synchronously on the main thread. Its boolean result is not
        // checked.
        editor.commit();

        // Starts from the last add or remove answer that fetchbookmark stored, or "0" if no
        // bookmark reply has been saved yet.
        Bookmark = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE).getString("value", "0");

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once, so the pull gesture finishes before the
                // network reply arrives and no loading indicator stays on screen.
                swipeContainer.setRefreshing(false);

                // Rebuilds the first-page URL from the current login fields, the same way
                // onCreateView does. A refresh therefore always asks again for offset 0 and never
                // continues from later pages.
                if (UserActive.equals("y")) {
                    ccurl=path+"cmd=NEWS_LIST&cat_id="+category_id+"&userid="+UserID+"&limit="+limit+"&offset="+0;

                }else {
                    ccurl=path+"cmd=NEWS_LIST&cat_id="+category_id+"&limit="+limit+"&offset="+0;

                }
                index_position=0;

                // The connection check is repeated on each pull. After a failed first load, this
                // is how the list gets shown again once the network comes back.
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
        // These four colours are cycled by the refresh spinner while it is visible.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        return v;
    }

    /**
     * Fetches a page of the category's news, appends it to datelist and binds a fresh adapter.
     * Each reply first assigns a new datelist, so the new page never follows the old rows.
     */
    private void fetchnews(String ccurl) {
        // Each call creates its own RequestQueue. The finished listener stops that queue after its
        // single request ends, whether by success, error or cancellation, so the queue's worker
        // threads do not stay alive.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", ccurl);
        StringRequest sr = new StringRequest(Request.Method.GET, ccurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // A reply can arrive after the fragment has been detached. Then getActivity is
                // null, and continuing would fail when building a Toast or a layout manager, so
                // the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", result);

                // A body equal to the text "Did not work!" is handled like a failed call: no rows
                // are parsed and only a short "connection" toast is shown.
                if (result != null && !result.equals("Did not work!")) {
                    // A fresh list is assigned when the answer arrives, instead of clearing the
                    // old one. The adapter on screen keeps its old rows until this answer binds a
                    // new adapter over the new list, and each answer fills its own list. If the
                    // request never gets a reply, the old adapter stays bound to the old list.
                    datelist = new ArrayList<CurrentNews>();
                    // If the body is not valid JSON, an empty object is used instead.
                    // getString("header") below then throws a JSONException, which is caught. The
                    // new list stays empty, and an empty adapter is still bound, clearing the
                    // previous rows.
                    JSONObject response = null;
                    try {
                        response = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        response = new JSONObject();
                    }
                    Log.e("responseresponse", result);

                    try {
                        // header is read as a string and parsed a second time. getString returns
                        // the JSON text of a nested object, so this works whether the server sends
                        // header as an object or as a JSON-encoded string. data is read the same
                        // way.
                        String header = response.getString("header");

                        JSONObject jsonObject = new JSONObject(header);
                        String resp_status = jsonObject.getString("resp_status");

                        // The status is compared ignoring case. "S" fills the list and "N" shows
                        // the server's description text instead of the list. For any other status
                        // the views keep their visibility and an empty adapter is bound.
                        if (resp_status.equalsIgnoreCase("S")) {
                            String data = response.getString("data");
                            JSONArray jsonArray = new JSONArray(data);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentNews = new CurrentNews();
                                JSONObject object = (JSONObject) jsonArray.get(i);

                                // Each getString throws if its key is missing, which ends the loop
                                // at that row. Rows parsed before it stay in datelist and are
                                // still shown by the adapter bound below.
                                currentNews.setTitle(object.getString("art_sort_title"));
                                currentNews.setId(object.getString("art_id"));
                                currentNews.setArt_sort_descr(object.getString("art_sort_descr"));
                                currentNews.setImage(object.getString("art_image"));
                                currentNews.setTime_hurs(object.getString("time_hurs"));
                                currentNews.setArt_video_duration(object.getString("art_video_duration"));
                                currentNews.setArt_video_url(object.getString("art_video_url"));
                                currentNews.setArt_video_key(object.getString("art_video_key"));
                                currentNews.setArt_video_link(object.getString("art_video_link"));
                                currentNews.setShort_url(object.getString("shorturl"));

                                // The bookmark flag is taken from the reply only for a logged-in
                                // user: "s" means bookmarked and any other value means not.
                                // Logged-out rows are never marked, whatever the server sends.
                                if (UserActive.equals("y")) {
                                    String bookmark_id=object.getString("art_bookmark");
                                    if (bookmark_id.equals("s")) {
                                        currentNews.setBmk(true);
                                    }else {
                                        currentNews.setBmk(false);
                                    }
                                }else {
                                    currentNews.setBmk(false);
                                }
                                Log.e("catname", object.getString("art_image"));
                                datelist.add(currentNews);
                            }

                            recyclerview.setVisibility(View.VISIBLE);
                            record.setVisibility(View.GONE);

                        }else if (resp_status.equalsIgnoreCase("N")){
                            recyclerview.setVisibility(View.GONE);
                            record.setVisibility(View.VISIBLE);
                            String description = jsonObject.getString("description");
                            record.setText(description);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Set up the recycler LayoutManager
                    try {

                        // The layout manager must be set before the adapter is built, because the
                        // RecyclerViewAdapter constructor reads recyclerview.getLayoutManager()
                        // into its scroll listener. Building the adapter first would leave that
                        // listener with a null manager.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        recyclerview.setLayoutManager(layoutManager);
                        recyclerViewAdapter = new RecyclerViewAdapter(datelist,recyclerview);
                        recyclerview.setAdapter(recyclerViewAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(getActivity(),"connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged. The list, the record text and their
                // visibility stay as they were.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };
        queue.add(sr);

    }
    /**
     * Fetches a further page and appends its rows to the existing datelist in place, then tells
     * the bound adapter. fetchnews must have bound recyclerViewAdapter first, and the adapter only
     * shows the new rows if datelist is still the same list object it was built over.
     */
    private void fetchnews_loadmore(String ccurl) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", ccurl);
        StringRequest sr = new StringRequest(Request.Method.GET, ccurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // Same detached-fragment guard as in fetchnews: a late reply is dropped when there
                // is no activity.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", result);

                if (result != null && !result.equals("Did not work!")) {
                    JSONObject response = null;
                    try {
                        response = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON becomes an empty object here. The header lookup
                        // below then throws, so no rows are appended and isLoading is not cleared.
                        response = new JSONObject();
                    }
                    Log.e("responseresponse", result);

                    try {
                        String header = response.getString("header");

                        JSONObject jsonObject = new JSONObject(header);
                        String resp_status = jsonObject.getString("resp_status");

                        // Unlike fetchnews, no new list is created, so each parsed row is added
                        // after the rows already on screen.
                        if (resp_status.equalsIgnoreCase("S")) {

                            String data = response.getString("data");
                            JSONArray jsonArray = new JSONArray(data);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentNews = new CurrentNews();
                                JSONObject object = (JSONObject) jsonArray.get(i);

                                currentNews.setTitle(object.getString("art_sort_title"));
                                currentNews.setId(object.getString("art_id"));
                                currentNews.setArt_sort_descr(object.getString("art_sort_descr"));
                                currentNews.setImage(object.getString("art_image"));
                                currentNews.setTime_hurs(object.getString("time_hurs"));
                                currentNews.setArt_video_duration(object.getString("art_video_duration"));
                                currentNews.setArt_video_url(object.getString("art_video_url"));
                                currentNews.setArt_video_key(object.getString("art_video_key"));
                                currentNews.setArt_video_link(object.getString("art_video_link"));
                                currentNews.setShort_url(object.getString("shorturl"));

                                if (UserActive.equals("y")) {
                                    String bookmark_id=object.getString("art_bookmark");
                                    if (bookmark_id.equals("s")) {
                                        currentNews.setBmk(true);
                                    }else {
                                        currentNews.setBmk(false);
                                    }
                                }else {
                                    currentNews.setBmk(false);
                                }
                                Log.e("catname", object.getString("art_image"));
                                datelist.add(currentNews);
                            }
                            // notifyDataSetChanged redraws every row. setLoaded then clears
                            // isLoading so the adapter's scroll listener can flag the next page.
                            recyclerViewAdapter.notifyDataSetChanged();
                            recyclerViewAdapter.setLoaded();

                        }else if (resp_status.equalsIgnoreCase("N")){
                            // For status "N", the description is shown but the list is not hidden.
                            // Rows already loaded stay visible with the message shown too.
                            record.setVisibility(View.VISIBLE);
                            String description = jsonObject.getString("description");
                            record.setText(description);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    Toast.makeText(getActivity(),"connection", Toast.LENGTH_SHORT).show();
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
     * Sends the same ADD_BOOKMARK command whether the box was checked or unchecked. Only the
     * description text in the reply decides whether "add" or "remove" is stored in the "bookmark"
     * preferences and in the Bookmark field.
     */
    private void fetchbookmark(String ccurl) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", ccurl);
        StringRequest sr = new StringRequest(Request.Method.GET, ccurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                // Drops the reply if the fragment has been detached, because the preference writes
                // below need getActivity().
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", result);

                if (result != null && !result.equals("Did not work!")) {
                    JSONObject response = null;

                    try {
                        response = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        response = new JSONObject();
                    }
                    Log.e("responseresponse", result);

                    try {
                        String header = response.getString("header");

                        JSONObject jsonObject = new JSONObject(header);
                        String resp_status = jsonObject.getString("resp_status");
                        // description is read for every status. If the header has no description,
                        // the JSONException skips the preference update entirely.
                        String description = jsonObject.getString("description");
                        Log.e("description", description);

                        // On success the data field is parsed only as a check. If it is not a JSON
                        // array, the exception skips the preference update below.
                        if (resp_status.equalsIgnoreCase("S")) {
                            String data = response.getString("data");
                            new JSONArray(data);
                        }if(description.equalsIgnoreCase("This news removed in your bookmark list.")) {

                            Bookmark="remove";

                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("bookmark", 0).edit();
                            editor.putString("value", Bookmark);
                            editor.commit();

                        }else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {

                            Bookmark="add";

                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("bookmark", 0).edit();
                            editor.putString("value", Bookmark);
                            editor.commit();

                        }


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }else {
                    // A "Did not work!" body only shows this toast. The checkbox state set by the
                    // tap stays as the user left it.
                    Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Failed bookmark calls are only logged. The checkbox and the row's bmk flag keep
                // the state the tap gave them.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };
        queue.add(sr);

    }
    /**
     * An older loader that POSTs to Url with the Apache HttpClient on a background thread. It
     * parses the same header/data reply into datelist, but keeps only title, id, description and
     * image. It does no UI work, because onPostExecute is empty.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void> {
        String Url;
        private ProgressDialog mProgressBar1;
        private String xmlresults;
        /**
         * Url must be a complete request URL. No query parameters are added here, and the POST
         * form sent below has no fields.
         */
        public Magazinedate(String URL) {
            this.Url = URL;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Empties the shared static list before the request, so only this reply's rows
                // remain in it afterwards.
                datelist.clear();
                HttpClient myClient = new DefaultHttpClient();
                HttpPost myConnection = new HttpPost(Url);
                Log.e("magazineURL",Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // The form entity is built from an empty list, so the POST body carries no fields
                // and the request relies on the query in Url.
                myConnection.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse myResponse = myClient.execute(myConnection);
                xmlresults= EntityUtils.toString(myResponse.getEntity());
                JSONObject response = new JSONObject(xmlresults);
                Log.e("magazineURL",xmlresults);

                String header = response.getString("header");

                Log.e("header", String.valueOf(xmlresults));
                JSONObject jsonObject = new JSONObject(header);
                String resp_status = jsonObject.getString("resp_status");

                // Rows are read only for status "S". Any other status leaves datelist empty after
                // the clear above.
                if (resp_status.equalsIgnoreCase("S")) {
                    String data = response.getString("data");
                    JSONArray jsonArray = new JSONArray(data);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject object = (JSONObject) jsonArray.get(i);

                        currentNews.setTitle(object.getString("art_sort_title"));
                        currentNews.setId(object.getString("art_id"));
                        currentNews.setArt_sort_descr(object.getString("art_sort_descr"));
                        currentNews.setImage(object.getString("art_image"));
                        Log.e("catname", object.getString("art_image"));

                        datelist.add(currentNews);
                    }
                }
            }catch (ClientProtocolException e) {
                System.out.print("1");
            } catch (UnsupportedEncodingException e) {
                System.out.print("2");
                e.printStackTrace();
            }
            catch(Exception e){
                System.out.print(""+e);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }


    /**
     * A minimal adapter that shows only each row's title, in the currentnews_item layout's "date"
     * text view. It also looks up an "img" view, but nothing is loaded into it.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        URL url;
        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView Catimg;
            public TextView Cattitle;

            public ViewHolder(View view) {
                super(view);
                Cattitle = view.findViewById(R.id.date);
                Catimg = view.findViewById(R.id.img);

            }
        }

        /**
         * The given list is kept by reference, so changes made to it later appear after the next
         * notify call.
         */
        public CategoryAdapter(ArrayList<CurrentNews>bookimgList) {
            this.bookimgList = bookimgList;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.currentnews_item, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, final int i) {


            // A null title or a view id missing from the layout is only printed, and the row stays
            // blank.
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
         * The id returned is just the position, so ids change whenever rows are inserted or
         * removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives every position its own type. A row's
         * holder is therefore never reused for a different position, and every visible row
         * inflates its own view.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
    /**
     * Draws a list where position 0 is a header card, null entries are loading spinners and every
     * other row is an item. Its scroll listener raises isLoading when the user nears the end, and
     * setLoaded lowers it again after a page arrives.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<CurrentNews> stringArrayList;
        private String date[];
        private Activity activity;
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;
        private final int VIEW_TYPE_LOADING = 1;
        /**
         * Example: with 40 rows, scrolling until position 20 is the last one visible gives 40 <=
         * 20 + 20, so isLoading is set. At position 19, 40 <= 39 is false and nothing happens.
         */
        private int visibleThreshold = 20;
        private int lastVisibleItem, totalItemCount;
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerview) {
            this.stringArrayList=stringArrayList;
            // The cast reads the manager already set on the RecyclerView, so that manager must be
            // a LinearLayoutManager and must be set before this constructor runs. The listener
            // keeps this reference even if the view's manager is replaced later.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();

            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    // The row count and last visible position are sampled on every scroll
                    // callback, and the flag is raised at most once until setLoaded clears it.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                         isLoading = true;
                    }
                }
            });
        }

        /**
         * Stores the listener. Nothing in this adapter calls it when isLoading is set.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The three layouts match the values getItemViewType can return: 2 item, 0 header, 1
            // loading. Because getItemViewType yields only these values, the final null is not
            // reached through this adapter's own types.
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

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Only position 0 gets a header holder, so this branch draws the first article as the
            // large card with its picture, description and time.
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                String img = stringArrayList.get(position).getImage();
                Log.e("firstimgurl",img);
                try {
                    // new URL throws for a string without a known protocol, such as an empty image
                    // value. In that case Glide is not called and the image view keeps its
                    // previous content. Otherwise noimagebig is shown while loading and if the
                    // load fails.
                    URL mUrl = new URL(img);
                    Glide.with(getActivity()).load(mUrl).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


                // The video-duration icon is hidden for articles with an empty duration. It is
                // left as the layout defines it otherwise.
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
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                // position is fixed when the row is bound, and the row is looked up in datelist,
                // not in stringArrayList. Example: a row with a video link opens Videomp4Activity
                // with "vdolink". With no link but a duration, it opens VideonewsActivity with
                // "newskey" and "newsurl". With neither, it opens CurrentnewsActivity with only
                // "newsid".
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                    // The detail screens get the article through the "MyPrefs"
                                    // preferences, not through intent extras. commit finishes the
                                    // write before startActivity runs. Any keys left from an
                                    // earlier article that this branch does not write keep their
                                    // old values.
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();
                                    Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                    i.putExtra("tname", cat_name);
                                    startActivity(i);
                                }else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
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

                            }else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                // The mp4 branch stores the link as "vdolink" and does not write
                                // "newskey" or "newsurl", so those keys keep whatever an earlier
                                // video tap stored.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink",datelist.get(position).getArt_video_link());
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
                // By the time onClick runs, the CheckBox has already toggled itself. The
                // setChecked calls keep that new state, and the row's bmk flag is updated to
                // match, so a later rebind shows the same state.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserActive.equalsIgnoreCase("y")){
                            if (headerHolder.bookmark.isChecked()) {
                                headerHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                headerHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }
                            String Bookid = stringArrayList.get(position).getId();
                            // Example: user "57" tapping article "901" sends path +
                            // "cmd=ADD_BOOKMARK&id=57&art_id=901". Here the user id travels as
                            // "id", not as "userid" as in NEWS_LIST.
                            String aurl = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Bookid;
                            fetchbookmark(aurl);

                            // fetchbookmark is asynchronous, so this read returns the value saved
                            // by an earlier bookmark reply, or "0" if there is none, not the
                            // answer to the request just sent.
                            SharedPreferences preferences= getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                            Bookmark = preferences.getString("value", "0");
                        }else {
                            // For a logged-out user, the tap's toggle is undone before the login
                            // dialog appears, so the box never stays checked.
                            headerHolder.bookmark.setChecked(false);

                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    getActivity());
                            alert.setTitle("Info");
                            alert.setMessage("Please login to add bookmark");
                            alert.setCancelable(true);

                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.dismiss();
                                        }
                                    });

                            AlertDialog alertDialog = alert.create();
                            alertDialog.show();
                        }

                    }
                });
                // Shares plain text of the form "<title>. For more details <shorturl>" through
                // ACTION_SEND. No chooser is used, so startActivity throws
                // ActivityNotFoundException if no installed app handles text/plain.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        stringArrayList.get(position).getId();
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);
                    }
                });


            } else if (holder instanceof LoadingViewHolder) {
                // Rows stored as null in the list are drawn as an indeterminate spinner.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }else if (holder instanceof ItemViewHolder) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // An empty image string selects the text-only layout group and hides the image
                // group. The item holder carries both groups, so binding must set both
                // visibilities each time because holders are reused between rows.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);

                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());
                    String img = stringArrayList.get(position).getImage();
                    Log.e("imgurl",img);
                    try {
                        // The image string is empty on this branch, so new URL throws
                        // MalformedURLException. The catch leaves Catimg untouched and Glide is
                        // never called here.
                        URL mUrl = new URL(img);
                        Glide.with(getActivity()).load(mUrl).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }


                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);
                    // The text-only group gets the same routing as the header: a video link opens
                    // Videomp4Activity, else a duration opens VideonewsActivity, else
                    // CurrentnewsActivity.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();
                                        Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                        i.putExtra("tname", cat_name);
                                        startActivity(i);
                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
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
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink",datelist.get(position).getArt_video_link());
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

                    // Same toggle handling as the header's bookmark, but on the text-only group's
                    // own checkbox, Textbookmark.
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
                                String Bookid = stringArrayList.get(position).getId();
                                String aurl = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Bookid;
                                fetchbookmark(aurl);

                                SharedPreferences preferences= getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                Bookmark = preferences.getString("value", "0");

                            } else {
                                itemViewHolder.Textbookmark.setChecked(false);

                                AlertDialog.Builder alert = new AlertDialog.Builder(
                                        getActivity());
                                alert.setTitle("Info");
                                alert.setMessage("Please login to add bookmark");
                                alert.setCancelable(true);

                                alert.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alertDialog = alert.create();
                                alertDialog.show();
                            }
                        }
                    });
                    // Shares the same "<title>. For more details <shorturl>" text as the header
                    // card.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            stringArrayList.get(position).getId();

                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);
                        }
                    });
                } else {
                    // Rows with an image use the image group. The video-duration icon is hidden
                    // when the duration is empty, and made visible in the branch below when it is
                    // not, so a reused holder does not keep the previous row's icon state.
                    if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                        itemViewHolder.vdohr.setVisibility(View.GONE);

                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        String img = stringArrayList.get(position).getImage();
                        Log.e("imgurl",img);
                        try {
                            // noimagesmall is shown while the image loads and if loading fails. A
                            // string that is not a URL skips the load and leaves the previous
                            // picture in place.
                            URL mUrl = new URL(img);
                            Glide.with(getActivity()).load(mUrl).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);
                        // The click routes on the row's video link first and its duration second.
                        // A row with both fields set opens Videomp4Activity.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                            SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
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
                                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink",datelist.get(position).getArt_video_link());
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
                        // Unlike the header and text-only handlers, this one does not read the
                        // "bookmark" preference back after sending the request. It only toggles
                        // the checkbox and bmk flag, then calls fetchbookmark.
                        itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserActive.equalsIgnoreCase("y")){
                                    if (itemViewHolder.bookmark.isChecked()) {
                                        itemViewHolder.bookmark.setChecked(true);
                                        stringArrayList.get(position).setBmk(true);
                                    } else {
                                        itemViewHolder.bookmark.setChecked(false);
                                        stringArrayList.get(position).setBmk(false);
                                    }
                                    String Bookid = stringArrayList.get(position).getId();
                                    String aurl = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Bookid;
                                    fetchbookmark(aurl);


                                }else {
                                    itemViewHolder.bookmark.setChecked(false);

                                    AlertDialog.Builder alert = new AlertDialog.Builder(
                                            getActivity());
                                    alert.setTitle("Info");
                                    alert.setMessage("Please login to add bookmark");
                                    alert.setCancelable(true);

                                    alert.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int id) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    AlertDialog alertDialog = alert.create();
                                    alertDialog.show();
                                }
                            }
                        });
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                stringArrayList.get(position).getId();

                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);
                            }
                        });
                    }else if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                        // Same binding as the branch above, except the video-duration icon is made
                        // visible because this row has a duration.
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);

                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        String img = stringArrayList.get(position).getImage();
                        Log.e("imgurl",img);
                        try {
                            URL mUrl = new URL(img);
                            Glide.with(getActivity()).load(mUrl).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                        if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                            SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent i = new Intent(getActivity(), CurrentnewsActivity.class);
                                            i.putExtra("tname", cat_name);
                                            startActivity(i);
                                        } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                            SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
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
                                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, 0).edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink",datelist.get(position).getArt_video_link());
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
                        // For a logged-in user, the tap keeps the checkbox's new state in the row
                        // and sends ADD_BOOKMARK. For a logged-out user, the box is unchecked and
                        // the login dialog is shown.
                        itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserActive.equalsIgnoreCase("y")){
                                    if (itemViewHolder.bookmark.isChecked()) {
                                        itemViewHolder.bookmark.setChecked(true);
                                        stringArrayList.get(position).setBmk(true);
                                    } else {
                                        itemViewHolder.bookmark.setChecked(false);
                                        stringArrayList.get(position).setBmk(false);
                                    }
                                    String Bookid = stringArrayList.get(position).getId();
                                    String aurl = path+"cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + Bookid;
                                    fetchbookmark(aurl);




                                }else {
                                    itemViewHolder.bookmark.setChecked(false);

                                    AlertDialog.Builder alert = new AlertDialog.Builder(
                                            getActivity());
                                    alert.setTitle("Info");
                                    alert.setMessage("Please login to add bookmark");
                                    alert.setCancelable(true);

                                    alert.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int id) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    AlertDialog alertDialog = alert.create();
                                    alertDialog.show();
                                }
                            }
                        });
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                stringArrayList.get(position).getId();

                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);
                            }
                        });
                    }
                }
            }


        }

        @Override
        public int getItemViewType(int position) {
            // The null test comes first, so a null entry shows a spinner even at position 0.
            // Example: the list [a, b, null] gives the types header, item, loading.
            return stringArrayList.get(position) == null ? VIEW_TYPE_LOADING : position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        /**
         * Views for the first-row card. headerTitle is an ImageView that receives the article
         * picture, and VdoHr is the video-duration icon.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            ImageView headerTitle,share;
            TextView arttitle,title_des,TimeHr;
            LinearLayout newsLayout;
            CheckBox bookmark;
            ImageView VdoHr;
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
         * Holds both item layouts together. lineartext holds the text-only views (TextCattitle,
         * TextTimeHr, Textbookmark, Textshare). linearimage holds the picture views (Catimg,
         * Cattitle, TimeHr, bookmark, share, vdohr). Binding shows only one of the two groups.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView Cattitle,TextCattitle,TimeHr,TextTimeHr;
            ImageView Catimg,Textshare,share, vdohr;
            CheckBox Textbookmark,bookmark;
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
         * The loading row's only view is the progress bar with id progressBar1.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView draws nothing instead of failing.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Called after a page has been appended. It clears the flag so the next scroll near the
         * end can raise it again.
         */
        public void setLoaded() {
            isLoading = false;
        }
    }

}
