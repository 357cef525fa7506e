/*
 * Shows a scrolling list of news articles for category 8, fetched with Volley GET requests from
 * the mobile API and parsed from a JSON reply that holds a header status and a data array.
 * onCreateView reads the login state from preferences, builds the NEWS_LIST URL and calls
 * fetchnews. The reply fills the shared static datelist and installs a new RecyclerViewAdapter on
 * it. The adapter draws the first row as a large header and the others as text-only or image rows,
 * and its click handlers pass the tapped article to one of three activities through the MyPrefs
 * preferences. Bookmark taps call fetchbookmark, which records whether the server added or removed
 * the article.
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

public class TabSecFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares one list. onCreateView clears it, and
     * each fetchnews reply points it at a new list. The fetch callbacks append to whichever list it
     * points to when the reply arrives. The adapter's click handlers index this list, not the
     * adapter's own list, so both must hold the same rows in the same order.
     */
    public static ArrayList< CurrentNews > datelist = new ArrayList < CurrentNews > ();
    /**
     * Replaced by each fetchnews reply. fetchnews_loadmore notifies whatever adapter is stored
     * here, so one must already be set when a load-more reply arrives; if it is null, that reply
     * throws a NullPointerException, which its JSON catch does not handle.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    CategoryAdapter categoryAdapter;
    /**
     * Holds the row being parsed. Each loop pass assigns a fresh CurrentNews before filling it, so
     * rows already added to datelist are not changed by later passes.
     */
    CurrentNews currentNews;
    ProgressDialog progressDialog;
    private SwipeRefreshLayout swipeContainer;
    App_url url = new App_url();
    /**
     * Base of every request URL. Each command string, such as "cmd=NEWS_LIST&cat_id=8...", is
     * concatenated straight onto it, with no separator added here.
     */
    String path = url.mobileApiUrl();
    /**
     * UserActive and UserID come from the Userid preferences in onCreateView and must be read
     * before any fetch or bookmark tap, because every URL builder and every bookmark handler tests
     * UserActive against "y". ccurl holds the last NEWS_LIST URL built. Bookmark mirrors the value
     * key of the bookmark preferences, which becomes "add" or "remove" after a bookmark reply.
     */
    String cat_name, ccurl, UserID, Bookmark, UserActive;
    Typeface normalfont, semiboldfont, boldfont;
    RecyclerView recyclerview;
    TextView record;
    private ConnectionDetector cd;
    ImageView imagess;
    int index_position = 0, offset = 20;
    /**
     * Sent as the limit query parameter. With offset 0 in the URLs built below, each first-page
     * request asks for up to 40 articles of category_id 8.
     */
    String limit = "40";
    String category_id = "8";
    int data_limit = 50;
    boolean isInternetPresent;

    /**
     * MyPrefs carries the tapped article to the activity that opens next. Every click handler
     * writes newsid, and the video branches also write the title, time and video fields,
     * committing all of them before startActivity.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyPREFEREN = "MyPref";


    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_news, container, false);

        // Connectivity is checked here once and again on each pull. fetchnews starts only when a
        // connection is reported; otherwise the record text replaces the list.
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        swipeContainer = view.findViewById(R.id.swipe);

        //layoutmanager call for recycle view
        recyclerview = view.findViewById(R.id.recyclerview_h);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        record = view.findViewById(R.id.record);
        //fonts calling
        normalfont       = Typeface.createFromAsset(getActivity().getAssets(),"font/notosansdisplaysemicondensed.ttf");
        semiboldfont     = Typeface.createFromAsset(getActivity().getAssets(),"font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont         = Typeface.createFromAsset(getActivity().getAssets(),"font/notosansdisplaysemicondensedbold.ttf");


        // Refresh clear for array list
        datelist.clear();

       

        SharedPreferences prefs = getActivity().getSharedPreferences(
                MyPREFEREN, Context.MODE_PRIVATE);
        String name = prefs.getString("title", "0");

        // A missing UserActive defaults to "1", which is not "y". A user with no stored login
        // therefore gets URLs without userid, rows with every bookmark unchecked, and the login
        // dialog on any bookmark tap.
        SharedPreferences preference = getActivity().getSharedPreferences("Userid",Context.MODE_PRIVATE);
        UserActive = preference.getString("UserActive", "1");
        UserID = preference.getString("UserID", "1");

        // Example: with UserActive "y" and UserID "17", the URL is path +
        // "cmd=NEWS_LIST&cat_id=8&userid=17&limit=40&offset=0". For a guest the userid pair is
        // left out, and the reply's art_bookmark field is then never read.
        if (UserActive.equals("y"))
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=" + "0";
        else
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=" + "0";
        Log.e("newsurl", ccurl);

        // Only the list or the record text is visible at a time. A failed check shows the
        // pull-to-reload message, so the swipe listener below is the only route to a first fetch
        // after starting offline.
        if(cd.isConnectingToInternet())
        {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        }
        else
        {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }

        // cat_name is saved under titlename in the TITLE preferences. It is also passed as the
        // tname extra to every activity the click handlers open.
        cat_name = getString(R.string.politics_tab);
        SharedPreferences preferences = getActivity().getSharedPreferences("TITLE", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("titlename", cat_name);
        editor.commit();

        // Starts as "0" when nothing is stored. After a bookmark reply it holds "add" or "remove".
        SharedPreferences pref = getActivity().getSharedPreferences("bookmark", 0); // 0 - for private mode
        Bookmark = pref.getString("value", "0");

        // Each pull rebuilds the first-page URL and repeats the connectivity check from
        // onCreateView, so a refresh after regaining a connection loads the list from the start.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The spinner is hidden at once and does not wait for the reply. New rows appear
                // when fetchnews installs its adapter.
                swipeContainer.setRefreshing(false);

                // Rebuilt from the same fields as in onCreateView, so a refresh always asks for
                // offset 0 again rather than continuing from loaded pages.
                if (UserActive.equals("y"))
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=" + "0";
                else
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=" + "0";

                // Starts over from the first page.
                index_position = 0;
                if(cd.isConnectingToInternet())
                {

                    recyclerview.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);
                    fetchnews(ccurl);
                }
                else
                {
                    recyclerview.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");


                }
            }
        });
        // The refresh spinner cycles through these four colours while it is shown.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);




        return view;
    }

    /**
     * Binds a list of CurrentNews to three view types chosen by getItemViewType: a null entry
     * becomes a loading row, position 0 the header, and every other row an item. The open-article
     * handlers read fields from datelist, while the bookmark and share handlers read from
     * stringArrayList. fetchnews passes datelist itself, so both names refer to one list.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

        /**
         * The values 0, 1 and 2 must stay distinct. onCreateViewHolder chooses a layout by
         * comparing against them and returns null for any other value.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;
        private String[] date;
        private ArrayList < CurrentNews > stringArrayList;
        private OnLoadMoreListener onLoadMoreListener;
        private Activity activity;
        private boolean isLoading;
        /**
         * With visibleThreshold 20, the loading flag rises once the last visible position is
         * within 20 of the item count. For example, with 40 items it rises when the last visible
         * position reaches 20 or more.
         */
        private int totalItemCount,visibleThreshold = 20,lastVisibleItem;
        private final int VIEW_TYPE_LOADING = 1;

        /**
         * The RecyclerView must already have a LinearLayoutManager, because the cast below fails
         * otherwise. Each construction adds one more scroll listener to the view it receives.
         */
        public RecyclerViewAdapter(ArrayList< CurrentNews > stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // While isLoading is true this test fails, so the flag is raised once and
                    // stays up until setLoaded clears it.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        isLoading = true;
                    }
                }
            });
        }

        /**
         * A null entry is checked first, so a null at position 0 gets the loading row instead of
         * the header. Header binding reads fields of the entry and needs a real object.
         */
        @Override
        public int getItemViewType(int position) {
            if(stringArrayList.get(position)==null)
                return VIEW_TYPE_LOADING;
            else if(position==0)
                return TYPE_HEADER;
            else
                return TYPE_ITEM;
        }
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }
        /**
         * Inflates currentnews_item, header or item_loading according to the view type. The holder
         * class chosen here decides the branch that onBindViewHolder takes, because that method
         * tests the holder with instanceof.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == TYPE_ITEM) {
                //Inflating recycle view item layout
                View itemView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(itemView);
            } else if (viewType == TYPE_HEADER) {
                //Inflating header view
                View itemHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(itemHeaderView);
            } else if(viewType==VIEW_TYPE_LOADING){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);
            }
            return null;
        }

        /**
         * Every listener attached here captures the position bound now. notifyDataSetChanged
         * rebinds the rows and replaces these listeners, so they stay aligned with the list only
         * while it is changed through calls that trigger a rebind.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                // The image string is parsed as a java.net.URL before Glide receives it. A string
                // Java cannot parse throws MalformedURLException, which is printed and skips the
                // load. A parseable URL that fails to load shows noimagebig instead.
                String imgurl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", imgurl);
                try {
                    URL newURL = new URL(imgurl);
                    Glide.with(getActivity()).load(newURL).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // The video marker is hidden for an article with no duration and left as inflated
                // otherwise.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase(""))
                {
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }
                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);


                // The CheckBox shows the row's bmk flag. That flag was set while parsing from
                // art_bookmark and is later changed by taps.
                headerHolder.bookmark.setTag(position);
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                // Routes by the article's video fields in this order: a non-empty art_video_link
                // opens Videomp4Activity, otherwise a non-empty art_video_duration opens
                // VideonewsActivity, otherwise CurrentnewsActivity. Each branch commits its fields
                // to MyPrefs before startActivity, so the opened activity can read the article
                // from there. Any exception is printed, and the tap then does nothing more.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {


                            if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                    SharedPreferences prefs = getActivity().getSharedPreferences(
                                            MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // A plain article writes only newsid, so the title, video and
                                    // time keys keep whatever an earlier tap stored.
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();

                                    Intent newsintent = new Intent(getActivity(), CurrentnewsActivity.class);
                                    newsintent.putExtra("tname", cat_name);
                                    startActivity(newsintent);
                                }
                                else{

                                    if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))){

                                        SharedPreferences prefs = getActivity().getSharedPreferences(
                                                MyPREFERENCES, Context.MODE_PRIVATE);
                                        // An article with a video duration also passes its title,
                                        // video key, video URL and time.
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent newsintent = new Intent(getActivity(), VideonewsActivity.class);
                                        newsintent.putExtra("tname", cat_name);
                                        startActivity(newsintent);
                                    }
                                }
                            }
                            else{

                                if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))){

                                    SharedPreferences prefs = getActivity().getSharedPreferences(
                                            MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // A linked video passes vdolink in place of newskey and
                                    // newsurl, along with the id, title and time.
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();

                                    Intent newsintent = new Intent(getActivity(), Videomp4Activity.class);
                                    newsintent.putExtra("tname", cat_name);
                                    startActivity(newsintent);
                                }


                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // The CheckBox flips its own checked state before this listener runs, so isChecked
                // already holds the new state. The handler copies that state into the row's bmk
                // flag so that a rebind shows it. The same ADD_BOOKMARK request is sent for
                // checking and unchecking, and the description in the reply tells fetchbookmark
                // which of the two happened.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (UserActive.equalsIgnoreCase("y"))
                        {
                            if (headerHolder.bookmark.isChecked()) {
                                headerHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                headerHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }
                            String id = stringArrayList.get(position).getId();
                            // Example: with UserID "17" and article id "305", the URL is path +
                            // "cmd=ADD_BOOKMARK&id=17&art_id=305".
                            String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                            fetchbookmark(bookmarkUrl);
                            // fetchbookmark only queues the request, so this read returns the
                            // value that an earlier reply committed, not the answer to this tap.
                            SharedPreferences pref = getActivity().getSharedPreferences("bookmark", 0); // 0 - for private mode
                            Bookmark = pref.getString("value", "0");
                        }else{
                            // Without a login, the tap's own toggle is undone and a dialog asks
                            // the user to log in. No request is sent.
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("Info");
                            builder.setMessage("Please login to add bookmark");
                            builder.setCancelable(true);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                });

                // Sends plain text to an app that handles ACTION_SEND. For example, an article
                // titled "Budget passed" sends "Budget passed. For more details " followed by its
                // short URL.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String id = stringArrayList.get(position).getId();
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                        share.setType("text/plain");
                        startActivity(share);
                    }
                });



            }
            else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // A null list entry is drawn as this spinning, indeterminate progress bar and
                // carries no data.
                loadingViewHolder.progressBar.setIndeterminate(true);


             } else if (holder instanceof ItemViewHolder) {
                // Picks one of three looks. An empty image string shows the text-only layout,
                // which has its own title, time, bookmark and share views. Otherwise the image
                // layout is shown, with the video marker hidden when art_video_duration is empty
                // and shown when it is not. The other layout is set to GONE on every bind, because
                // a recycled holder may have shown it for a different row.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);
                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());


                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());
                    // In this branch the image string is empty, so new URL throws
                    // MalformedURLException, the catch prints it, and Glide is not called for
                    // Catimg.
                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);
                    try {
                        URL newURL = new URL(imgurl);
                        Glide.with(getActivity()).load(newURL).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // Uses the same three-way routing as the header row, attached here to the
                    // text-only layout.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {


                                if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                        SharedPreferences prefs = getActivity().getSharedPreferences(
                                                MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        Intent newsintent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        newsintent.putExtra("tname", cat_name);
                                        startActivity(newsintent);
                                    }
                                    else{

                                        if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))){

                                            SharedPreferences prefs = getActivity().getSharedPreferences(
                                                    MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();

                                            Intent newsintent = new Intent(getActivity(), VideonewsActivity.class);
                                            newsintent.putExtra("tname", cat_name);
                                            startActivity(newsintent);
                                        }
                                    }
                                }
                                else{

                                    if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))){

                                        SharedPreferences prefs = getActivity().getSharedPreferences(
                                                MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent newsintent = new Intent(getActivity(), Videomp4Activity.class);
                                        newsintent.putExtra("tname", cat_name);
                                        startActivity(newsintent);
                                    }


                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // Behaves like the header bookmark handler, using this layout's Textbookmark
                    // CheckBox. It also re-reads the stored bookmark value after queuing the
                    // request.
                    itemViewHolder.Textbookmark.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (UserActive.equalsIgnoreCase("y"))
                            {
                                if (itemViewHolder.Textbookmark.isChecked()) {
                                    itemViewHolder.Textbookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.Textbookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String id = stringArrayList.get(position).getId();
                                String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                fetchbookmark(bookmarkUrl);
                                SharedPreferences pref = getActivity().getSharedPreferences("bookmark", 0); // 0 - for private mode
                                Bookmark = pref.getString("value", "0");
                            }else{
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    });

                    // Builds the same title-plus-short-URL text as the header's share button.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String id = stringArrayList.get(position).getId();
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            share.setType("text/plain");
                            startActivity(share);
                        }
                    });
                } else if(stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){
                    // Set on every bind, because this holder may be reused from a row that showed
                    // the marker.
                    itemViewHolder.vdohr.setVisibility  (View.GONE);

                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.bookmark.setTag(position);
                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);
                    try {
                        URL newURL = new URL(imgurl);
                        Glide.with(getActivity()).load(newURL).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    // Uses the same three-way routing as the header row, attached here to the
                    // image layout.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {


                                if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                        SharedPreferences prefs = getActivity().getSharedPreferences(
                                                MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        Intent newsintent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        newsintent.putExtra("tname", cat_name);
                                        startActivity(newsintent);
                                    }
                                    else{

                                        if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))){

                                            SharedPreferences prefs = getActivity().getSharedPreferences(
                                                    MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();

                                            Intent newsintent = new Intent(getActivity(), VideonewsActivity.class);
                                            newsintent.putExtra("tname", cat_name);
                                            startActivity(newsintent);
                                        }
                                    }
                                }
                                else{

                                    if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))){

                                        SharedPreferences prefs = getActivity().getSharedPreferences(
                                                MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent newsintent = new Intent(getActivity(), Videomp4Activity.class);
                                        newsintent.putExtra("tname", cat_name);
                                        startActivity(newsintent);
                                    }


                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // Keeps the same checked-state and login rules as the header handler. Unlike
                    // the header and text-only handlers, it does not re-read the bookmark
                    // preferences after queuing the request.
                    itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (UserActive.equalsIgnoreCase("y"))
                            {
                                if (itemViewHolder.bookmark.isChecked()) {
                                    itemViewHolder.bookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String id = stringArrayList.get(position).getId();
                                String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                fetchbookmark(bookmarkUrl);



                            }else{
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    });

                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String id = stringArrayList.get(position).getId();
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() + ". For more details " + stringArrayList.get(position).getShort_url());
                            share.setType("text/plain");
                            startActivity(share);
                        }
                    });
                }
                else if(!(stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase(""))){

                    // An image row with a video duration shows the marker. The bookmark, share and
                    // click handling below match the branch without a duration.
                    itemViewHolder.vdohr.setVisibility  (View.VISIBLE);

                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.bookmark.setTag(position);
                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());
                    String imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imgurl);
                    try {
                        URL newURL = new URL(imgurl);
                        Glide.with(getActivity()).load(newURL).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {


                                if(datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                    if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                        SharedPreferences prefs = getActivity().getSharedPreferences(
                                                MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        Intent newsintent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        newsintent.putExtra("tname", cat_name);
                                        startActivity(newsintent);
                                    }
                                    else{

                                        if (!(datelist.get(position).getArt_video_duration().equalsIgnoreCase(""))){

                                            SharedPreferences prefs = getActivity().getSharedPreferences(
                                                    MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle", datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();

                                            Intent newsintent = new Intent(getActivity(), VideonewsActivity.class);
                                            newsintent.putExtra("tname", cat_name);
                                            startActivity(newsintent);
                                        }
                                    }
                                }
                                else{

                                    if (!(datelist.get(position).getArt_video_link().equalsIgnoreCase(""))){

                                        SharedPreferences prefs = getActivity().getSharedPreferences(
                                                MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();

                                        Intent newsintent = new Intent(getActivity(), Videomp4Activity.class);
                                        newsintent.putExtra("tname", cat_name);
                                        startActivity(newsintent);
                                    }


                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // Copies the new checked state into the row and queues ADD_BOOKMARK for a
                    // logged-in user. A guest gets the box unchecked and the login dialog instead.
                    itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (UserActive.equalsIgnoreCase("y"))
                            {
                                if (itemViewHolder.bookmark.isChecked()) {
                                    itemViewHolder.bookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);
                                }
                                String id = stringArrayList.get(position).getId();
                                String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                fetchbookmark(bookmarkUrl);



                            }else{
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    });

                    // Builds the same title-plus-short-URL text as the other share buttons.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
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

        /**
         * Null entries are counted too, so each loading row adds one to the total that the scroll
         * check compares against.
         */
        @Override
        public int getItemCount() {
            return (stringArrayList == null) ? 0 : stringArrayList.size();
        }

        /**
         * Clears isLoading so the scroll listener can raise it again. fetchnews_loadmore calls
         * this after appending a page with status S.
         */
        public void setLoaded() {
            isLoading = false;
        }


        /**
         * Finds the header layout's views once per holder. headerTitle is the large image, VdoHr
         * the video marker, and bookmark the CheckBox that the header handlers read.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            LinearLayout newsLayout;
            ImageView headerTitle;
            TextView arttitle, TimeHr, title_des;
            ImageView VdoHr,share;
            CheckBox bookmark;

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


//    view holders

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the views of both item looks. Fields with the Text prefix are bound in the
             * text-only branch and the others in the image branches, while Catimg is loaded in all
             * three branches.
             */
            TextView Cattitle, TimeHr;
            ImageView Catimg;
            TextView TextCattitle, TextTimeHr;
            ImageView Textshare;
            CheckBox Textbookmark;
            LinearLayout lineartext, linearimage;
            CheckBox bookmark;
            ImageView share;
            ImageView vdohr;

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
         * Holds the progress bar that onBindViewHolder sets to indeterminate for null entries.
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
     * Fetches the same header-and-data reply on a background thread, using a POST whose form has
     * no pairs, and keeps only the title, id, description and image of each article.
     * doInBackground clears and refills the shared datelist from that thread. onPostExecute has an
     * empty body, so the rows are seen only by code that reads datelist later.
     */
    public class Magazinedate extends AsyncTask < Void,
            Void,
            Void > {
        String Url;
        private String xmlresults;
        private ProgressDialog mProgressBar1;

        public Magazinedate(String url) {
            Url = url;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void...params) {

            try {

                // The list is cleared before the request, so after a failure below it stays empty
                // or holds only the entries parsed before the failure.
                datelist.clear();

                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost post = new HttpPost(Url);
                Log.e("magazineURL", Url);

                ArrayList < NameValuePair > nameValuePair = new ArrayList < NameValuePair > ();


                // UrlEncodedFormEntity is an entity composed of a list of url-encoded pairs.
                // This is typically useful while sending an HTTP POST request.
                UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePair);

                // setEntity() hands the entity (here it is urlEncodedFormEntity) to the request.
                post.setEntity(urlEncodedFormEntity);


                HttpResponse httpResponse = httpClient.execute(post);

                final HttpEntity entity = httpResponse.getEntity();
                xmlresults = EntityUtils.toString(entity);
                JSONObject jsonObject = new JSONObject(xmlresults);
                Log.e("magazineURL", xmlresults);
                String header = jsonObject.getString("header");
                Log.e("header", String.valueOf(xmlresults));
                JSONObject headerObject = new JSONObject(header);
                String res = headerObject.getString("resp_status");
                // Only status S fills the list. Any other status leaves it empty after the clear
                // above.
                if (res.equalsIgnoreCase("S")) {
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        currentNews = new CurrentNews();
                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                        currentNews.setTitle(jsonObject1.getString("art_sort_title"));
                        currentNews.setId(jsonObject1.getString("art_id"));
                        currentNews.setArt_sort_descr(jsonObject1.getString("art_sort_descr"));

                        currentNews.setImage(jsonObject1.getString("art_image"));
                        Log.e("catname", jsonObject1.getString("art_image"));

                        datelist.add(currentNews);
                    }
                }
            } catch (ClientProtocolException e) {
                // Each failure is written to standard output, and doInBackground still returns
                // null.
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
        protected void onPostExecute(Void result) {
        }

    }

    /**
     * Shows only the title of each CurrentNews, inflating currentnews_item and looking up the date
     * and img ids in it. getItemViewType returns the position, so every row has its own view type
     * and a holder is reused only for the same position. getItemId also returns the position.
     */
    private class CategoryAdapter extends RecyclerView.Adapter < CategoryAdapter.ViewHolder > {
        URL url;
        private ArrayList < CurrentNews > bookimgList = new ArrayList < CurrentNews > ();


        public CategoryAdapter(ArrayList < CurrentNews > bookImgList) {
            bookimgList = bookImgList;


        }


        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.currentnews_item, parent, false);

            return new CategoryAdapter.ViewHolder(itemView);


        }

        @Override
        public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, final int position) {
            // Any exception thrown while setting the title is printed, and the row is left as
            // inflated.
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


                Cattitle = itemView.findViewById(R.id.date);
                Catimg = itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * Replaces the shown list with the reply to a NEWS_LIST URL. On status S each data entry
     * becomes a CurrentNews row; on status N the list is hidden and the header description is
     * shown. Every reply that is not a failed call builds a new adapter on the new list, even one
     * that yields no rows.
     */
    private void fetchnews(String url) {


        // A new queue is created for each call and holds only this request.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // Stops the queue's threads when the request finishes, so each call leaves no queue
        // running.
        queue.addRequestFinishedListener(finished -> queue.stop());

        Log.e("url", url);

        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener < String > () {
            public void onResponse(String response) {

                // The reply can arrive after the fragment has left its activity. getActivity() is
                // then null and the reply is dropped, because every step below needs a context.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);

                // A null body or the literal text "Did not work!" counts as a failed call. A toast
                // appears, and the current list and adapter stay as they were.
                if (response == null || response.equals(
                        "Did not work!")) {
                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();

                } else {

                    // A fresh list is assigned when the answer arrives, instead of clearing the
                    // old one, so the adapter on screen keeps its old rows until this answer
                    // builds a new adapter on the new list, and each answer fills its own list.
                    datelist = new ArrayList < CurrentNews > ();
                    JSONObject jsonObject = null;
                    try {
                        // Text that does not parse becomes an empty object. getString("header")
                        // below then throws, no rows are added, and the adapter is still rebuilt
                        // on the empty list.
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject = new JSONObject();
                    }
                    Log.e("responseresponse", response);
                    try {
                        String header = jsonObject.getString("header");
                        JSONObject headerObject = new JSONObject(header);
                        String res = headerObject.getString("resp_status");
                        // Any status other than S or N changes no visibility, but the adapter
                        // below is still rebuilt on the list, which is then empty.
                        if (res.equalsIgnoreCase("S")) {

                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);


                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentNews = new CurrentNews();

                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);


                                // setTitle stores the article's short title (art_sort_title). Every
                                // getTitle call in the adapter and in the share text reads this
                                // title.
                                currentNews.setTitle(jsonObject1.getString("art_sort_title"));

                                currentNews.setId(jsonObject1.getString("art_id"));

                                currentNews.setArt_sort_descr(jsonObject1.getString("art_sort_descr"));
                                currentNews.setImage(jsonObject1.getString("art_image"));
                                // getString throws JSONException when a key is missing, so an
                                // entry lacking any of these fields ends the loop. Entries parsed
                                // before it stay in datelist and are shown, but the visibility
                                // lines after the loop are skipped.
                                currentNews.setTime_hurs(jsonObject1.getString("time_hurs"));
                                currentNews.setArt_video_duration(jsonObject1.getString("art_video_duration"));
                                currentNews.setArt_video_url(jsonObject1.getString("art_video_url"));
                                currentNews.setArt_video_key(jsonObject1.getString("art_video_key"));
                                currentNews.setArt_video_link(jsonObject1.getString("art_video_link"));
                                currentNews.setShort_url(jsonObject1.getString("shorturl"));
                                // art_bookmark is read only for a logged-in user: the value "s"
                                // checks the box, and any other value leaves it clear. For a guest
                                // the key is not read, so a reply without it still parses.
                                if (UserActive.equals("y")) {
                                    if (jsonObject1.getString("art_bookmark").equals("s"))
                                        currentNews.setBmk(true);
                                    else
                                        currentNews.setBmk(false);
                                } else
                                    currentNews.setBmk(false);

                                Log.e("catname", jsonObject1.getString("art_image"));
                                // Rows are appended to the new list this reply assigned above, so
                                // rows from an earlier reply do not remain.
                                datelist.add(currentNews);


                            }
                            // The list is shown only after every entry parsed. A failure inside
                            // the loop leaves the visibility set before the fetch.
                            recyclerview.setVisibility(View.VISIBLE);
                            record.setVisibility(View.GONE);
                        } else if (res.equalsIgnoreCase("N")) {
                            recyclerview.setVisibility(View.GONE);
                            record.setVisibility(View.VISIBLE);
                            record.setText(headerObject.getString("description"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {

                        // Built on the new list, so the adapter and the click handlers, which read
                        // datelist, see the same rows. The constructor also adds a scroll listener
                        // to recyclerview.
                        recyclerViewAdapter = new RecyclerViewAdapter( datelist,recyclerview);
                        recyclerview.setAdapter(recyclerViewAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged. The list, the adapter and the record
                // text stay as they were.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {


        };

        queue.add(sr);

    }

    /**
     * Appends a further page to datelist instead of replacing it, then notifies
     * recyclerViewAdapter and clears its loading flag. It needs fetchnews to have installed an
     * adapter on the current datelist first, because new rows reach the screen only through that
     * adapter. Parsing and the fields of each row match fetchnews.
     */
    private void fetchnews_loadmore(String url) {

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());

        Log.e("url", url);

        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener < String > () {
            public void onResponse(String response) {

                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);

                // A failed call shows a toast and leaves the loading flag raised.
                if (response == null || response.equals(
                        "Did not work!")) {
                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();

                } else {

                    JSONObject jsonObject = null;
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
                        String res = headerObject.getString("resp_status");
                        if (res.equalsIgnoreCase("S")) {

                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);


                            // Rows are appended after the existing ones. For example, 40 rows plus
                            // a 40-entry page gives 80, with the header still at position 0.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentNews = new CurrentNews();

                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);


                                currentNews.setTitle(jsonObject1.getString("art_sort_title"));

                                currentNews.setId(jsonObject1.getString("art_id"));

                                currentNews.setArt_sort_descr(jsonObject1.getString("art_sort_descr"));
                                currentNews.setImage(jsonObject1.getString("art_image"));
                                currentNews.setTime_hurs(jsonObject1.getString("time_hurs"));
                                currentNews.setArt_video_duration(jsonObject1.getString("art_video_duration"));
                                currentNews.setArt_video_url(jsonObject1.getString("art_video_url"));
                                currentNews.setArt_video_key(jsonObject1.getString("art_video_key"));
                                currentNews.setArt_video_link(jsonObject1.getString("art_video_link"));
                                currentNews.setShort_url(jsonObject1.getString("shorturl"));
                                if (UserActive.equals("y")) {
                                    if (jsonObject1.getString("art_bookmark").equals("s"))
                                        currentNews.setBmk(true);
                                    else
                                        currentNews.setBmk(false);
                                } else
                                    currentNews.setBmk(false);

                                Log.e("catname", jsonObject1.getString("art_image"));
                                datelist.add(currentNews);


                            }
                            // notifyDataSetChanged rebinds every row, so the listeners capture
                            // positions in the grown list. setLoaded then lets the scroll check
                            // raise the flag again.
                            recyclerViewAdapter.notifyDataSetChanged();
                            recyclerViewAdapter.setLoaded();
                        } else if (res.equalsIgnoreCase("N")) {
                            // A status N reply shows its description in record while the list
                            // stays visible. The loading flag is not cleared on this path.
                            record.setVisibility(View.VISIBLE);
                            record.setText(headerObject.getString("description"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
     * Sends an ADD_BOOKMARK URL and stores "add" or "remove" under value in the bookmark
     * preferences. The choice comes from comparing the reply's header description, ignoring case,
     * with two exact messages. The caller has already changed the row's checked state, so this
     * reply does not touch the list.
     */
    private void fetchbookmark(String url) {

        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());

        Log.e("url", url);

        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener < String > () {
            public void onResponse(String response) {

                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);

                // A failed call shows a toast, and the stored bookmark value stays as it was.
                if (response == null || response.equals(
                        "Did not work!")) {
                    Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                } else {

                    JSONObject jsonObject = null;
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
                        String res = headerObject.getString("resp_status");
                        // The description key is required: without it getString throws and nothing
                        // is stored, even when the status is S.
                        String response_descr = headerObject.getString("description");
                        Log.e("description", response_descr);
                        if (res.equalsIgnoreCase("S")) {

                            // On status S the data field must parse as a JSON array. If it does
                            // not, the JSONException skips the preference update below.
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                        }


                        // The whole message text must match, so a reply with any other wording
                        // leaves both the stored value and the Bookmark field unchanged.
                        if (response_descr.equalsIgnoreCase("This news removed in your bookmark list.")) {
                            Bookmark = "remove";
                            SharedPreferences preferences = getActivity().getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("value", Bookmark);
                            editor.commit();
                        } else if (response_descr.equalsIgnoreCase("This news added in your bookmark list.")) {
                            Bookmark = "add";
                            // Stores "add" in the same preferences file and key that onCreateView
                            // and the bookmark handlers read back into Bookmark.
                            SharedPreferences preferences = getActivity().getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor editor = preferences.edit();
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
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {


        };

        // Adding the request starts it. The finished listener above then stops this queue once the
        // reply or error has been handled.
        queue.add(sr);
    }
}
