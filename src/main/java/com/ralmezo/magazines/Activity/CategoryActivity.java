/*
 * Shows the news articles of one category in a scrolling list, lets the user open an article,
 * bookmark it or share it, and fetches that data from the app's mobile API. onCreate reads the
 * category from the launching intent and the user session from shared preferences, then calls
 * fetchnews when a connection was detected. fetchnews fills the static datelist from the JSON
 * reply and installs a RecyclerViewAdapter over that same list. The adapter draws the first entry
 * as a large header, null entries as loading rows and every other entry as an item row. Taps write
 * the chosen article's fields into the "MyPrefs" preferences before starting a detail activity,
 * and bookmark taps call fetchbookmark, which records the server's answer under the "bookmark"
 * preferences.
 */
package com.ralmezo.magazines.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.ralmezo.magazines.BeanClass.CurrentNews;
import com.ralmezo.magazines.Class.OnLoadMoreListener;
import com.ralmezo.magazines.R;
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
 * onCreate looks views up by id, so activity_category must contain recyclerview_cate and
 * recordcat, and the custom action bar layout titleitem must contain ttitle, bbarchart and bback,
 * or the later calls on those views throw.
 */
public class CategoryActivity extends AppCompatActivity {


    /**
     * Loaded once in onCreate and applied again on every bind, so the adapter's bind code depends
     * on onCreate having run first; the three differ only in weight (regular, semibold, bold).
     */
    Typeface boldfont,normalfont,semiboldfont;

    /**
     * Preference file names; MyPREFERENCES ("MyPrefs") is the file every click handler writes the
     * selected article into before starting a detail screen.
     */
    public  static  final  String MyPREFEREN = "MyPref";
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Static, so it outlives a single activity instance and is shared by fetchnews, Magazinedate,
     * the adapter and every click handler. onCreate clears it so a new screen never shows a
     * previous category's items, and the adapter is given this same reference, so items appended
     * here are the items it draws.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<CurrentNews>();
    RecyclerView recyclerview;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Scratch reference, replaced by a new CurrentNews for each parsed article; because each add
     * stores a fresh object, earlier entries in datelist are not overwritten.
     */
    CurrentNews currentNews;
    /**
     * catId and catname come from the intent extras "catid" and "catname"; UserID and UserActive
     * come from the "Userid" preferences and are read once in onCreate, so a login made elsewhere
     * while this screen is open is not seen here.
     */
    String catId,catname,UserID,UserActive;

   /**
    * Consulted once in onCreate; the connection state is not checked again before bookmark
    * requests.
    */
   private ConnectionDetector cd;
    /**
     * Stays false until onCreate stores the detector's result; only the first fetchnews call is
     * gated on it.
     */
    boolean isInternetPresent = false;


    App_url url = new App_url();
    /**
     * Evaluated when the activity object is constructed; every request URL is this prefix with
     * query parameters appended, for example path + "cmd=NEWS_LIST&cat_id=7".
     */
    String   path = url.mobileApiUrl();
    TextView Titletext;
    Button Barchart,back;
    TextView record;
    /**
     * Holds "add", "remove" or whatever the bookmark handlers last read from the "bookmark"
     * preferences, whose default there is "0".
     */
    String Bookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and the recent-apps
        // thumbnail; it is set before setContentView so it applies from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_category);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();


        recyclerview = findViewById(R.id.recyclerview_cate);
        record = findViewById(R.id.recordcat);
        //Get the font
        normalfont =Typeface.createFromAsset(getAssets(),"font/notosansdisplaysemicondensed.ttf");
        semiboldfont=Typeface.createFromAsset(getAssets(),"font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont =Typeface.createFromAsset(getAssets(),"font/notosansdisplaysemicondensedbold.ttf");
        // Must run before fetchnews appends, otherwise items from an earlier visit to any category
        // would remain at the front of the list.
        datelist.clear();

        //For ActionBar setting
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        // Start gravity plus the two leading spaces added to the title keep the category name
        // left-aligned next to the back button.
        Titletext.setGravity(Gravity.START);
        // The chart button from the shared title layout has no use on this screen, so it is
        // removed from layout entirely rather than just hidden.
        Barchart.setVisibility(View.GONE);

        // Mirrors onBackPressed: both exits store showad = "NO" in the "Userid" preferences before
        // the activity closes.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences Usersession = getSharedPreferences("Userid", 0); // 0 - for private mode
                SharedPreferences.Editor editor1 = Usersession.edit();
                editor1.putString("showad","NO");
                // commit writes synchronously, so the value is on disk before finish() lets the
                // previous screen resume and read it.
                editor1.commit();
                finish();
            }
        });

        SharedPreferences Userisactive = getSharedPreferences("Userid", 0); // 0 - for private mode
        // When no session was saved, both values default to "1"; since the bookmark logic only
        // treats "y" as active, a missing session behaves as logged out.
        UserActive=Userisactive.getString("UserActive","1");
        UserID=Userisactive.getString("UserID","1");
        // If the extra is absent the string is null, so the title reads "  null" and the URL ends
        // in "cat_id=null".
        catId = getIntent().getStringExtra("catid");
        catname = getIntent().getStringExtra("catname");

        Titletext.setText("  " + catname);

        // With catId "12" the request URL is the API prefix followed by "cmd=NEWS_LIST&cat_id=12".
        String newsurl = path+"cmd=NEWS_LIST&cat_id="+catId;
        Log.e("newsurl",newsurl);
        // Offline, no request is made and the list stays empty; the dialog offers no retry, so the
        // user must reopen the screen once connected.
        if(isInternetPresent)
        {
            fetchnews(newsurl);
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * Loads one category's article list with a Volley GET, appends each parsed article to datelist
     * and then installs a new RecyclerViewAdapter over it. The listener runs on the main thread,
     * so it may touch views directly. An error status from the server shows its description in the
     * record view, and network failures are only logged.
     */
    private void fetchnews(String URL) {
        // A new queue is created per call; the finished-listener stops it after its single request
        // completes so its worker threads do not stay alive.
        RequestQueue rq = Volley.newRequestQueue(this);
        rq.addRequestFinishedListener(finished -> rq.stop());

        Log.e("url", URL);

        StringRequest request = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                // The literal "Did not work!" is treated as a failed reply and only shows a toast;
                // any other text goes on to JSON parsing.
                if (response != null && !response.equals("Did not work!")) {


                    JSONObject jsonObject = null;
                    try {
                        // A reply that is not valid JSON becomes an empty object, so the
                        // getString("header") below throws, the catch skips the parsing, and the
                        // empty adapter is still installed.
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonObject = new JSONObject();
                    }

                    Log.e("responseresponse", response);
                    try {
                        // getString returns the JSON text of the header value, which is parsed
                        // again, so this works whether the server sends header as a nested object
                        // or as a JSON-encoded string.
                        String header = jsonObject.getString("header");
                        JSONObject headerObject = new JSONObject(header);
                        String resp_status = headerObject.getString("resp_status");

                        // Only status "S" (any case) carries articles in "data"; "N" carries a
                        // message to show instead, and any other status leaves the list empty
                        // without a message.
                        if (resp_status.equalsIgnoreCase("S")) {

                            String data = jsonObject.getString("data");

                            JSONArray jsonArray = new JSONArray(data);
                            // Every key below is read with getString, so one item lacking a key
                            // throws out of the loop; items appended before it stay in datelist
                            // and are still shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentNews = new CurrentNews();
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                currentNews.setTitle(item.getString("art_sort_title"));
                                currentNews.setId(item.getString("art_id"));
                                currentNews.setArt_sort_descr(item.getString("art_sort_descr"));
                                currentNews.setImage(item.getString("art_image"));
                                currentNews.setTime_hurs(item.getString("time_hurs"));
                                currentNews.setArt_video_duration(item.getString("art_video_duration"));
                                currentNews.setArt_video_url(item.getString("art_video_url"));
                                currentNews.setArt_video_key(item.getString("art_video_key"));
                                currentNews.setArt_video_link(item.getString("art_video_link"));
                                currentNews.setShort_url(item.getString("shorturl"));
                                // The bookmark flag is only trusted for an active session: with
                                // UserActive exactly "y" (case-sensitive here), "art_bookmark"
                                // equal to "s" marks the article bookmarked; every other case
                                // starts unchecked.
                                if(UserActive.equals("y")) {
                                    if(item.getString("art_bookmark").equals("s")) {
                                        currentNews.setBmk(true);
                                    }else {
                                        currentNews.setBmk(false);
                                    }
                                }else  {
                                    currentNews.setBmk(false);
                                }
                                Log.e("catname",item.getString("art_image"));
                                datelist.add(currentNews);

                            }

                        } else if (resp_status.equalsIgnoreCase("N")) {

                            // The record view stays hidden until the server says there is nothing
                            // to show, then carries the server's own description text.
                            record.setVisibility(View.VISIBLE);
                            String description = headerObject.getString("description");
                            record.setText(description);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    try {


                        // The layout manager must be set before the adapter is constructed,
                        // because the adapter's constructor reads it back from the RecyclerView to
                        // drive its scroll checks.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(CategoryActivity.this);
                        recyclerview.setLayoutManager(layoutManager);
                        // Runs for every successful reply, including an empty one; the adapter
                        // keeps a reference to datelist, not a copy.
                        recyclerViewAdapter = new RecyclerViewAdapter(datelist,recyclerview);
                        recyclerview.setAdapter(recyclerViewAdapter);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // Shown only for the sentinel reply; HTTP and network errors go to
                    // onErrorResponse instead.
                    Toast.makeText(CategoryActivity.this, "connection", Toast.LENGTH_SHORT).show();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failures are logged and nothing else; the screen stays empty with no message.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };
        rq.add(request);

    }


    /**
     * Sends the bookmark toggle request built by the adapter's bookmark handlers and stores the
     * outcome in the "bookmark" preferences under "value": "remove" or "add", decided by the
     * server's description text. The checkbox and the CurrentNews flag are updated by the caller
     * before this request is sent, so nothing here changes what is on screen.
     */
    private void fetchbookmark(String URL) {
        RequestQueue rq = Volley.newRequestQueue(this);
        // Same one-request queue pattern as fetchnews: the queue is stopped as soon as its only
        // request finishes.
        rq.addRequestFinishedListener(finished -> rq.stop());

        Log.e("url", URL);

        StringRequest request = new StringRequest(StringRequest.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                if (response != null && !response.equals("Did not work!")) {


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
                        String resp_status = headerObject.getString("resp_status");
                        // Read before the status check, so a reply without a description throws
                        // here and nothing is stored, even for a successful status.
                        String description = headerObject.getString("description");
                        Log.e("description",description);

                        if (resp_status.equalsIgnoreCase("S")) {

                            String data = jsonObject.getString("data");

                            JSONArray jsonArray = new JSONArray(data);

                        }


                        // The outcome is recognised only by these two exact sentences, compared
                        // ignoring case; any other description leaves the stored value unchanged.
                        if(description.equalsIgnoreCase("This news removed in your bookmark list.")) {
                            Bookmark="remove";
                            SharedPreferences BookmarkManager= getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor bookmark = BookmarkManager.edit();
                            bookmark.putString("value", Bookmark);
                            // commit makes the value readable at once, but the handlers that read
                            // it do so right after queueing the request, so they see the value
                            // stored by the previous completed reply.
                            bookmark.commit();
                        }else if(description.equalsIgnoreCase("This news added in your bookmark list.")) {
                            Bookmark="add";
                            SharedPreferences BookmarkManager= getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor bookmark = BookmarkManager.edit();
                            bookmark.putString("value", Bookmark);
                            bookmark.commit();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(CategoryActivity.this, "Error connection", Toast.LENGTH_SHORT).show();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };
        rq.add(request);

    }

    /**
     * Same effect as the title bar's back button: showad is set to "NO" before the activity
     * closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreferences Usersession = getSharedPreferences("Userid", 0); // 0 - for private mode
        SharedPreferences.Editor editor = Usersession.edit();
        editor.putString("showad","NO");
        editor.commit();
    }

    /**
     * A simpler adapter that binds only the title into currentnews_item; the activity installs
     * RecyclerViewAdapter, not this class, in the shown code.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        URL url;
        ArrayList<CurrentNews> bookimgList = new ArrayList<CurrentNews>();

        public CategoryAdapter(ArrayList<CurrentNews> bookimgList) {
            this.bookimgList = bookimgList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.currentnews_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                // Any failure while binding, such as an index outside the list, is printed and the
                // row keeps whatever text it had.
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
            // The id is the position itself, so ids are not stable across insertions or removals.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is never
            // reused for a different position.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView Cattitle;
            public ImageView Catimg;

            public ViewHolder(View itemView) {
                super(itemView);
                // Looks up R.id.date and R.id.img inside currentnews_item; the image view is found
                // but never bound here.
                Cattitle = itemView.findViewById(R.id.date);
                Catimg = itemView.findViewById(R.id.img);
            }
        }
    }

    /**
     * Adapter the activity installs over datelist. It chooses among three row types from the
     * entry's position and nullness, binds the article fields, and wires each row's open, bookmark
     * and share actions. Item rows further pick a text-only or an image layout from whether the
     * article has an image URL.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These view type values must stay distinct, because onCreateViewHolder picks the layout
         * by them.
         */
        private static final int TYPE_ITEM = 2;
        private static final int TYPE_HEADER = 0;
        private Activity activity;

        /**
         * Updated on every scroll callback from the layout manager's current item count and last
         * visible position.
         */
        private int totalItemCount, lastVisibleItem;

        private final int VIEW_TYPE_LOADING = 1;
        private OnLoadMoreListener onLoadMoreListener;

        /**
         * Set to true once the scroll threshold is reached; only setLoaded sets it back to false.
         */
        private boolean isLoading;
        /**
         * Distance, counted in rows, from the end of the list at which a scroll counts as near the
         * end.
         */
        private int visibleThreshold = 20;
        private String[] date;
        private ArrayList<CurrentNews> stringArrayList;

        // Constructor
        public RecyclerViewAdapter( ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;
            // Requires the RecyclerView to already have a LinearLayoutManager; a null or different
            // manager makes the scroll callback or this cast fail.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // With 25 items, reaching last visible position 5 gives 25 <= 5 + 20, so the
                    // flag is set; at position 4 it is 25 <= 24 and nothing happens. Once set,
                    // further scrolls do nothing until setLoaded is called.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        OnLoadMoreListener loadMoreListener = RecyclerViewAdapter.this.onLoadMoreListener;
                        RecyclerViewAdapter.this.isLoading = true;
                    }
                }
            });
        }

        /**
         * Stores the listener that the scroll callback reads when the threshold is reached.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header rows use the header layout and item rows currentnews_item, which holds both
            // the text-only and the image variant of a row.
            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(v);
            } else if (viewType == TYPE_HEADER) {
                View  v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(v1);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View   v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(v2);
            }
            // getItemViewType only returns TYPE_ITEM, TYPE_HEADER or VIEW_TYPE_LOADING, so this
            // null is not reached with the shown type mapping.
            return null;
        }

        /**
         * Dispatches on the holder's class, which follows from getItemViewType: position 0 is the
         * header, null entries are loading rows and all others are item rows. Every branch sets
         * text, the bookmark state and fresh click listeners, so a reused holder never keeps a
         * previous article's handlers. Listeners capture the bind-time position and index into the
         * shared list when tapped.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                //Big image
                String firstimgurl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl",firstimgurl);
                try {
                    // An image string that is not a valid URL throws here, the load is skipped and
                    // the exception is only printed, so the view keeps its current image.
                    URL imgsurl = new URL(firstimgurl);
                    Glide
                            .with(CategoryActivity.this)
                            .load(imgsurl).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig)
                            .into(headerHolder.headerImage);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // An empty duration means the article is not a video, so the video marker on the
                // header image is removed.
                if(stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }

                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);

                // The tag records which row the checkbox belongs to, and setChecked restores the
                // saved state, so a rebound row shows its own bookmark rather than the recycled
                // holder's.
                headerHolder.bookmark.setTag(position);
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                // Tapping the header opens a detail screen chosen by the article's fields: a
                // non-empty video link opens Videomp4Activity, otherwise an empty duration opens
                // CurrentnewsActivity and a non-empty duration opens VideonewsActivity. The chosen
                // article is passed through the "MyPrefs" preferences, not the intent, and only
                // the category name travels as the "tname" extra.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        try {
                            // The click handlers read datelist while binding reads
                            // stringArrayList; they agree because the adapter was built over
                            // datelist itself.
                            if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                // Direct video link case: the id, title, link and age text are
                                // written so Videomp4Activity can read them after it starts;
                                // commit finishes the write before startActivity.
                                SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                SharedPreferences.Editor editor = Usersession.edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();
                                Intent intent = new Intent(CategoryActivity.this, Videomp4Activity.class);
                                intent.putExtra("tname", catname);
                                startActivity(intent);
                            }
                            }else{
                                // Plain article: only the id is stored, which is all
                                // CurrentnewsActivity receives from here.
                                if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                    SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                    SharedPreferences.Editor editor = Usersession.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();
                                    Intent intent = new Intent(CategoryActivity.this, CurrentnewsActivity.class);
                                    intent.putExtra("tname", catname);
                                    startActivity(intent);

                                }else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                    // Video with a duration: besides id, title and age, the key
                                    // and URL of the video are stored for VideonewsActivity.
                                    SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                    SharedPreferences.Editor editor = Usersession.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle",datelist.get(position).getTitle());
                                    editor.putString("newskey", datelist.get(position).getArt_video_key());
                                    editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(CategoryActivity.this, VideonewsActivity.class);
                                    intent.putExtra("tname", catname);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Bookmarking needs an active session; without one the box is forced back to
                // unchecked and a dialog asks the user to log in.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if(UserActive.equalsIgnoreCase("y")){
                            // A CheckBox toggles itself before its click listener runs, so
                            // isChecked already holds the new state; the model flag is set to
                            // match so a rebind shows the same state.
                            if (headerHolder.bookmark.isChecked()) {
                                headerHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                headerHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);

                            }


                            String bookmarkid = stringArrayList.get(position).getId();

                            // The same ADD_BOOKMARK command is sent for checking and unchecking;
                            // the server's reply text tells fetchbookmark whether the article was
                            // added or removed. Example: user "5", article "90" gives path +
                            // "cmd=ADD_BOOKMARK&id=5&art_id=90".
                            String addbkmark = path+"cmd=ADD_BOOKMARK&id="+UserID+"&art_id="+bookmarkid;
                            fetchbookmark(addbkmark);

                            SharedPreferences BookmarkManager= getSharedPreferences("bookmark", 0);

                            // The request above is asynchronous, so this reads the value stored by
                            // an earlier completed reply, not by the one just sent.
                            Bookmark=BookmarkManager.getString("value","0");


                        }else{
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
                            builder.setTitle("Info");
                            builder.setMessage("Please login to add bookmark");
                            builder.setCancelable(true);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert11 = builder.create();
                            alert11.show();
                        }

                    }
                });

                // Shares plain text through the system chooser of apps that accept ACTION_SEND
                // with type text/plain.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        String id = stringArrayList.get(position).getId();
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);

                        // For a title "Budget passed" the shared text is "Budget passed. For more
                        // details " followed by the article's short URL.
                        sharingIntent.putExtra(
                                Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". "+"For more details "+ stringArrayList.get(position).getShort_url());
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);
                    }
                });


            }else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // Loading rows carry no data; the bar spins indefinitely until the null entry is
                // replaced and the row rebound.
                loadingViewHolder.progressBar.setIndeterminate(true);

            } else if (holder instanceof ItemViewHolder) {

                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // An empty image URL selects the text-only variant of the row: lineartext is shown and
            // linearimage removed, and the text-prefixed views are bound instead of the image
            // ones.
            if(stringArrayList.get(position).getImage().equalsIgnoreCase("")){

                itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                itemViewHolder.linearimage.setVisibility(View.GONE);


                itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());

                // Same tag and restore pattern as the header, applied to the text-only bookmark
                // box.
                itemViewHolder.Textbookmark.setTag(position);
                itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());

                String imgurl = stringArrayList.get(position).getImage();

                Log.e("imgurl",imgurl);
                    try {
                        // For the empty image string of this branch the URL constructor throws, so
                        // the load is skipped and the exception printed.
                        URL imagesurl = new URL(imgurl);
                        Glide
                                .with(CategoryActivity.this)
                                .load(imagesurl).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                // Same three-way routing as the header tap, attached to the text-only layout,
                // which is the visible part of the row in this branch.
                itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        try {
                            if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                SharedPreferences.Editor editor = Usersession.edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();
                                Intent intent = new Intent(CategoryActivity.this, Videomp4Activity.class);
                                intent.putExtra("tname", catname);
                                startActivity(intent);

                            }else{
                                if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                    SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                    SharedPreferences.Editor editor = Usersession.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();
                                    Intent intent = new Intent(CategoryActivity.this, CurrentnewsActivity.class);

                                    intent.putExtra("tname", catname);
                                    startActivity(intent);

                                }else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                    SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                    SharedPreferences.Editor editor = Usersession.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle",datelist.get(position).getTitle());
                                    editor.putString("newskey", datelist.get(position).getArt_video_key());
                                    editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(CategoryActivity.this, VideonewsActivity.class);
                                    intent.putExtra("tname", catname);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Same bookmark rules as the header, using the text-only row's checkbox.
                itemViewHolder.Textbookmark.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if(UserActive.equalsIgnoreCase("y")){
                            if (itemViewHolder.Textbookmark.isChecked()) {
                                itemViewHolder.Textbookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                itemViewHolder.Textbookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);

                            }


                            String bookmarkid = stringArrayList.get(position).getId();

                            String addbkmark = path+"cmd=ADD_BOOKMARK&id="+UserID+"&art_id="+bookmarkid;
                            fetchbookmark(addbkmark);


                            // Reads the stored outcome of an earlier bookmark reply, as in the
                            // header handler.
                            SharedPreferences BookmarkManager= getSharedPreferences("bookmark", 0);
                            Bookmark=BookmarkManager.getString("value","0");

                        }else{
                            itemViewHolder.Textbookmark.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
                            builder.setTitle("Info");
                            builder.setMessage("Please login to add bookmark");
                            builder.setCancelable(true);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert11 = builder.create();
                            alert11.show();
                        }

                    }
                });

                // Same share text as the header, using the text-only share button.
                itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        String id = stringArrayList.get(position).getId();
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);

                        sharingIntent.putExtra(
                                Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle() +". "+"For more details "+ stringArrayList.get(position).getShort_url());
                        sharingIntent.setType("text/plain");
                        startActivity(sharingIntent);
                    }
                });

            }else{
                // An image with no video duration selects the image variant without the video
                // marker; the marker is hidden explicitly because a recycled holder may have shown
                // it for a video row.
                if(stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){
                    itemViewHolder.vdohr.setVisibility(View.GONE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    // The image variant has its own checkbox, separate from the text-only one, so
                    // its state is restored here.
                    itemViewHolder.bookmark.setTag(position);
                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                    String
                            imgurl = stringArrayList.get(position).getImage();
                    Log.e("imgurl",imgurl);
                    try {
                        // Malformed URLs skip the load and leave the view as it was; with a valid
                        // URL Glide shows the small placeholder while loading and on failure.
                        URL imagesurl = new URL(imgurl);
                        Glide
                                .with(CategoryActivity.this)
                                .load(imagesurl).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall)
                                .into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    itemViewHolder.Cattitle.setTypeface(semiboldfont);

                    // Same three-way routing to the detail screens, attached to the image layout,
                    // which is the visible part of the row here.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            try {
                                if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                    SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                    SharedPreferences.Editor editor = Usersession.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(CategoryActivity.this, Videomp4Activity.class);
                                    intent.putExtra("tname", catname);
                                    startActivity(intent);

                                }else{
                                    if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                        SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                        SharedPreferences.Editor editor = Usersession.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();
                                        Intent intent = new Intent(CategoryActivity.this, CurrentnewsActivity.class);

                                        intent.putExtra("tname", catname);
                                        startActivity(intent);

                                    }else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                        SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                        SharedPreferences.Editor editor = Usersession.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle",datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(CategoryActivity.this, VideonewsActivity.class);
                                        intent.putExtra("tname", catname);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Same session check and toggle request as the other bookmark boxes; this
                    // handler does not read the stored outcome afterwards.
                    itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            if(UserActive.equalsIgnoreCase("y")){
                                if (itemViewHolder.bookmark.isChecked()) {
                                    itemViewHolder.bookmark.setChecked(true);
                                    stringArrayList.get(position).setBmk(true);
                                } else {
                                    itemViewHolder.bookmark.setChecked(false);
                                    stringArrayList.get(position).setBmk(false);

                                }


                                String bookmarkid = stringArrayList.get(position).getId();

                                String addbkmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + bookmarkid;
                                fetchbookmark(addbkmark);
                            }else{
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
                                builder.setTitle("Info");
                                builder.setMessage("Please login to add bookmark");
                                builder.setCancelable(true);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            }

                        }
                    });

                    // Same share text, from the image variant's share button.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            String id = stringArrayList.get(position).getId();
                            Intent sharingIntent = new Intent();
                            sharingIntent.setAction(Intent.ACTION_SEND);

                            sharingIntent.putExtra(
                                    Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". "+"For more details "+ stringArrayList.get(position).getShort_url());
                            sharingIntent.setType("text/plain");
                            startActivity(sharingIntent);
                        }
                    });
                }else{
                    // Image with a video duration: the same image layout, but the video marker is
                    // made visible again, since a recycled holder may have hidden it for a
                    // non-video row.
                    if(!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")){
                        itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                        itemViewHolder.lineartext.setVisibility(View.GONE);
                        itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                        itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                        itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());

                        itemViewHolder.bookmark.setTag(position);
                        itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                        String imgurl = stringArrayList.get(position).getImage();

                        Log.e("imgurl",imgurl);
                        try {
                            URL imagesurl = new URL(imgurl);
                            Glide
                                    .with(CategoryActivity.this)
                                    .load(imagesurl).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall)
                                    .into(itemViewHolder.Catimg);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        itemViewHolder.Cattitle.setTypeface(semiboldfont);

                        // Same three-way routing; a video with a duration but no link goes to
                        // VideonewsActivity.
                        itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {

                                try {
                                    if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {

                                        SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                        SharedPreferences.Editor editor = Usersession.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(CategoryActivity.this, Videomp4Activity.class);
                                        intent.putExtra("tname", catname);
                                        startActivity(intent);

                                    }else{
                                        if(datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){

                                            SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                            SharedPreferences.Editor editor = Usersession.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.commit();
                                            Intent intent = new Intent(CategoryActivity.this, CurrentnewsActivity.class);

                                            intent.putExtra("tname", catname);
                                            startActivity(intent);

                                        }else if(!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                            SharedPreferences Usersession = getSharedPreferences(MyPREFERENCES, 0); // 0 - for private mode
                                            SharedPreferences.Editor editor = Usersession.edit();
                                            editor.putString("newsid", datelist.get(position).getId());
                                            editor.putString("newstitle",datelist.get(position).getTitle());
                                            editor.putString("newskey", datelist.get(position).getArt_video_key());
                                            editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                            editor.putString("newshr", datelist.get(position).getTime_hurs());
                                            editor.commit();
                                            Intent intent = new Intent(CategoryActivity.this, VideonewsActivity.class);

                                            intent.putExtra("tname", catname);
                                            startActivity(intent);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Same session check and ADD_BOOKMARK request as the other image-variant
                        // handler.
                        itemViewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                if(UserActive.equalsIgnoreCase("y")) {
                                    if (itemViewHolder.bookmark.isChecked()) {
                                        itemViewHolder.bookmark.setChecked(true);
                                        stringArrayList.get(position).setBmk(true);
                                    } else {
                                        itemViewHolder.bookmark.setChecked(false);
                                        stringArrayList.get(position).setBmk(false);

                                    }


                                    String bookmarkid = stringArrayList.get(position).getId();

                                    String addbkmark = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + bookmarkid;
                                    fetchbookmark(addbkmark);
                                }else{
                                    itemViewHolder.bookmark.setChecked(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(CategoryActivity.this);
                                    builder.setTitle("Info");
                                    builder.setMessage("Please login to add bookmark");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alert11 = builder.create();
                                    alert11.show();
                                }

                            }
                        });

                        // Same share text as the other rows.
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {

                                String id = stringArrayList.get(position).getId();
                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);

                                sharingIntent.putExtra(
                                        Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". "+"For more details "+ stringArrayList.get(position).getShort_url());
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);
                            }
                        });
                    }
                }
            }


            }


        }

        /**
         * The null test comes first, so a null entry at position 0 is drawn as a loading row, not
         * as a header. Example: for [a, b, null] positions 0, 1 and 2 give header, item and
         * loading. get throws for a position beyond the list size.
         */
        @Override
        public int getItemViewType(int position) {
            // A null entry is a loading row; the first entry is the header

            if (stringArrayList.get(position) == null)
                return VIEW_TYPE_LOADING;
            else if (position == 0) {
                return TYPE_HEADER;


            } else {
                return TYPE_ITEM;
            }


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return stringArrayList == null ? 0 : stringArrayList.size();
        }



        /**
         * Holds the views of the header layout; every id looked up here must exist in
         * R.layout.header or the field stays null and binding fails.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {

            LinearLayout newsLayout;
            ImageView headerImage;
            TextView arttitle;
            TextView TimeHr;
            ImageView VdoHr;
            TextView title_des;
            CheckBox bookmark;
            ImageView share;


            public HeaderViewHolder(View itemView) {
                super(itemView);

                newsLayout = itemView.findViewById(R.id.newsLayout);

                headerImage = itemView.findViewById(R.id.titleimg);
                arttitle = itemView.findViewById(R.id.art_title);
                TimeHr = itemView.findViewById(R.id.timehr);
                VdoHr = itemView.findViewById(R.id.headervdohr);
                title_des = itemView.findViewById(R.id.title_des);
                bookmark = itemView.findViewById(R.id.bookmark);
                share = itemView.findViewById(R.id.share);

            }
        }



        /**
         * Holds both variants of currentnews_item: the Text-prefixed views belong to the text-only
         * layout, while Cattitle, TimeHr, bookmark, share, Catimg and vdohr belong to the image
         * layout. Binding shows one container and hides the other.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView TextCattitle;
            ImageView vdohr;
            CheckBox Textbookmark;
            ImageView Textshare;
            ImageView Catimg;

            TextView TextTimeHr;
            LinearLayout lineartext;
            LinearLayout linearimage;

            TextView Cattitle,TimeHr;

            CheckBox bookmark;
            ImageView share;

            public ItemViewHolder(View itemView) {
                super(itemView);

                Cattitle = itemView.findViewById(R.id.titlee);
                TextCattitle = itemView.findViewById(R.id.texttitlee);
                vdohr=itemView.findViewById(R.id.vdohr);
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
         * Holds only the progress bar of item_loading, found by id progressBar1.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.progressBar1);
            }
        }


        /**
         * Clears the loading flag so the next scroll that reaches the threshold can set it again.
         */
        public void setLoaded() {
            isLoading = false;
        }
    }

    /**
     * Background variant of the list loading: it posts to the given URL, parses the same JSON
     * shape and refills datelist with title, id, description and image only. It runs on an
     * AsyncTask worker thread, so it must not touch views, and it changes the same static list the
     * adapter reads.
     */
    public class Magazinedate extends AsyncTask<Void, Void, Void>
    {
        private ProgressDialog mProgressBar1;
        private String jsonresults;
        String Url;

        public Magazinedate(String Url)
        {
            // The URL is fixed at construction; the task has no other inputs.
            this.Url = Url;
        }

      @Override
      protected void onPreExecute() {
          super.onPreExecute();
      }

        @Override
        protected Void doInBackground(Void... unused)
        {

            try
            {
                // Clears the shared list from the worker thread before the request, so the list
                // stays empty if the request fails.
                datelist.clear();
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(Url);
                Log.e("magazineURL", Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The POST carries an empty form body; all parameters must already be in the URL's
                // query string.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpresponse = httpClient.execute(httpPost);
                HttpEntity textEntity = httpresponse.getEntity();
                // Reads the whole response body as a string; org.json then parses it, and a
                // non-JSON body goes to the general catch below.
                this.jsonresults = EntityUtils.toString(textEntity);
                JSONObject jsonObject = new JSONObject(jsonresults);
                Log.e("magazineURL", jsonresults);
                String header = jsonObject.getString("header");
                Log.e("header", String.valueOf(this.jsonresults));
                JSONObject headerObject = new JSONObject(header);
                String resp_status = headerObject.getString("resp_status");

                // As in fetchnews, only status "S" (any case) fills the list; any other status
                // leaves it empty.
                if (resp_status.equalsIgnoreCase("S")) {
                    String data = jsonObject.getString("data");

                    JSONArray jsonArray = new JSONArray(data);
                    // Only four fields are set, so items added here have no video fields, time
                    // text, short URL or bookmark state from the server.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentNews = new CurrentNews();
                        JSONObject item = (JSONObject) jsonArray.get(i);
                        currentNews.setTitle(item.getString("art_sort_title"));
                        currentNews.setId(item.getString("art_id"));
                        currentNews.setArt_sort_descr(item.getString("art_sort_descr"));
                        currentNews.setImage(item.getString("art_image"));

                        Log.e("catname",item.getString("art_image"));
                        datelist.add(currentNews);

                    }

                }
            }
            catch (ClientProtocolException e) {
                // A protocol error prints only "1" to standard output and no stack trace.
                System.out.print("1");
            } catch (UnsupportedEncodingException e) {
                // An encoding failure prints "2" and the stack trace.
                System.out.print("2");
                e.printStackTrace();
            }
            catch (Exception e) {
                // Every other failure, including JSON errors and missing keys, prints the
                // exception's text and leaves the list partly filled or empty.
                System.out.print(""+e);
            }


            // Returns no result; datelist is the only output.
            return null;
        }

        @Override
        protected void onPostExecute(Void unused)
        {
        }



    }

}
