/*
 * Loads one API response listing video articles and their categories, shows the categories as a
 * horizontal strip and the articles as a vertical list, and opens a different screen depending on
 * which video fields a tapped article has. onCreateView sets up views, fonts and preferences, then
 * calls fetchnews when a connection is present, and pull-to-refresh repeats that call. fetchnews
 * parses the answer into the static datelist and catlist, builds fresh adapters around them and
 * swaps the tap listeners. The two inner adapters only read the list they were given.
 * fetchbookmark uses the same request pattern and only reports the header description as a toast.
 */
package com.ralmezo.magazines;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralmezo.magazines.Activity.VideoCatActivity;
import com.ralmezo.magazines.Activity.Videomp4Activity;
import com.ralmezo.magazines.Activity.VideonewsActivity;
import com.ralmezo.magazines.BeanClass.CurrentNews;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment {
    /**
     * recyclerview holds the article rows in a vertical list; recyclerviewcatt holds the category
     * names in a horizontal strip.
     */
    RecyclerView recyclerview,recyclerviewcatt;
    /**
     * Message view shown instead of the list when offline, or holding the server's description
     * when the status is "N".
     */
    TextView record;
    private ConnectionDetector cd;
    /**
     * Captures connectivity once at view creation; onCreateView and the refresh path both ask cd
     * again, so each load attempt checks connectivity afresh.
     */
    boolean isInternetPresent;
    /**
     * Preferences file that an article tap writes the chosen entry's fields into before the next
     * activity starts.
     */
    public final static String MyPREFERENCES = "MyPrefs";
    /**
     * Loaded from assets in onCreateView; both adapters apply boldfont to every text they bind.
     */
    Typeface normalfont,semiboldfont,boldfont;
    /**
     * Read from the "Userid" preferences with "1" as the default; refresh compares UserActive with
     * "y".
     */
    String UserID,UserActive;
    ProgressDialog progressDialog;
    public static final String MyPREFEREN = "MyPref";
    App_url url = new App_url();
    /**
     * ccurl is formed by appending "cmd=ARTICLE_VIDEOS" straight onto this text with no separator
     * added.
     */
    String path = url.mobileApiUrl();
    String ccurl;
    /**
     * Reset to 0 on each pull-to-refresh.
     */
    int index_position = 0;

    /**
     * Scratch reference for parsing: each loop iteration assigns a new CurrentNews before filling
     * it, so every list entry is a separate object.
     */
    CurrentNews currentNews;
    ImageView imagess;

    private SwipeRefreshLayout swipeContainer;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Static, so they are shared by every instance of this fragment. The tap handlers index these
     * fields at tap time, which matches the adapters because both are set from the same answer.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<>();
    public static ArrayList<CurrentNews> catlist = new ArrayList<>();


    RecylcerAdapter recylcerAdapter;
    CatRecylcerAdapter catRecylcerAdapter;
    // The tap listeners of the two lists; each answer replaces them rather than adding more.
    RecyclerTouchListener catTouchListener, touchListener;

    /**
     * Runs while the fragment is attached, so getActivity() is non-null here. The first load
     * starts here, and the swipe listener repeats it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);

        swipeContainer = view.findViewById(R.id.swipe);
        recyclerview = view.findViewById(R.id.recyclerview_video);
        recyclerviewcatt = view.findViewById(R.id.recyclerviewcatt);

        record = view.findViewById(R.id.record);

        // Connectivity is queried through this detector at each load attempt.
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Userid", Context.MODE_PRIVATE);
        // Empties the shared lists that an earlier instance may have filled, so taps read no stale
        // entries before the first answer replaces them.
        datelist.clear();
        catlist.clear();
        UserActive = sharedPreferences.getString("UserActive", "1");
        UserID = sharedPreferences.getString("UserID", "1");
        SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        String uname = sharedPreferences2.getString("title", "0");


        ccurl = path + "cmd=ARTICLE_VIDEOS";


        // commit() writes synchronously, so "titlename" is stored as "POLITICS" before any request
        // starts.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("TITLE", Context.MODE_PRIVATE).edit();
        editor.putString("titlename", "POLITICS");
        editor.commit();

        // The offline branch hides only the article list here; the refresh path also hides the
        // category strip.
        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            fetchnews(ccurl);
        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }

        Log.e("newsurl", ccurl);

        // refresh layout
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, before the request is sent, so no progress shows
                // while the answer is pending.
                swipeContainer.setRefreshing(false);

                // Both branches build the same URL, so UserActive does not change what is
                // requested.
                if (UserActive.equals("y")){
                    ccurl = path + "cmd=ARTICLE_VIDEOS";
                }else {
                    ccurl = path + "cmd=ARTICLE_VIDEOS";
                }
                index_position = 0;

                // Online shows both lists and hides the message; offline does the reverse and
                // waits for another pull.
                if (cd.isConnectingToInternet()) {
                    recyclerview.setVisibility(View.VISIBLE);
                    recyclerviewcatt.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);
                    fetchnews(ccurl);
                } else {
                    recyclerview.setVisibility(View.GONE);
                    recyclerviewcatt.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");
                }

            }
        });

        return view;
    }



    /**
     * Sends one GET for the given URL and, on the answer, rebuilds both lists and their adapters
     * and tap listeners. Volley delivers the listener callbacks on the main thread, so the views
     * can be touched directly. Each call makes its own queue, so overlapping refreshes run as
     * separate requests, and the later answer to arrive is the one left on screen.
     */
    private void fetchnews(String url) {

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Stops this call's queue once its single request finishes, whether it succeeded or
        // failed, so its worker threads do not stay alive.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The fragment may be detached before the answer arrives; returning early
                        // avoids a Toast or adapter with no context.
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        // The exact text "Did not work!" is treated as a failed fetch and only
                        // raises a toast, leaving the lists on screen untouched.
                        if (response == null || response.equals("Did not work!")) {
                            Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                        } else {
                            // New lists rather than clear(), made when the answer arrives: the
                            // adapters on screen keep the previous lists until this answer
                            // replaces them, and each answer fills its own lists.
                            datelist = new ArrayList<>();
                            catlist = new ArrayList<>();
                            // An unparseable body becomes an empty object, so getString("header")
                            // below throws and is caught. Both new lists then stay empty, and
                            // empty adapters are still installed.
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (JSONException jsonEx1) {
                                jsonEx1.printStackTrace();
                                json = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                // Android's getString turns a nested object into its JSON text, so
                                // header is parsed here whether it arrives as an object or as a
                                // string. "data" and "index" are read the same way.
                                String header = json.getString("header");
                                JSONObject jsonObject = new JSONObject(header);
                                String status = jsonObject.getString("resp_status");

                                // Categories are parsed before the status check, so they fill even
                                // when status is "N". A missing "index" key throws and skips the
                                // article parsing, since both share one try block.
                                String indexlist = json.getString("index");
                                JSONArray jsonArray1 = new JSONArray(indexlist);
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    currentNews = new CurrentNews();

                                    JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
                                    // The category name is stored in the date field.
                                    // CatRecylcerAdapter shows it from getTitle(), and the click
                                    // passes it as VdoCatName.
                                    currentNews.setId(jsonObject1.getString("cat_id"));
                                    currentNews.setTitle(jsonObject1.getString("cname"));

                                    catlist.add(currentNews);
                                }


                                // "S" fills the article list; "N" shows the server's description.
                                // Any other status leaves datelist empty with no message.
                                if (status.equalsIgnoreCase("S")) {
                                    String data = json.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        currentNews = new CurrentNews();

                                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);

                                        // Every getString throws if its key is absent, so one
                                        // entry missing a key stops the loop. Entries already
                                        // added stay: if entry 3 of 10 lacks "art_video_key", only
                                        // entries 0–2 are shown.
                                        currentNews.setTitle(jsonObject1.getString("art_sort_title"));
                                        currentNews.setId(jsonObject1.getString("art_id"));
                                        currentNews.setImage(jsonObject1.getString("art_image"));
                                        currentNews.setTime_hurs(jsonObject1.getString("time_hurs"));
                                        currentNews.setArt_video_duration(jsonObject1.getString("art_video_duration"));
                                        currentNews.setArt_video_url(jsonObject1.getString("art_video_url"));
                                        currentNews.setArt_video_key(jsonObject1.getString("art_video_key"));
                                        currentNews.setArt_video_link(jsonObject1.getString("art_video_link"));
                                        currentNews.setView_count(jsonObject1.getString("view_cunt"));
                                        Log.e("catname", jsonObject1.getString("art_image"));



                                        datelist.add(currentNews);
                                    }

                                } else if (status.equalsIgnoreCase("N")) {
                                    // The message is shown without hiding the list, so both can be
                                    // visible together.
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(jsonObject.getString("description"));

                                }

                            } catch (JSONException jsonEx) {
                                jsonEx.printStackTrace();
                            }


                            // A new horizontal layout manager and adapter are set on every answer,
                            // so the strip always reflects the latest catlist.
                            RecyclerView.LayoutManager mLayoutManager12 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            recyclerviewcatt.setLayoutManager(mLayoutManager12);
                            catRecylcerAdapter = new CatRecylcerAdapter(catlist);
                            recyclerviewcatt.setAdapter(catRecylcerAdapter);

                            // On the first answer catTouchListener is still null, and the remove
                            // finds nothing to take out.
                            recyclerviewcatt.removeOnItemTouchListener(catTouchListener);
                            recyclerviewcatt.addOnItemTouchListener(catTouchListener = new RecyclerTouchListener(getActivity(), recyclerviewcatt, new ClickListener() {
                                @Override
                                public void onClick(View view, final int position) {

                                    Intent intent = new Intent(getActivity(), VideoCatActivity.class);
                                    // The category id and name travel as intent extras, not
                                    // through preferences as article taps do.
                                    intent.putExtra("VdoCatId", catlist.get(position).getId());
                                    intent.putExtra("VdoCatName", catlist.get(position).getTitle());
                                    startActivity(intent);



                                }

                                @Override
                                public void onLongClick(View view, int position) {

                                }
                            }));



                            // Any exception in setting up the article list is only logged, leaving
                            // the category strip already installed.
                            try {
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                recyclerview.setLayoutManager(mLayoutManager);
                                recylcerAdapter = new RecylcerAdapter(datelist);
                                recyclerview.setAdapter(recylcerAdapter);


                                // touchListener is null on the first answer, as with the category
                                // listener.
                                recyclerview.removeOnItemTouchListener(touchListener);
                                recyclerview.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getActivity(), recyclerview, new ClickListener() {

                                    @Override
                                    public void onClick(View view, final int position) {

                                        try {
                                            // An empty link with an empty duration opens
                                            // CurrentnewsActivity with only "newsid" stored. An
                                            // empty link with a duration opens VideonewsActivity
                                            // with id, title, key, url and time. Any link opens
                                            // Videomp4Activity with id, title, link and time. Each
                                            // else-if tests the complement of its if, so every tap
                                            // takes exactly one path.
                                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                                    // commit() stores the values synchronously, so they
                                                    // are written before startActivity runs.
                                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                                    editor.putString("newsid", datelist.get(position).getId());
                                                    editor.commit();
                                                    Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                                    // Every path passes the same fixed "POLITICS" as
                                                    // tname.
                                                    intent.putExtra("tname","POLITICS");
                                                    startActivity(intent);
                                                }else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")){
                                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                                    editor.putString("newsid", datelist.get(position).getId());
                                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                                    editor.putString("newskey", datelist.get(position).getArt_video_key());
                                                    editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                                    editor.commit();
                                                    Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                                    intent.putExtra("tname","POLITICS");
                                                    startActivity(intent);
                                                }
                                            }else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")){
                                                SharedPreferences.Editor editor = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).edit();
                                                editor.putString("newsid", datelist.get(position).getId());
                                                editor.putString("newstitle", datelist.get(position).getTitle());
                                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                                editor.commit();
                                                Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                                intent.putExtra("tname","POLITICS");
                                                startActivity(intent);
                                            }


                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onLongClick(View view, int position) {
                                    }
                                }));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged; the lists and message keep
                        // whatever they showed before.
                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                })
        {
        };
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }



    /**
     * Same one-request queue pattern as fetchnews. The answer's header description is always
     * toasted when present, whatever the status. The lists and views are not touched.
     */
    private void fetchbookmark(String url) {

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        Log.e("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("result12345", response);
                        if (response == null || response.equals("Did not work!")) {
                            Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (JSONException jsonEx1) {
                                jsonEx1.printStackTrace();
                                json = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            try {
                                String header = json.getString("header");
                                JSONObject jsonObject = new JSONObject(header);
                                String status = jsonObject.getString("resp_status");
                                // Read before the status check, so a header without "description"
                                // throws and skips the "S" branch.
                                String description = jsonObject.getString("description");
                                Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
                                Log.e("description",description);



                                if (status.equalsIgnoreCase("S")) {
                                    String data = json.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);


                                }

                            } catch (JSONException jsonEx) {
                                jsonEx.printStackTrace();
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                })
        {
        };
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Binds each article in the list it was given to a video_list row: duration, title, view
     * count, time and a thumbnail loaded through Glide.
     */
    private class RecylcerAdapter extends RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {
        String barurl;
        URL url;
        ArrayList<CurrentNews> barList = new ArrayList<>();
        public RecylcerAdapter(ArrayList<CurrentNews> barClassList) {
            // Keeps the reference it was given; fetchnews passes a fresh list with each answer
            // instead of changing this one.
            this.barList = barClassList;

        }

        @Override
        public RecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_list, parent, false);
            return new RecylcerAdapter.ViewHolder(v);
        }



        @Override
        public void onBindViewHolder(final RecylcerAdapter.ViewHolder holder, final int position) {

            holder.vdheadervdohr.setTypeface(boldfont);
            holder.vdart_title.setTypeface(boldfont);
            holder.vdviewcount.setTypeface(boldfont);
            holder.vdtimehr.setTypeface(boldfont);


            holder.vdheadervdohr.setText(barList.get(position).getArt_video_duration());
            holder.vdart_title.setText(barList.get(position).getTitle());
            holder.vdviewcount.setText(barList.get(position).getView_count());
            holder.vdtimehr.setText(barList.get(position).getTime_hurs());

            // A malformed URL, such as an empty string, skips Glide, so the image view keeps
            // whatever it last showed.
            String images = barList.get(position).getImage();
            Log.e("firstimgurl", images);
            URL imgurl = null;
            try {
                imgurl = new URL(images);
                // The same drawable serves as placeholder while loading and as the image on a load
                // error.
                Glide.with(getActivity()).load(imgurl).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(holder.vdtitleimg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        /**
         * Row ids equal positions, so an id follows a row's place in the list, not its article.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so a holder is reused only for
         * the same position: a list of 20 articles gives 20 types and no sharing between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up the row's views once from video_list so that binding does not search the layout
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public Button Catimg;
            public ImageView vdbookmark,vdshare,vdtitleimg;
            public TextView vdtimehr,vdart_title,vdheadervdohr,vdviewcount;
            LinearLayout BarLayout;
            Dialog dialog;
            LinearLayout linearLayout;
            public View barview;
            public ViewHolder(View v) {
                super(v);

                vdbookmark = v.findViewById(R.id.vdbookmark);
                vdshare = v.findViewById(R.id.vdshare);
                vdtimehr = v.findViewById(R.id.vdtimehr);
                vdtitleimg = v.findViewById(R.id.vdtitleimg);
                vdart_title = v.findViewById(R.id.vdart_title);
                vdheadervdohr = v.findViewById(R.id.vdheadervdohr);
                vdviewcount = v.findViewById(R.id.vdviewcount);



            }
        }
    }

    /**
     * Shows each category's title, one per catvideo_item view, in the horizontal strip.
     */
    private class CatRecylcerAdapter extends RecyclerView.Adapter<CatRecylcerAdapter.ViewHolder> {
        String barurl;
        URL url;
        ArrayList<CurrentNews> barList = new ArrayList<>();
        public CatRecylcerAdapter(ArrayList<CurrentNews> cat_list) {
            // Like the article adapter, it keeps the reference to the list passed in.
            this.barList = cat_list;

        }

        @Override
        public CatRecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.catvideo_item, parent, false);
            return new CatRecylcerAdapter.ViewHolder(v);
        }



        @Override
        public void onBindViewHolder(final CatRecylcerAdapter.ViewHolder holder, final int position) {

            holder.catvdo.setTypeface(boldfont);

            holder.catvdo.setText(barList.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        @Override
        public long getItemId(int position) {
            // Row ids equal positions, as in the article adapter.
            return position;
        }

        /**
         * Per-position view types again, so each category chip is only ever bound at its own
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the single category label looked up from catvideo_item.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public Button Catimg;
            public TextView catvdo;
            public ViewHolder(View v) {
                super(v);
                catvdo = v.findViewById(R.id.catvdo);



            }
        }
    }

}
