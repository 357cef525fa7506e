/*
 * Shows one news category, category 3, as a scrolling list: a large header card, then article
 * rows, fetched from the mobile API with Volley. onCreateView builds the NEWS_LIST request URL
 * from the stored login state and passes it to fetchnews. fetchnews parses the JSON reply into
 * CurrentNews objects, installs a fresh static datelist and attaches a new RecyclerViewAdapter;
 * pull-to-refresh repeats the same path. Tapping a row picks one of three detail activities from
 * the item's video fields and hands the article over through the MyPrefs SharedPreferences.
 * Bookmark taps go to fetchbookmark, whose reply is stored as add or remove in the bookmark
 * preferences. fetchnews_loadmore and the Magazinedate task parse the same reply format into the
 * shared list.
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call builds its own Volley RequestQueue from getActivity(), so the fragment must
 * be attached when a call starts. Each response listener returns early once getActivity() is null.
 * State that the adapters need, such as the fonts, login values and API base, lives in fields of
 * this fragment instance. The article list is the one exception: it is static and shared.
 */
public class Tab_sevenFragment extends Fragment {

    /**
     * Built from the application context in onCreateView. The connectivity check is repeated
     * before each load instead of trusting an earlier result.
     */
    private ConnectionDetector cd;
    /**
     * Captured once in onCreateView. Later decisions in onCreateView and onRefresh call
     * cd.isConnectingToInternet() again instead of reading this field.
     */
    boolean isInternetPresent;

    RecyclerView recyclerview;
    /**
     * Created per fragment instance and used only to obtain the API base below.
     */
    App_url url = new App_url();
    /**
     * Each request URL is formed by appending query text such as cmd=NEWS_LIST directly to this
     * base; no separator is added here.
     */
    String path = url.mobileApiUrl();
    ProgressDialog progressDialog;
    CategoryAdapter categoryAdapter;
    /**
     * Replaced by every fetchnews reply. fetchnews_loadmore calls it directly, so it stays null
     * until the first fetchnews reply has installed one.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Scratch reference reused by every parse loop. Each iteration assigns a new object before
     * filling it and adding it, so list entries never share one instance.
     */
    CurrentNews currentNews;
    /**
     * In-memory copy of the value key in the bookmark preferences. fetchbookmark sets it to add or
     * remove according to the server's description, and the stored value defaults to "0".
     */
    String Bookmark;
    /**
     * The list is static, so it is shared by every instance of this fragment. Click handlers in
     * RecyclerViewAdapter read this field, while binding reads the list the adapter was given. The
     * two are the same object until a fetchnews response assigns a new list here; that response
     * then builds an adapter on the new list.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();

    /**
     * Loaded from assets in onCreateView and applied at bind time. The header title uses bold,
     * descriptions and times use normal, and row titles use semibold.
     */
    Typeface normalfont,semiboldfont,boldfont;

    /**
     * Set back to zero on every pull-to-refresh, together with rebuilding the offset-0 URL.
     */
    int index_position = 0;
    int offset = 20;
    /**
     * Request parameters are kept as text because they are concatenated straight into each
     * NEWS_LIST URL. A limit of "40" asks the server for at most forty articles per page.
     */
    String limit = "40";
    /**
     * Category id sent as cat_id in every list request of this fragment.
     */
    String category_id = "3";
    int data_limit = 50;

    /**
     * Pull-to-refresh wrapper. onRefresh dismisses its spinner before the request is sent, so the
     * spinner does not wait on the network.
     */
    private SwipeRefreshLayout swipeContainer;

    /**
     * ccurl holds the last list URL built. UserActive and UserID are read from the Userid
     * preferences, each defaulting to "1". Only the exact value "y" in UserActive counts as logged
     * in.
     */
    String ccurl,UserActive,UserID;
    /**
     * Message view shown in place of the list, either for the offline notice or for the
     * description the server returns with status N.
     */
    TextView record;

    ImageView imagess;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Two distinct preference file names. MyPrefs carries the chosen article to the detail
     * activities, while MyPref is the file read for a saved title in onCreateView.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyPREFEREN = "MyPref";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_current_news, container, false);

        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        swipeContainer = v.findViewById(R.id.swipe);
        recyclerview = v.findViewById(R.id.recyclerview_h);
        record = v.findViewById(R.id.record);
        // Each typeface is created from an asset every time the view is created. createFromAsset
        // throws if the asset path does not exist, which would abort onCreateView.
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // Empties the shared list before any request, so rows from an earlier instance are not
        // reused. The adapter built later is attached to the list installed by the reply, not to
        // this one.
        datelist.clear();

        SharedPreferences pref = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
         String SavedTitle =  pref.getString("title", "0");

        // Login state decides two things: whether the user id is sent with the request and whether
        // bookmark flags are read from the reply. With nothing stored, UserActive falls back to
        // "1", so the user is treated as logged out.
        final SharedPreferences user = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = user.getString("UserActive", "1");
        UserID = user.getString("UserID", "1");


        // For a logged-in user whose UserID is 57, this builds path +
        // cmd=NEWS_LIST&cat_id=3&userid=57&limit=40&offset=0. Otherwise the userid pair is left
        // out.
        if (UserActive.equals("y")){
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&" +
            "userid="+UserID+"&" +
            "limit=" + limit + "&offset=" + 0;
        }else {

            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&" +
                    "limit=" + limit + "&offset=" + 0;
        }

        Log.e("newsurl", ccurl);
        // Connectivity decides which of the two views is visible before the request starts. When
        // offline, no request is made and the message asks the user to pull down, which reruns
        // this same check in onRefresh.
        if (cd.isConnectingToInternet()) {

            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);

            fetchnews(ccurl);

        }else {

            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }

        // Stores the tab name DEVOTIONAL under titlename in the TITLE preferences on every view
        // creation. commit writes synchronously on the main thread.
        SharedPreferences user1 = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1 = user1.edit();
        editor1.putString("titlename", "DEVOTIONAL");
        editor1.commit();


        // Seeds Bookmark from the stored value. It stays "0" until some bookmark reply has
        // recorded add or remove.
        SharedPreferences bo = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
        Bookmark = bo.getString("value", "0");




        // A pull reloads the first page from offset 0 and replaces the whole list, rather than
        // adding to it.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // The spinner is stopped at once. The only feedback after that is the list being
                // replaced when the reply arrives.
                swipeContainer.setRefreshing(false);

                // Rebuilds the URL from the UserActive and UserID read in onCreateView. A login
                // change made after that is picked up only when the view is created again.
                if (UserActive.equals("y")){
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&" +
                     "userid="+UserID+"&" +
                    "limit=" + limit + "&offset=" + 0;
                }else {

                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&" +
                            "limit=" + limit + "&offset=" + 0;
                }

                index_position = 0;


                // Same online/offline split as the first load. Offline, the list is hidden and
                // nothing is requested.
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

// Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return v;
    }

    /**
     * A simple adapter that only fills the title text of currentnews_item from getTitle().
     */
    private class CategoryAdapter extends RecyclerView.Adapter <CategoryAdapter.ViewHolder> {

        /**
         * The constructor replaces this initial list with its argument, so the adapter shows the
         * caller's list object directly and reflects later changes made to it.
         */
        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();
        URL url;

        public CategoryAdapter(ArrayList<CurrentNews> holder) {

            bookimgList = holder;

        }

        /**
         * Looks up the date text and img views of a currentnews_item row. Only the text view is
         * filled at bind time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{

            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(View holder){


                super(holder);
                Cattitle = holder.findViewById(R.id.date);
                Catimg = holder.findViewById(R.id.img);


            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.currentnews_item, parent, false);

            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {


            // Any exception during binding, such as a view id missing from the row layout, is
            // printed, and the row keeps whatever it showed before.
            try {

                holder.Cattitle.setText(bookimgList.get(position).getTitle());

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        /**
         * Using the position as the id is stable only while rows are not inserted or moved.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every position gets its own view type, so RecyclerView keeps a separate pool per
         * position and never reuses a holder from one row at another; onCreateViewHolder ignores
         * the type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return bookimgList.size();
        }


    }

    /**
     * Loads the first page: one GET request whose reply replaces the static datelist and installs
     * a new RecyclerViewAdapter. Whatever the reply holds, including status N or a body that does
     * not parse, the list ends up showing exactly that reply's items, possibly none. Used both by
     * onCreateView and by pull-to-refresh.
     */
    private void fetchnews(String url){

        // A queue is created for this one request and stopped by the finished listener once the
        // request completes, so no queue is kept between calls.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());

        Log.e("url",url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {

                        // Replies can arrive after the fragment is detached. Everything below
                        // needs the activity, for the layout manager, preferences and Toast, so
                        // such replies are dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", result);

                        // Only a non-null body other than the literal Did not work! is parsed.
                        // That literal instead shows a short connection toast and leaves the list
                        // untouched.
                        if (result != null && !result.equals("Did not work!")) {

                            // The field gets a fresh list when the answer arrives rather than
                            // being cleared. The adapter on screen keeps the old list until this
                            // answer installs a new adapter on the new one, and each answer fills
                            // its own list.
                            datelist = new ArrayList<CurrentNews>();
                            // A body that is not JSON becomes an empty object. The header lookup
                            // then throws JSONException, which is caught, and the adapter is still
                            // built on the new, empty list.
                            JSONObject injson = null;
                            try {
                                injson = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                injson = new JSONObject();
                            }

                            Log.e("responseresponse",result);
                            try {
                                // The header value is read as text and parsed a second time into
                                // headerObject, which carries resp_status and, for status N, a
                                // description.
                                String header = injson.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                String resp_status = headerObject.getString("resp_status");
                                // Status S fills the list and shows it. Status N hides the list
                                // and shows the server's description. Any other status changes no
                                // visibility, but still installs an adapter on the empty list.
                                if (resp_status.equalsIgnoreCase("S")) {

                                    String data = injson.getString("data");
                                    JSONArray objs = new JSONArray(data);
                                    // getString throws when a key is absent, which ends the loop
                                    // at that item. Items parsed before it stay in datelist, but
                                    // the visibility changes after the loop are skipped.
                                    for (int i = 0; i < objs.length(); i++) {

                                        currentNews = new CurrentNews();

                                        JSONObject obj = (JSONObject) objs.get(i);

                                        // Article Title
                                        currentNews.setTitle(obj.getString("art_sort_title"));

                                        // Article ID
                                        currentNews.setId(obj.getString("art_id"));

                                        currentNews.setArt_sort_descr(obj.getString("art_sort_descr"));

                                        currentNews.setImage(obj.getString("art_image"));

                                        currentNews.setTime_hurs(obj.getString("time_hurs"));

                                        currentNews.setArt_video_duration(obj.getString("art_video_duration"));

                                        currentNews.setArt_video_url(obj.getString("art_video_url"));

                                        currentNews.setArt_video_key(obj.getString("art_video_key"));

                                        currentNews.setArt_video_link(obj.getString("art_video_link"));

                                        currentNews.setShort_url(obj.getString("shorturl"));

                                        // Bookmark flags come from the reply only for logged-in
                                        // users. Only the exact, case-sensitive value s marks an
                                        // article as bookmarked; anything else, including S, gives
                                        // false.
                                        if (UserActive.equals("y")) {

                                            String mbmk = obj.getString("art_bookmark");

                                            if (mbmk.equals("s")) {

                                                currentNews.setBmk(true);

                                            } else {

                                                currentNews.setBmk(false);

                                            }
                                        }else {

                                            currentNews.setBmk(false);

                                        }



                                        Log.e("catname", obj.getString("art_image"));
                                        datelist.add(currentNews);

                                    }

                                    // Reached only when the whole array parsed, so a partial parse
                                    // leaves the views as they were.
                                    recyclerview.setVisibility(View.VISIBLE);
                            record.setVisibility(View.GONE);

                                } else if (resp_status.equalsIgnoreCase("N")) {

                                    // The server's own message replaces the list, for example when
                                    // the category has no articles.
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(headerObject.getString("description"));
                                }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                            // The layout manager must be set before the adapter is constructed,
                            // because the RecyclerViewAdapter constructor reads it from the
                            // RecyclerView for its scroll listener. On the first reply, reversing
                            // these lines would hand that constructor a null manager.
                            try {

                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(linearLayoutManager);
                                // A new adapter is built on every reply, so items left over from
                                // an earlier list are never shown.
                                recyclerViewAdapter = new RecyclerViewAdapter(datelist, recyclerview);
                                recyclerview.setAdapter(recyclerViewAdapter);

                            } catch (Exception e) {

                                e.printStackTrace();

                            }

                    }else{
                        // Reached for a null body or the literal Did not work!; the list is left
                        // as it was.
                        Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                    }
                    }
                }, new Response.ErrorListener() {
            // Network and HTTP errors are only logged. The views keep their current state and no
            // retry is scheduled.
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("ERROR", "Error : " + error.getMessage());

            }
        }){
                };

                queue.add(stringRequest);


    }

    /**
     * Adapter for the main list. Position 0 is a large header card, null entries are loading rows,
     * and every other entry is a row whose layout depends on whether it has an image and a video
     * duration. Binding reads stringArrayList, while the open-detail click handlers read the
     * static datelist.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

        /**
         * The list passed in by fetchnews; the adapter keeps the caller's object rather than a
         * copy.
         */
        private ArrayList<CurrentNews> stringArrayList;
        private String[] date;

        private Activity activity;

        /**
         * Raised by the scroll listener when the user nears the end, and lowered again only
         * through setLoaded.
         */
        private boolean isLoading;
        private OnLoadMoreListener onLoadMoreListener;
        /**
         * Loading is flagged once the last visible position is within 20 of the item count. With
         * 40 items, scrolling until position 20 is the last visible gives 40 <= 40, which sets
         * isLoading; with position 19 last, 40 <= 39 fails.
         */
        private int visibleThreshold = 20;
        private int lastVisibleItem, totalItemCount;

        /**
         * These values must stay distinct, because getItemViewType returns them and
         * onCreateViewHolder compares against them.
         */
        private static final int TYPE_HEADER=0;
        private static final int TYPE_ITEM=2;

        private final int VIEW_TYPE_LOADING=1;

        /**
         * Takes the RecyclerView so the scroll listener can be registered on it, using the layout
         * manager it holds at this moment.
         */
        public RecyclerViewAdapter(ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {

            this.stringArrayList = stringArrayList;

            // The cast needs the RecyclerView to already hold a LinearLayoutManager; fetchnews
            // sets one just before constructing the adapter.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Recomputed on every scroll event from the layout manager captured in the
                    // constructor.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Once true, the flag stays set until setLoaded, so a second threshold
                    // crossing before setLoaded has no further effect.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        isLoading = true;
                    }

                }
            });
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {

            this.onLoadMoreListener = onLoadMoreListener;

        }

        /**
         * Views of the header layout used for position 0. The header card has its own title,
         * description, time, video marker, bookmark and share views.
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
         * One row holds two alternative layouts: lineartext for articles without an image and
         * linearimage for articles with one. Each has its own title, time, bookmark and share
         * views, and binding shows one and hides the other.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView Cattitle,TextCattitle,TimeHr,TextTimeHr;
            ImageView vdohr;
            CheckBox bookmark,Textbookmark;
            ImageView  share,Textshare;
            ImageView Catimg;

            LinearLayout lineartext,linearimage;


            public ItemViewHolder(View holder) {

                super(holder);

                Cattitle = holder.findViewById(R.id.titlee);
                TextCattitle = holder.findViewById(R.id.texttitlee);
                vdohr = holder.findViewById(R.id.vdohr);
                Catimg = holder.findViewById(R.id.img);
                Textbookmark = holder.findViewById(R.id.textbookmark);
                bookmark = holder.findViewById(R.id.bookmark);
                Textshare = holder.findViewById(R.id.texttshare);
                share = holder.findViewById(R.id.tshare);
                TimeHr = holder.findViewById(R.id.timehr);
                TextTimeHr = holder.findViewById(R.id.texttimehr);

                lineartext = holder.findViewById(R.id.lineartext);
                linearimage = holder.findViewById(R.id.linearimage);



            }

        }

        /**
         * Row shown for a null list entry. It only holds the progress bar from item_loading.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View holder) {
                super(holder);

                progressBar = holder.findViewById(R.id.progressBar1);
            }
        }

        /**
         * Inflates one of three layouts according to the type chosen by getItemViewType.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if(viewType==TYPE_ITEM){

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.currentnews_item, parent, false);

                return new ItemViewHolder(view);

            } else if (viewType==TYPE_HEADER) {

                // Inflating your header view here

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header,parent, false);

                return new HeaderViewHolder(view);

            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);

            }
            // Reached only for a type other than the three constants, which getItemViewType never
            // returns.
            return null;


        }

        /**
         * Every click listener captures the position given at bind time. Each data change here
         * either builds a new adapter or calls notifyDataSetChanged, and both make the rows bind
         * again with current positions.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


            // Header card for position 0, with the wide image, title, description, time, bookmark
            // and share.
            if (holder instanceof HeaderViewHolder){

                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                // A string that is not a valid URL throws MalformedURLException before Glide runs.
                // No placeholder is applied in that case, so the view keeps its previous image.
                String imgurl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl",imgurl);

                try {

                    URL url = new URL(imgurl);

                    Glide.with(getActivity())
                            .load(url)
                            .placeholder(R.drawable.noimagebig)
                            .error(R.drawable.noimagebig)
                            .into(headerViewHolder.headerTitle);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // An empty duration means the article has no video, so the video marker is hidden.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){

                    headerViewHolder.VdoHr.setVisibility(View.GONE);

                }

                headerViewHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerViewHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                // Fonts are applied on every bind because the views come from the layout without
                // them.
                headerViewHolder.arttitle.setTypeface(boldfont);
                headerViewHolder.title_des.setTypeface(normalfont);
                headerViewHolder.TimeHr.setTypeface(normalfont);

                // The tag records this row's position on the checkbox. setChecked restores the
                // item's stored flag, because a recycled checkbox would otherwise keep the state
                // of the row it showed before.
                headerViewHolder.bookmark.setTag(position);
                headerViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                // Opening the article: the same three-way routing is repeated for every clickable
                // row layout below.
                headerViewHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {

                        // Routing rule: an item with a non-empty art_video_link opens
                        // Videomp4Activity. Otherwise, an empty art_video_duration opens
                        // CurrentnewsActivity and a non-empty one opens VideonewsActivity. For
                        // example, an empty link with a non-empty duration stores the id, title,
                        // key, url and time, then opens VideonewsActivity.
                        try {
                        // Reads the static datelist, not stringArrayList. An index past the end of
                        // datelist throws, which is caught below, so the tap then does nothing.
                        if(datelist.get(position).getArt_video_link().
                        equalsIgnoreCase("")){

                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                    // The article id goes through the MyPrefs file and is
                                    // committed synchronously before startActivity is called; the
                                    // intent itself carries only the tab name.
                                    SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = user.edit();
                                    editor1.putString("newsid", datelist.get(position).getId());
                                    editor1.commit();


                                    Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                    in.putExtra("tname", "DEVOTIONAL");
                                    startActivity(in);


                                } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {


                                    // Video articles also pass title, video key, video url and
                                    // time under the newstitle, newskey, newsurl and newshr keys.
                                    SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = user.edit();
                                    editor2.putString("newsid", datelist.get(position).getId());
                                    editor2.putString("newstitle", datelist.get(position).getTitle());
                                    editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                    editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor2.commit();

                                    Intent in = new Intent(getActivity(), VideonewsActivity.class);
                                    in.putExtra("tname", "DEVOTIONAL");
                                    startActivity(in);

                                }

                            }else if (!datelist.get(position).getArt_video_link().
                            equalsIgnoreCase("")){


                                // Linked videos pass the link under vdolink instead of newskey and
                                // newsurl.
                                SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = user.edit();
                                editor3.putString("newsid", datelist.get(position).getId());
                                editor3.putString("newstitle", datelist.get(position).getTitle());
                                editor3.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor3.putString("newshr", datelist.get(position).getTime_hurs());
                                editor3.commit();

                                Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                in.putExtra("tname", "DEVOTIONAL");
                                startActivity(in);


                            }

                    }catch (Exception e){

                        e.printStackTrace();
                    }

                    }
                });

                // Bookmark toggle on the header card. It works the same way as the two row
                // bookmark handlers.
                headerViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Case-insensitive here, whereas fetchnews and onCreateView compare with
                        // equals; a stored Y counts as logged in for bookmarking only.
                        if(UserActive.equalsIgnoreCase("y")){

                            // The CheckBox has already toggled itself when onClick runs, so
                            // isChecked is the new state. setChecked with that same value changes
                            // nothing; the point is to copy the state into the item so rebinding
                            // shows it.
                            if (headerViewHolder.bookmark.isChecked()) {
                                headerViewHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {

                                headerViewHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }

                            // The same ADD_BOOKMARK command is sent whether the box was checked or
                            // unchecked. fetchbookmark tells add from remove by the server's
                            // description.
                            String bookmarkid = stringArrayList.get(position).getId();
                            String bookmarkurl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + bookmarkid;
                            fetchbookmark(bookmarkurl);

                            //check for new bookmark...
                            SharedPreferences bookma = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                            // This read runs right after the request is queued, before its reply
                            // arrives. Bookmark therefore holds the value stored by the previous
                            // bookmark reply.
                            Bookmark = bookma.getString("value", "0");

                        }else {

                            // Reverts the toggle the CheckBox already applied, since bookmarks
                            // need a login; the item's flag is not touched.
                            headerViewHolder.bookmark.setChecked(false);

                            // The dialog only informs; OK just dismisses it and nothing else
                            // changes.
                            AlertDialog.Builder alertDialBox = new AlertDialog.Builder(getActivity());

                            alertDialBox.setTitle("Info");
                            alertDialBox.setMessage("Please login to add bookmark");
                            alertDialBox.setCancelable(true);

                            alertDialBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dailog, int which) {

                                    dailog.dismiss();

                                }
                            });

                            // and at last create dialog and show it
                            AlertDialog alertDialog = alertDialBox.create();
                            alertDialog.show();

                        }
                    }
                });

                // Shares through the system chooser for text/plain. An item titled Morning Prayer
                // produces the text Morning Prayer. For more details followed by its short url.
                headerViewHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String newsid = stringArrayList.get(position).getId();


                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        //putting the content as a string in the intent
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+ stringArrayList.get(position).getShort_url());
                        //sharing the content so i open the optionns available for sharing
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);

                    }
                });

            }

            else if (holder instanceof LoadingViewHolder){

                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);

            }

            else if (holder instanceof ItemViewHolder){

                // Three cases by item fields. An empty image shows the text-only layout. Otherwise
                // an empty duration shows the image layout with the video marker hidden, and
                // anything else shows the marker. Because the image test comes first, an item with
                // a duration but no image still gets the text layout.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;


                if(stringArrayList.get(position).getImage().equalsIgnoreCase("")){

                    // Exactly one of the two layouts is made visible, because a recycled row may
                    // have shown the other one.
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);

                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    // Text layout counterpart of the header's tag and state restore, using
                    // Textbookmark.
                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());


                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl",imgurl);

                    // In this branch the image string is empty, so the URL constructor throws and
                    // the catch prints it; no image request is made.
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

                    // The semibold font is applied to the text-layout title only; the time keeps
                    // the layout's font.
                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // Same three-way routing as the header card, reading the static datelist at
                    // the bound position.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View v) {


                            try {

                                if(datelist.get(position).getArt_video_link().
                                        equalsIgnoreCase("")){


                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor1 = user.edit();
                                        editor1.putString("newsid", datelist.get(position).getId());
                                        editor1.commit();


                                        Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                        in.putExtra("tname", "DEVOTIONAL");
                                        startActivity(in);


                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {


                                        SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor2 = user.edit();
                                        editor2.putString("newsid", datelist.get(position).getId());
                                        editor2.putString("newstitle", datelist.get(position).getTitle());
                                        editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor2.commit();

                                        Intent in = new Intent(getActivity(), VideonewsActivity.class);
                                        in.putExtra("tname", "DEVOTIONAL");
                                        startActivity(in);

                                    }

                                }else if (!datelist.get(position).getArt_video_link().
                                        equalsIgnoreCase("")){


                                    SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor3 = user.edit();
                                    editor3.putString("newsid", datelist.get(position).getId());
                                    editor3.putString("newstitle", datelist.get(position).getTitle());
                                    editor3.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor3.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor3.commit();

                                    Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                    in.putExtra("tname", "DEVOTIONAL");
                                    startActivity(in);


                                }

                            }catch (Exception e){

                                e.printStackTrace();
                            }



                        }
                    });

                    // Bookmark handler for the text layout. The flow is the same: the toggle is
                    // copied into the item, the request is sent, and the stored value is reread.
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

                                String bookmarkid = stringArrayList.get(position).getId();
                                String bookmarkurl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + bookmarkid;
                                fetchbookmark(bookmarkurl);

                                //check for new bookmark...
                                SharedPreferences bookma = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                Bookmark = bookma.getString("value", "0");

                            }else {

                                // Logged-out users get the toggle reverted and the login notice.
                                itemViewHolder.Textbookmark.setChecked(false);

                                AlertDialog.Builder alertDialBox = new AlertDialog.Builder(getActivity());

                                alertDialBox.setTitle("Info");
                                alertDialBox.setMessage("Please login to add bookmark");
                                alertDialBox.setCancelable(true);

                                alertDialBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dailog, int which) {

                                        dailog.dismiss();

                                    }
                                });

                                // and at last create dialog and show it
                                AlertDialog alertDialog = alertDialBox.create();
                                alertDialog.show();

                            }

                        }
                    });

                    // Share from the text layout, with the same title and short url text as the
                    // header card.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String newsid = stringArrayList.get(position).getId();


                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            //putting the content as a string in the intent
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+ stringArrayList.get(position).getShort_url());
                            //sharing the content so i open the optionns available for sharing
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);

                        }
                    });

                }else if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){

                        // No duration means no video, so the marker is hidden. The duration branch
                        // below sets it visible again, since recycled rows carry the last state.
                        itemViewHolder.vdohr.setVisibility(View.GONE);

                        // Image layout shown and text layout hidden, the reverse of the
                        // empty-image branch.
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());


                        // Restores the checkbox of the image layout from the item, as in the other
                        // layouts.
                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());


                        // Loads the small image with a small placeholder. A malformed string skips
                        // Glide and keeps the previous image.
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

                    // Same routing as the other rows. An image row without a duration can still
                    // open Videomp4Activity when it has a video link.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View v) {


                            try {

                                if(datelist.get(position).getArt_video_link().
                                        equalsIgnoreCase("")){


                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor1 = user.edit();
                                        editor1.putString("newsid", datelist.get(position).getId());
                                        editor1.commit();


                                        Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                        in.putExtra("tname", "DEVOTIONAL");
                                        startActivity(in);


                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {


                                        SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor2 = user.edit();
                                        editor2.putString("newsid", datelist.get(position).getId());
                                        editor2.putString("newstitle", datelist.get(position).getTitle());
                                        editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor2.commit();

                                        Intent in = new Intent(getActivity(), VideonewsActivity.class);
                                        in.putExtra("tname", "DEVOTIONAL");
                                        startActivity(in);

                                    }

                                }else if (!datelist.get(position).getArt_video_link().
                                        equalsIgnoreCase("")){


                                    SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor3 = user.edit();
                                    editor3.putString("newsid", datelist.get(position).getId());
                                    editor3.putString("newstitle", datelist.get(position).getTitle());
                                    editor3.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor3.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor3.commit();

                                    Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                    in.putExtra("tname", "DEVOTIONAL");
                                    startActivity(in);


                                }

                            }catch (Exception e){

                                e.printStackTrace();
                            }



                        }
                    });

                    // Bookmark handler for the image layout; it sends the same ADD_BOOKMARK
                    // request for both states.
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

                                String bookmarkid = stringArrayList.get(position).getId();
                                String bookmarkurl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + bookmarkid;
                                fetchbookmark(bookmarkurl);


                            }else {

                                itemViewHolder.bookmark.setChecked(false);

                                AlertDialog.Builder alertDialBox = new AlertDialog.Builder(getActivity());

                                alertDialBox.setTitle("Info");
                                alertDialBox.setMessage("Please login to add bookmark");
                                alertDialBox.setCancelable(true);

                                alertDialBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dailog, int which) {
                                        dailog.dismiss();

                                    }
                                });

                                // and at last create dialog and show it
                                AlertDialog alertDialog = alertDialBox.create();
                                alertDialog.show();

                            }

                        }
                    });

                    // Share from the image layout.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String newsid = stringArrayList.get(position).getId();


                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            //putting the content as a string in the intent
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+ stringArrayList.get(position).getShort_url());
                            //sharing the content so i open the optionns available for sharing
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);

                        }
                    });

                }else if(!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){



                        // Marker shown because this item has a duration, undoing the GONE a
                        // recycled row may carry.
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);

                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);

                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                        // Restores the image layout's checkbox from the stored flag.
                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());


                        String imgurl = stringArrayList.get(position).getImage();
                        Log.e("imgurl", imgurl);



                            // Same image load as the no-video branch: the small placeholder is
                            // used, and any error is only printed.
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

                    // Same routing as the other rows. With a duration and no link, this opens
                    // VideonewsActivity.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View v) {


                            try {

                                if(datelist.get(position).getArt_video_link().
                                        equalsIgnoreCase("")){


                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {

                                        SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor1 = user.edit();
                                        editor1.putString("newsid", datelist.get(position).getId());
                                        editor1.commit();


                                        Intent in = new Intent(getActivity(), CurrentnewsActivity.class);
                                        in.putExtra("tname", "DEVOTIONAL");
                                        startActivity(in);


                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {


                                        SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor2 = user.edit();
                                        editor2.putString("newsid", datelist.get(position).getId());
                                        editor2.putString("newstitle", datelist.get(position).getTitle());
                                        editor2.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor2.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor2.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor2.commit();

                                        Intent in = new Intent(getActivity(), VideonewsActivity.class);
                                        in.putExtra("tname", "DEVOTIONAL");
                                        startActivity(in);

                                    }

                                }else if (!datelist.get(position).getArt_video_link().
                                        equalsIgnoreCase("")){


                                    SharedPreferences user = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor3 = user.edit();
                                    editor3.putString("newsid", datelist.get(position).getId());
                                    editor3.putString("newstitle", datelist.get(position).getTitle());
                                    editor3.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor3.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor3.commit();

                                    Intent in = new Intent(getActivity(), Videomp4Activity.class);
                                    in.putExtra("tname", "DEVOTIONAL");
                                    startActivity(in);


                                }

                            }catch (Exception e){

                                e.printStackTrace();
                            }



                        }
                    });

                    // Bookmark handler for video rows. It sends the request and rereads the stored
                    // value before the reply arrives.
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

                                String bookmarkid = stringArrayList.get(position).getId();
                                String bookmarkurl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + bookmarkid;
                                fetchbookmark(bookmarkurl);


                            }else {

                                itemViewHolder.bookmark.setChecked(false);

                                AlertDialog.Builder alertDialBox = new AlertDialog.Builder(getActivity());

                                alertDialBox.setTitle("Info");
                                alertDialBox.setMessage("Please login to add bookmark");
                                alertDialBox.setCancelable(true);

                                alertDialBox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dailog, int which) {

                                        dailog.dismiss();

                                    }
                                });

                                // and at last create dialog and show it
                                AlertDialog alertDialog = alertDialBox.create();
                                alertDialog.show();

                            }


                        }
                    });

                    // Share from a video row; the text is built the same way as elsewhere.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String newsid = stringArrayList.get(position).getId();


                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);
                            //putting the content as a string in the intent
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+ stringArrayList.get(position).getShort_url());
                            //sharing the content so i open the optionns available for sharing
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);

                        }
                    });

                }


            }


        }

        /**
         * The null check runs first, so a null at position 0 becomes a loading row, not the
         * header. Any non-null first element is the header whatever its fields, so the first
         * article always gets the large card.
         */
        @Override
        public int getItemViewType(int position) {

            if (stringArrayList.get(position)==null)
            {
                return VIEW_TYPE_LOADING;

            }else if (position==0) {

                {
                    return TYPE_HEADER;

                }
            }
            return TYPE_ITEM;

        }

        /**
         * A null list counts as empty instead of throwing.
         */
        @Override
        public int getItemCount() {
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Clears the flag raised by the scroll listener. fetchnews_loadmore calls it after
         * appending a page so the threshold check can fire again.
         */
        public void setLoaded() {
            isLoading = false;
        }
    }

    /**
     * Appends a further page to the static datelist, using the same parsing as fetchnews, then
     * refreshes the existing adapter instead of building a new one. The new rows show only while
     * the adapter's list is the same object as datelist, which holds when the latest fetchnews
     * reply installed that adapter. recyclerViewAdapter must exist before a reply reaches the
     * notify call.
     */
    private void fetchnews_loadmore(String url) {

        // One queue per call, stopped once its request finishes, exactly as in fetchnews.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());

        Log.e("url",url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {

                        // Drops replies that arrive after detach, because notifying the adapter
                        // and showing a Toast need the fragment attached.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", result);

                        // Same body check as fetchnews; the literal Did not work! shows the
                        // connection toast.
                        if (result != null && !result.equals("Did not work!")) {

                            // Non-JSON bodies become an empty object, so the header lookup throws
                            // and nothing is appended.
                            JSONObject injson = null;
                            try {
                                injson = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                injson = new JSONObject();
                            }

                            Log.e("responseresponse",result);

                            try {
                                String header = injson.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                String resp_status = headerObject.getString("resp_status");
                                if (resp_status.equalsIgnoreCase("S")) {

                                    String data = injson.getString("data");
                                    JSONArray objs = new JSONArray(data);

                                    // A missing key ends the loop at that item. Earlier items are
                                    // already appended, but the notify below is skipped, so they
                                    // appear only at the next rebind.
                                    for (int i = 0; i < objs.length(); i++) {

                                        currentNews = new CurrentNews();

                                        JSONObject obj = (JSONObject) objs.get(i);

                                        // Article Title
                                        currentNews.setTitle(obj.getString("art_sort_title"));

                                        // Article ID
                                        currentNews.setId(obj.getString("art_id"));

                                        currentNews.setArt_sort_descr(obj.getString("art_sort_descr"));

                                        currentNews.setImage(obj.getString("art_image"));

                                        currentNews.setTime_hurs(obj.getString("time_hurs"));

                                        currentNews.setArt_video_duration(obj.getString("art_video_duration"));

                                        currentNews.setArt_video_url(obj.getString("art_video_url"));

                                        currentNews.setArt_video_key(obj.getString("art_video_key"));

                                        currentNews.setArt_video_link(obj.getString("art_video_link"));

                                        currentNews.setShort_url(obj.getString("shorturl"));

                                        // Bookmark flags follow the same rule as in fetchnews:
                                        // they are read only when logged in, and only s counts.
                                        if (UserActive.equals("y")) {

                                            String mbmk = obj.getString("art_bookmark");

                                            if (mbmk.equals("s")) {

                                                currentNews.setBmk(true);

                                            } else {

                                                currentNews.setBmk(false);

                                            }
                                        }else {

                                            currentNews.setBmk(false);

                                        }



                                        Log.e("catname", obj.getString("art_image"));
                                        // Appends to the end of the shared list, so existing
                                        // positions and their bound listeners stay valid.
                                        datelist.add(currentNews);

                                    }

                                    // notifyDataSetChanged rebinds all rows, then setLoaded
                                    // re-arms the threshold check.
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    recyclerViewAdapter.setLoaded();

                                }else if (resp_status.equalsIgnoreCase("N")) {

                                    // Unlike fetchnews, status N leaves the list visible; the
                                    // message view is shown alongside the rows already loaded.
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(headerObject.getString("description"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }else{
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("ERROR", "Error : " + error.getMessage());

            }
        }){
        };

        queue.add(stringRequest);


    }

    /**
     * Sends one ADD_BOOKMARK request and records the outcome. The server description decides
     * whether Bookmark and the bookmark preferences become add or remove, and any other
     * description leaves both unchanged. The caller updates the checkbox and item flag before this
     * runs, and a failed request does not change them back.
     */
    private void fetchbookmark(String bookmarkurl){

        // One queue per call, stopped when the request finishes.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());

        Log.e("url", bookmarkurl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, bookmarkurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {

                        // The preference writes below need the activity, so replies after detach
                        // are dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", result);

                        // The literal Did not work! or a null body shows Error connection and
                        // records nothing.
                        if (result != null && !result.equals("Did not work!")) {

                            JSONObject injson = null;
                            try {
                                injson = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                injson = new JSONObject();
                            }

                            Log.e("responseresponse", result);

                            try {
                                // A non-JSON body leaves an empty object, so this lookup throws
                                // and nothing is recorded.
                                String header = injson.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                String resp_status = headerObject.getString("resp_status");
                                // The description is read before the status check, so a header
                                // without it throws here and skips the recording below.
                                String description = headerObject.getString("description");
                                Log.e("description", description);
                                if (resp_status.equalsIgnoreCase("S")) {

                                    String data = injson.getString("data");
                                    JSONArray objs = new JSONArray(data);


                                }

                                // Compared ignoring case against the two server messages. The
                                // stored value is what onCreateView and the bookmark handlers read
                                // back into Bookmark.
                                if (description.equalsIgnoreCase("This news removed in your bookmark list.")) {

                                    Bookmark = "remove";
                                    SharedPreferences bookma = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor bookmarking = bookma.edit();
                                    bookmarking.putString("value", Bookmark);
                                    bookmarking.commit();
                                }else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {

                                    // Written with commit, so the value is saved before this
                                    // listener returns.
                                    Bookmark = "add";
                                    SharedPreferences bookma = getActivity().getSharedPreferences("bookmark", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor bookmarking = bookma.edit();
                                    bookmarking.putString("value", Bookmark);
                                    bookmarking.commit();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Shown only for a null body or the literal Did not work!; transport
                            // errors go to the error listener instead.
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

    /**
     * Background task that fetches the same reply format with a POST and fills the static
     * datelist. Only title, id, short description and image are copied, so the other fields of
     * these items stay unset. Construct it with the full request URL and run it with execute.
     */
    public class Magazinedate extends AsyncTask<Void,Void,Void>
    {
        String Url;
        private ProgressDialog mProgressBar1;

        private String xmlresults;

        /**
         * The URL is stored for doInBackground and used unchanged.
         */
        public Magazinedate(String ccurl) {

            Url = ccurl;
        }


        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        @SuppressWarnings("deprecation")
        protected Void doInBackground(Void... params) {

            // A single try covers the whole request and parse, so any failure stops at that point
            // and leaves the list with whatever was added so far.
            try {

                // The shared list is cleared on the worker thread before the request, so it ends
                // up empty if the request fails.
                datelist.clear();

                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Url);
                Log.e("magazineURL",Url);

                // An empty form body is attached, so every parameter travels in the URL's query
                // string.
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute the request
                HttpResponse response;

                // A blocking call, allowed here only because doInBackground runs off the main
                // thread.
                response = httpclient.execute(httppost);
                // Get the response
                HttpEntity entity = response.getEntity();
                // The whole entity is read into memory as a string before parsing.
                xmlresults = EntityUtils.toString(entity);

                JSONObject jObject = new JSONObject(xmlresults);
                Log.e("magazineURL",xmlresults);
                String header = jObject.getString("header");
                Log.e("header", String.valueOf(xmlresults));

                JSONObject headerObject = new JSONObject(header);
                String resp_status = headerObject.getString("resp_status");

                // Only status S adds items; any other status leaves the list empty after the clear
                // above.
                if (resp_status.equalsIgnoreCase("S")) {

                    String data = jObject.getString("data");
                    JSONArray objs = new JSONArray(data);
                    for (int i = 0; i < objs.length(); i++) {

                        currentNews = new CurrentNews();

                        JSONObject obj = (JSONObject) objs.get(i);

                        // Article Title
                        currentNews.setTitle(obj.getString("art_sort_title"));

                        // Article ID
                        currentNews.setId(obj.getString("art_id"));

                        // Article Short Description
                        currentNews.setArt_sort_descr(obj.getString("art_sort_descr"));

                        // The remaining reply fields that fetchnews copies are not copied here.
                        currentNews.setImage(obj.getString("art_image"));

                        Log.e("catname",obj.getString("art_image"));

                        datelist.add(currentNews);
                    }
                }



            }catch (ClientProtocolException e) {
                // Failures go to standard output: 1 for protocol errors, 2 plus a stack trace for
                // encoding errors, or the exception text for anything else, including JSON errors.
                // The task then ends normally.
                System.out.print("1");
            } catch (UnsupportedEncodingException e) {
                System.out.print("2");
                e.printStackTrace();
            }
            catch (Exception e)
            {
                System.out.print("" + e);
            }

            // The task returns no result; its output is the filled static list.
            return null;

        }

        /**
         * Runs on the main thread but does nothing, so no view or adapter is refreshed when the
         * task ends.
         */
        @Override
        protected void onPostExecute(Void unused)
        {
        }
    }

}
