/*
 * Shows a paged news list for category 2 in a RecyclerView, with the first article as a large
 * header row, and lets the user open, bookmark or share each article. onCreateView builds the
 * first NEWS_LIST address and calls fetchnews, which parses the JSON answer into a new static
 * datelist and attaches a fresh RecyclerViewAdapter. That adapter's scroll listener calls the
 * fragment's load-more listener, which waits five seconds and then calls fetchnews_loadmore to
 * append the next page to the same list. Pull-to-refresh resets the page offset and repeats the
 * first fetch. Row clicks store the chosen article's fields in the MyPrefs preferences and start
 * one of three activities, and bookmark clicks by a logged-in user send ADD_BOOKMARK through
 * fetchbookmark, which records the server's answer in the bookmark preferences.
 */
package com.ralmezo.magazines;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
 * Fragment state is shared across its callbacks: the URL fields, paging counters and login flags
 * below are read by the request methods and by the adapter's click handlers, and the adapter
 * reaches the fragment's fields and methods because it is an inner class.
 */
public class Tab_tenFragment extends Fragment {
    App_url url = new App_url();
    /**
     * This list is static, so every instance of this fragment shares it. onCreateView clears it,
     * each fetchnews response replaces it and load-more appends to it. The adapters hold it by
     * reference, so the adapter and this field must point at the same list when notify calls are
     * made.
     */
    public static ArrayList<CurrentNews> datelist = new ArrayList<>();
    /**
     * Gets the header description as its text and is made visible when either page request is
     * answered with resp_status N.
     */
    TextView record;
    /**
     * Scratch holder used by the parse loops; each loop iteration assigns a fresh CurrentNews
     * before filling it, so stored rows do not share an instance.
     */
    CurrentNews currentNews;
    /**
     * Two different preference files: "MyPref" is read for the title in onCreateView, while
     * "MyPrefs" receives the selected article's fields before a detail activity is started.
     */
    public static final String MyPREFEREN = "MyPref";
    public static final String MyPREFERENCES = "MyPrefs";
    Typeface normalfont, semiboldfont, boldfont;
    /**
     * Copy of the "value" key in the "bookmark" preferences: "add" or "remove" after fetchbookmark
     * has matched an answer, otherwise whatever was stored before, with "0" when nothing was.
     */
    String Bookmark;
    /**
     * Last page address built; onCreateView, refresh and every load-more rebuild it right before
     * it is used.
     */
    String ccurl;
    /**
     * UserActive "y" marks a logged-in user; UserID is read together with it and only ends up in a
     * request after a UserActive check.
     */
    String UserActive, UserID;
    /**
     * Sampled once in onCreateView; the load-more path reuses this stored value and the refresh
     * handler does not consult it.
     */
    boolean isInternetPresent;
    private ConnectionDetector cd;
    /**
     * Field initializers run in textual order, so url must stay declared above this line or path
     * would be computed from a null reference.
     */
    String path = url.mobileApiUrl();
    /**
     * Offset of the last page requested: 0 after create or refresh, then 20, 40 and so on as each
     * load-more adds offset.
     */
    int index_position = 0;
    /**
     * offset and limit must move together: each request asks for limit rows starting at
     * index_position, and index_position then grows by offset. With both 20 the pages start at 0,
     * 20 and 40 with no gap or overlap.
     */
    int offset = 20;
    String limit = "20";
    /**
     * Sent as cat_id in every NEWS_LIST request made here.
     */
    String category_id = "2";
    /**
     * Upper bound checked before a load-more: with 20 rows per page the list holds 20, then 40,
     * both at most 50, so two further pages are requested; at 60 rows the next trigger only shows
     * "No Records Found".
     */
    int data_limit = 50;
    private SwipeRefreshLayout swipeContainer;
    RecyclerView recyclerview;
    ImageView imagess;
    CategoryAdapter categoryAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressDialog progressDialog;
    /**
     * Replaced by each fetchnews answer; the delayed load-more runnable and fetchnews_loadmore
     * call notify methods on whatever adapter this field holds at that moment.
     */
    RecyclerViewAdapter recyclerViewAdapter;

    /**
     * Inflates the layout, loads fonts, reads login state and, when online, requests page zero.
     * The adapter is not created here but by fetchnews when the first answer arrives, so the
     * RecyclerView has no adapter until then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_ten, container, false);

        // Connectivity is checked once here through ConnectionDetector; the result decides whether
        // the first request is sent at all.
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        swipeContainer = view.findViewById(R.id.swipe);
        recyclerview = view.findViewById(R.id.recyclerview_ten);
        // The adapter constructor casts getLayoutManager() to LinearLayoutManager, so this manager
        // has to be set before any adapter is built.
        final LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(recyclerLayoutManager);

        record = view.findViewById(R.id.record);

        // The fonts must be loaded before the first bind; that holds because the adapter is only
        // created after a network answer, long after these lines.
        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // The list is static, so rows from another instance of this fragment could still be in it;
        // emptying it here keeps them from showing before fetchnews swaps in a fresh list.
        datelist.clear();

        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFEREN, 0);
        String titlename = preferences.getString("title", "0");

        // Missing entries fall back to "1", which is not "y", so a device with no stored login
        // state is treated as logged out.
        SharedPreferences settings = getActivity().getSharedPreferences("Userid", 0);
        UserActive = settings.getString("UserActive", "1");
        UserID = settings.getString("UserID", "1");

        // The logged-in form adds userid so that the answer carries art_bookmark per row; for
        // UserID 7 the tail reads cmd=NEWS_LIST&cat_id=2&userid=7&limit=20&offset=0 after path.
        if (UserActive.equals("y")) {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=0";
        } else {
            ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=0";
        }

        Log.e("newsurl", ccurl);
        // When offline, a dismissable dialog is shown and no request is sent; the list stays empty
        // until a pull-to-refresh.
        if (isInternetPresent) {
            fetchnews(ccurl);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("Info");
            alertDialogBuilder.setMessage("Please Check Your Internet Connection and Try Again");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        // commit writes synchronously, so "CURRENT NEWS" is stored under TITLE/titlename before
        // this method returns.
        SharedPreferences title = getActivity().getSharedPreferences("TITLE", 0);
        SharedPreferences.Editor titles = title.edit();
        titles.putString("titlename", "CURRENT NEWS");
        titles.commit();

        // Seeds Bookmark from what earlier bookmark answers stored; fetchbookmark overwrites both
        // the preference and this field.
        SharedPreferences value = getActivity().getSharedPreferences("bookmark", 0);
        Bookmark = value.getString("value", "0");

        // Refresh rebuilds the page-zero address from the current login fields and goes through
        // fetchnews, which replaces the list and attaches a new adapter.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not when the answer arrives, so the gesture gives
                // no progress feedback while the request runs.
                swipeContainer.setRefreshing(false);
                if (UserActive.equals("y")) {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=0";
                } else {
                    ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=0";
                }

                // Resetting index_position makes the next load-more ask for offset 20 again rather
                // than continuing from the page count reached before the refresh.
                index_position = 0;
                fetchnews(ccurl);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

    /**
     * Requests one page and rebuilds the list from it: on success datelist becomes a new list with
     * the parsed rows, and a new RecyclerViewAdapter with a new load-more listener is attached in
     * place of the previous one. It serves the first page and refresh; later pages go through
     * fetchnews_loadmore, which appends instead.
     */
    private void fetchnews(String newsUrl) {
        // Each call makes its own Volley queue; the finished listener stops that queue once its
        // single request completes, so its dispatcher threads do not stay running.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", newsUrl);
        StringRequest jsObjectRequest = new StringRequest(Request.Method.GET, newsUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Volley delivers on the main thread and may do so after the fragment has left its
                // activity; with no activity there is nothing to show, so the answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);
                // Only the literal text "Did not work!" is treated as a failed call here;
                // transport and HTTP failures arrive in onErrorResponse instead.
                if (response == null || response.equals("Did not work!")) {
                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                } else {
                    // Assigning through the instance still writes the static field. The list is
                    // replaced when the answer arrives, so the current adapter keeps reading the
                    // old list until this answer builds a new adapter on the new one, and each
                    // answer fills its own list.
                    Tab_tenFragment.this.datelist = new ArrayList<CurrentNews>();
                    // Text that is not JSON becomes an empty object, so the header lookup below
                    // throws JSONException, which is caught; the list then stays empty and the
                    // adapter below is still built on it.
                    JSONObject json = null;
                    try {
                        json = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        json = new JSONObject();
                    }
                    Log.e("responseresponse", response);
                    try {
                        // The header is read as text and parsed again into its own object;
                        // resp_status S means rows follow under data, and N means the header
                        // description is shown instead.
                        String header = json.getString("header");
                        JSONObject jsonObject = new JSONObject(header);
                        String resp_status = jsonObject.getString("resp_status");

                        if (resp_status.equalsIgnoreCase("S")) {
                            String data = json.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            // Every key read below must be present in each row; a missing key
                            // throws JSONException, which ends the loop but keeps the rows parsed
                            // so far, since they are already in the list.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                currentNews = new CurrentNews();
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(j);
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

                                // art_bookmark is read only for a logged-in user, so an answer for
                                // a logged-out user need not contain it; "s" gives a checked box
                                // and any other value leaves it unchecked.
                                if (UserActive.equals("y")) {
                                    if (jsonObject1.getString("art_bookmark").equals("s")) {
                                        currentNews.setBmk(true);
                                    } else {
                                        currentNews.setBmk(false);
                                    }
                                } else {
                                    currentNews.setBmk(false);
                                }
                                Log.e("catname", jsonObject1.getString("art_image"));
                                datelist.add(currentNews);
                            }

                        } else if (resp_status.equalsIgnoreCase("N")) {
                            // Only the N status shows this message; any other status except S
                            // leaves both the list and the message untouched.
                            record.setVisibility(View.VISIBLE);
                            record.setText(jsonObject.getString("description"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Built even when the answer had no rows, so a refresh with an unreadable
                    // answer shows an empty list. The adapter gets the list that was just
                    // assigned, which keeps the adapter and the static field pointing at the same
                    // list, as the load-more path requires.
                    try {
                        recyclerViewAdapter = new RecyclerViewAdapter(datelist, recyclerview);
                        recyclerview.setAdapter(recyclerViewAdapter);

                        // The listener is created per adapter, so it is replaced together with the
                        // adapter on each refresh.
                        recyclerViewAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Checked before adding the loading row: 20 and 40 rows pass, 60
                                // rows do not. The comparison is on the list size, so a short last
                                // page (say 15 rows, size 35) still allows another request.
                                if (datelist.size() <= data_limit) {
                                    // A null entry stands for the loading row: getItemViewType
                                    // maps null to VIEW_TYPE_LOADING. It is appended without a
                                    // notify call; the adapter is told about it inside the delayed
                                    // runnable.
                                    datelist.add(null);
                                    // new Handler() binds to the current thread's looper;
                                    // onLoadMore runs from the scroll callback on the main thread,
                                    // so the runnable also runs there, 5000 ms later.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The fragment may be detached during the five-second
                                            // wait; without an activity no further request is
                                            // made.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            // With 20 rows the null makes size 21: the insert is
                                            // reported at index 20, the null is removed, and the
                                            // removal is reported at index 20 again, which equals
                                            // the size after removal.
                                            recyclerViewAdapter.notifyItemInserted(datelist.size() - 1);
                                            //Remove loading item
                                            datelist.remove(datelist.size() - 1);
                                            recyclerViewAdapter.notifyItemRemoved(datelist.size());

                                            Log.d("scroll_index: ", String.valueOf(datelist.size()));

                                            // The first load-more after a create or refresh asks
                                            // for offset 20, the next for 40.
                                            index_position = index_position + offset;

                                            if (UserActive.equals("y")) {
                                                ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&userid=" + UserID + "&limit=" + limit + "&offset=" + index_position;
                                            } else {
                                                ccurl = path + "cmd=NEWS_LIST&cat_id=" + category_id + "&limit=" + limit + "&offset=" + index_position;
                                            }
                                            Log.e("newsurl", ccurl);
                                            // Uses the value stored in onCreateView; when it was
                                            // false no request is sent and isLoading stays true,
                                            // so scrolling triggers nothing further on this
                                            // adapter.
                                            if (isInternetPresent) {
                                                fetchnews_loadmore(ccurl);
                                            }
                                        }
                                    }, 5000);
                                } else {
                                    // Shown when the list already holds more than data_limit rows.
                                    // The scroll listener sets isLoading after calling onLoadMore
                                    // and nothing on this path clears it, so this toast appears
                                    // once per adapter.
                                    Toast.makeText(getContext(), "No Records Found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors are only logged; the list, the adapter and the visible
                // rows stay as they were.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };
        queue.add(jsObjectRequest);
    }

    /**
     * Fetches a later page and appends its rows to datelist, which should be the same list the
     * adapter holds; it then calls notifyDataSetChanged and setLoaded so the scroll listener may
     * trigger the next page. On resp_status N, an unreadable answer, a missing key or a network
     * error setLoaded is not called, so that adapter stops asking for more.
     */
    private void fetchnews_loadmore(String ccurl) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", ccurl);
        StringRequest jsObjectRequest = new StringRequest(Request.Method.GET, ccurl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Same detach guard as in fetchnews: a late answer for a fragment with no activity
                // is ignored.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);
                if (response == null || response.equals("Did not work!")) {
                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
                } else {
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
                        JSONObject jsonObject = new JSONObject(header);
                        String resp_status = jsonObject.getString("resp_status");

                        // Unlike fetchnews, no new list is created here; parsed rows are added
                        // after the rows already shown.
                        if (resp_status.equalsIgnoreCase("S")) {
                            String data = json.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                currentNews = new CurrentNews();
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(j);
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
                                    if (jsonObject1.getString("art_bookmark").equals("s")) {
                                        currentNews.setBmk(true);
                                    } else {
                                        currentNews.setBmk(false);
                                    }
                                } else {
                                    currentNews.setBmk(false);
                                }
                                Log.e("catname", jsonObject1.getString("art_image"));
                                // Rows go into whatever list datelist points to when the answer
                                // arrives; if a refresh answer replaced it in the meantime, they
                                // land in the newer list.
                                datelist.add(currentNews);
                            }

                            // A full data-set change is reported rather than an item range, so
                            // every visible row is rebound.
                            recyclerViewAdapter.notifyDataSetChanged();
                            // Clearing isLoading here is what allows the next scroll past the
                            // threshold to call onLoadMore again.
                            recyclerViewAdapter.setLoaded();

                        } else if (resp_status.equalsIgnoreCase("N")) {
                            // An N answer for a later page shows the description message while the
                            // rows loaded so far stay in the list.
                            record.setVisibility(View.VISIBLE);
                            record.setText(jsonObject.getString("description"));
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
        queue.add(jsObjectRequest);
    }

    /**
     * Sends one ADD_BOOKMARK request and records the result: the header description is compared,
     * ignoring case, with two fixed sentences, and "remove" or "add" is stored under key value in
     * the bookmark preferences and in Bookmark. Any other description leaves both unchanged, and
     * the row's checkbox is not touched by the answer.
     */
    private void fetchbookmark(String ccurl) {
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", ccurl);
        StringRequest jsObjectRequest = new StringRequest(Request.Method.GET, ccurl, new Response.Listener<String>() {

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
                    } catch (JSONException e) {
                        e.printStackTrace();
                        json = new JSONObject();
                    }
                    Log.e("responseresponse", response);
                    try {
                        // As in the page requests, an unreadable answer becomes an empty object
                        // and the missing header makes this line throw, so nothing is stored.
                        String header = json.getString("header");
                        JSONObject jsonObject = new JSONObject(header);
                        String resp_status = jsonObject.getString("resp_status");
                        // A header without description throws here, before either branch runs, so
                        // neither the preference nor Bookmark changes.
                        String description = jsonObject.getString("description");
                        Log.e("description", description);
                        if (resp_status.equalsIgnoreCase("S")) {
                            String data = json.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                        }
                        // The match is on the exact sentence apart from letter case, including the
                        // final period; a reworded server message falls through both branches.
                        if (description.equalsIgnoreCase("This news removed in your bookmark list.")) {
                            Bookmark = "remove";
                            // commit writes synchronously, so a later read of the bookmark
                            // preferences sees the new value.
                            SharedPreferences value = getActivity().getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor values = value.edit();
                            values.putString("value", Bookmark);
                            values.commit();
                        } else if (description.equalsIgnoreCase("This news added in your bookmark list.")) {
                            Bookmark = "add";
                            SharedPreferences value = getActivity().getSharedPreferences("bookmark", 0);
                            SharedPreferences.Editor values = value.edit();
                            values.putString("value", Bookmark);
                            values.commit();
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
        queue.add(jsObjectRequest);
    }

    /**
     * Draws a list of CurrentNews as three row kinds chosen per position: a loading row for null
     * entries, a header row for position 0 and item rows for the rest. It also owns the
     * scroll-based load-more trigger, where isLoading blocks further triggers until setLoaded is
     * called.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The three view-type values 0, 1 and 2 are distinct, which onCreateViewHolder relies on
         * to pick a layout.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 2;
        private final int VIEW_TYPE_LOADING = 1;
        /**
         * Starts false, so the first scroll that meets the threshold calls onLoadMore.
         */
        private boolean isLoading;
        private Activity activity;
        private String[] date;
        private int lastVisibleItem, totalItemCount;
        /**
         * Number of rows from the end at which loading starts; it equals the page size, so a fresh
         * 20-row page meets the condition as soon as its first row is the last one visible.
         */
        private int visibleThreshold = 20;
        private OnLoadMoreListener onLoadMoreListener;
        private ArrayList<CurrentNews> stringArrayList;

        /**
         * The list is kept by reference, so later adds and removes on it show up here after a
         * notify call. The layout manager is read once, so it must already be a
         * LinearLayoutManager on this view.
         */
        public RecyclerViewAdapter(final ArrayList<CurrentNews> stringArrayList, RecyclerView recyclerView) {
            this.stringArrayList = stringArrayList;
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: 20 rows with the last visible index 3 gives 20 <= 23, so more is
                    // loaded; 40 rows with the last visible index 19 gives 40 <= 39, false, and
                    // loading waits until index 20 is visible.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set after the call, so further scroll events before setLoaded do not
                        // call onLoadMore again.
                        isLoading = true;
                    }
                }
            });
        }

        /**
         * Without a listener the threshold still sets isLoading, but nothing is requested.
         */
        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        /**
         * Inflates currentnews_item, header or item_loading according to the type computed by
         * getItemViewType.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View itemLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.currentnews_item, parent, false);
                return new ItemViewHolder(itemLayoutView);
            } else if (viewType == TYPE_HEADER) {
                View headerLayoutView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(headerLayoutView);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
                return new LoadingViewHolder(view);
            }
            // Not reached for the three values getItemViewType returns.
            return null;
        }

        /**
         * Dispatches on the holder's class rather than the view type, so each branch matches
         * exactly one of the three holders built above.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Header row: large image with the noimagebig placeholder, title in bold, short
            // description, time and video duration.
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                String imageUrl = stringArrayList.get(position).getImage();
                Log.e("firstimgurl", imageUrl);
                // A MalformedURLException from the image address is only logged, and Glide is not
                // called for this row.
                try {
                    URL url = new URL(imageUrl);
                    Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagebig).error(R.drawable.noimagebig).into(headerHolder.headerTitle);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // An empty duration hides the duration label; the text is still set just below.
                if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    headerHolder.VdoHr.setVisibility(View.GONE);
                }

                headerHolder.arttitle.setText(stringArrayList.get(position).getTitle());
                headerHolder.title_des.setText(stringArrayList.get(position).getArt_sort_descr());
                headerHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                headerHolder.VdoHr.setText(stringArrayList.get(position).getArt_video_duration());

                headerHolder.arttitle.setTypeface(boldfont);
                headerHolder.title_des.setTypeface(normalfont);
                headerHolder.TimeHr.setTypeface(normalfont);
                headerHolder.VdoHr.setTypeface(normalfont);

                // The position is stored as a tag and captured by the listeners below, so they act
                // on whatever row sits at this index in the list when they fire.
                headerHolder.bookmark.setTag(position);
                headerHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                // Opening an article reads the static datelist, while bookmark and share read the
                // adapter's own list; both are the same list as long as no newer fetchnews answer
                // has replaced the field.
                headerHolder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Routing rule: a non-empty video link opens Videomp4Activity,
                            // otherwise a non-empty duration opens VideonewsActivity, otherwise
                            // CurrentnewsActivity. For example, an empty link with duration
                            // "03:20" goes to VideonewsActivity.
                            if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    // Detail screens get the article through the MyPrefs
                                    // preferences rather than intent extras; commit writes
                                    // synchronously, so the values are stored before startActivity
                                    // runs. Only tname travels as an extra.
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.commit();

                                    Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                    intent.putExtra("tname", "CURRENT NEWS");
                                    startActivity(intent);

                                } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                    // The video screen gets id, title, key, video address and
                                    // time; the key and address come from art_video_key and
                                    // art_video_url.
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("newskey", datelist.get(position).getArt_video_key());
                                    editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                    intent.putExtra("tname", "CURRENT NEWS");
                                    startActivity(intent);
                                }
                            } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                // The mp4 screen gets the link under vdolink instead of a key and
                                // address.
                                SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("newsid", datelist.get(position).getId());
                                editor.putString("newstitle", datelist.get(position).getTitle());
                                editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                editor.putString("newshr", datelist.get(position).getTime_hurs());
                                editor.commit();
                                Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                intent.putExtra("tname", "CURRENT NEWS");
                                startActivity(intent);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // For a logged-in user the click updates the row and sends the toggle to the
                // server; otherwise it resets the box and asks the user to log in.
                headerHolder.bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserActive.equalsIgnoreCase("y")) {
                            // The CheckBox has already toggled itself when onClick fires, so
                            // isChecked is the user's new choice; it is copied into the row so a
                            // later rebind shows the same state.
                            if (headerHolder.bookmark.isChecked()) {
                                headerHolder.bookmark.setChecked(true);
                                stringArrayList.get(position).setBmk(true);
                            } else {
                                headerHolder.bookmark.setChecked(false);
                                stringArrayList.get(position).setBmk(false);
                            }
                            // The same ADD_BOOKMARK command is sent for checking and unchecking;
                            // whether the server added or removed the article is learned from its
                            // answer in fetchbookmark.
                            String id = stringArrayList.get(position).getId();
                            String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                            fetchbookmark(bookmarkUrl);

                            // The request is asynchronous and its answer is delivered later on
                            // this same thread, so this read returns the value stored by an
                            // earlier answer, not by this click.
                            SharedPreferences value = getActivity().getSharedPreferences("bookmark", 0);
                            Bookmark = value.getString("value", "0");

                        } else {
                            // Unchecking first undoes the self-toggle the CheckBox made, so a
                            // logged-out user never sees a checked box after the dialog.
                            headerHolder.bookmark.setChecked(false);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                            alertDialogBuilder.setTitle("Info");
                            alertDialogBuilder.setMessage("Please login to add bookmark");
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    }
                });

                // Shares plain text through the system chooser for ACTION_SEND.
                headerHolder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = stringArrayList.get(position).getId();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // For a title "Budget" and short url "abc" the text is "Budget. For more
                        // details abc".
                        intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+stringArrayList.get(position).getShort_url());
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                });

            } else if (holder instanceof LoadingViewHolder) {
                // The loading row only needs its progress bar set to indeterminate; it has no data
                // to bind.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            } else if (holder instanceof ItemViewHolder) {
                // Item rows use one of three layouts: an empty image address gives the text-only
                // block, an image with empty duration gives the image block without a duration
                // label, and an image with a duration shows the label too.
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Text-only block: the image block is hidden and the title, time and bookmark
                // views of the text block are filled.
                if (stringArrayList.get(position).getImage().equalsIgnoreCase("")) {
                    itemViewHolder.lineartext.setVisibility(View.VISIBLE);
                    itemViewHolder.linearimage.setVisibility(View.GONE);

                    itemViewHolder.TextCattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TextTimeHr.setText(stringArrayList.get(position).getTime_hurs());

                    itemViewHolder.Textbookmark.setTag(position);
                    itemViewHolder.Textbookmark.setChecked(stringArrayList.get(position).getBmk());

                    String imageUrl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imageUrl);
                    // A MalformedURLException is only logged, leaving Catimg without a new load
                    // for this bind.
                    try {
                        URL url = new URL(imageUrl);
                        Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    itemViewHolder.TextCattitle.setTypeface(semiboldfont);

                    // Same routing rule as the header row: video link first, then duration, then
                    // the plain article screen.
                    itemViewHolder.lineartext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", "CURRENT NEWS");
                                        startActivity(intent);

                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", "CURRENT NEWS");
                                        startActivity(intent);
                                    }
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", "CURRENT NEWS");
                                    startActivity(intent);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    // Same bookmark handling as the header row, including the reread of the
                    // bookmark preference right after sending.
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
                                String id = stringArrayList.get(position).getId();
                                String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                fetchbookmark(bookmarkUrl);

                                SharedPreferences value = getActivity().getSharedPreferences("bookmark", 0);
                                Bookmark = value.getString("value", "0");

                            } else {
                                itemViewHolder.Textbookmark.setChecked(false);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setTitle("Info");
                                alertDialogBuilder.setMessage("Please login to add bookmark");
                                alertDialogBuilder.setCancelable(true);
                                alertDialogBuilder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }


                    });
                    // Same share text as the header row: title, then ". For more details ", then
                    // the short url.
                    itemViewHolder.Textshare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = stringArrayList.get(position).getId();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);

                        }
                    });

                } else if (stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    // Image block without video: the duration label is hidden and the text block
                    // is hidden.
                    itemViewHolder.vdohr.setVisibility(View.GONE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    // vdohr is set twice and the later call wins, so it holds the duration even
                    // though the label is hidden in this branch.
                    itemViewHolder.vdohr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.vdohr.setText(stringArrayList.get(position).getArt_video_duration());
                    itemViewHolder.bookmark.setTag(position);

                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                    String imageUrl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imageUrl);
                    try {
                        URL url = new URL(imageUrl);
                        Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    itemViewHolder.vdohr.setTypeface(semiboldfont);


                    // Same routing rule as the other rows, reading the static datelist at the
                    // captured position.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", "CURRENT NEWS");
                                        startActivity(intent);

                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", "CURRENT NEWS");
                                        startActivity(intent);
                                    }
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", "CURRENT NEWS");
                                    startActivity(intent);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    // Unlike the header and text-only handlers, this one does not reread the
                    // bookmark preference after sending.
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

                                String id = stringArrayList.get(position).getId();
                                String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                fetchbookmark(bookmarkUrl);

                            } else {
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setTitle("Info");
                                alertDialogBuilder.setMessage("Please login to add bookmark");
                                alertDialogBuilder.setCancelable(true);
                                alertDialogBuilder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    });
                    // Share text has the same form as in the other row layouts.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = stringArrayList.get(position).getId();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });
                } else if (!stringArrayList.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                    // Image block with video: the duration label is made visible, which also
                    // undoes a GONE set when this holder was bound to a row without video.
                    itemViewHolder.vdohr.setVisibility(View.VISIBLE);
                    itemViewHolder.lineartext.setVisibility(View.GONE);
                    itemViewHolder.linearimage.setVisibility(View.VISIBLE);
                    itemViewHolder.Cattitle.setText(stringArrayList.get(position).getTitle());
                    itemViewHolder.TimeHr.setText(stringArrayList.get(position).getTime_hurs());
                    // Again the second setText wins, so the visible label shows
                    // art_video_duration, not time_hurs.
                    itemViewHolder.vdohr.setText(stringArrayList.get(position).getTime_hurs());
                    itemViewHolder.vdohr.setText(stringArrayList.get(position).getArt_video_duration());
                    itemViewHolder.bookmark.setTag(position);

                    itemViewHolder.bookmark.setChecked(stringArrayList.get(position).getBmk());

                    String imageUrl = stringArrayList.get(position).getImage();
                    Log.e("imgurl", imageUrl);
                    try {
                        URL url = new URL(imageUrl);
                        Glide.with(getActivity()).load(url).placeholder(R.drawable.noimagesmall).error(R.drawable.noimagesmall).into(itemViewHolder.Catimg);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    itemViewHolder.Cattitle.setTypeface(semiboldfont);
                    itemViewHolder.vdohr.setTypeface(semiboldfont);

                    // Same routing rule; with a non-empty duration and an empty link this opens
                    // VideonewsActivity.
                    itemViewHolder.linearimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    if (datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.commit();

                                        Intent intent = new Intent(getActivity(), CurrentnewsActivity.class);
                                        intent.putExtra("tname", "CURRENT NEWS");
                                        startActivity(intent);

                                    } else if (!datelist.get(position).getArt_video_duration().equalsIgnoreCase("")) {
                                        SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("newsid", datelist.get(position).getId());
                                        editor.putString("newstitle", datelist.get(position).getTitle());
                                        editor.putString("newskey", datelist.get(position).getArt_video_key());
                                        editor.putString("newsurl", datelist.get(position).getArt_video_url());
                                        editor.putString("newshr", datelist.get(position).getTime_hurs());
                                        editor.commit();
                                        Intent intent = new Intent(getActivity(), VideonewsActivity.class);
                                        intent.putExtra("tname", "CURRENT NEWS");
                                        startActivity(intent);
                                    }
                                } else if (!datelist.get(position).getArt_video_link().equalsIgnoreCase("")) {
                                    SharedPreferences preferences = getActivity().getSharedPreferences(MyPREFERENCES, 0);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("newsid", datelist.get(position).getId());
                                    editor.putString("newstitle", datelist.get(position).getTitle());
                                    editor.putString("vdolink", datelist.get(position).getArt_video_link());
                                    editor.putString("newshr", datelist.get(position).getTime_hurs());
                                    editor.commit();
                                    Intent intent = new Intent(getActivity(), Videomp4Activity.class);
                                    intent.putExtra("tname", "CURRENT NEWS");
                                    startActivity(intent);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    // Same bookmark handling as the image-only branch, without the preference
                    // reread.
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

                                String id = stringArrayList.get(position).getId();
                                String bookmarkUrl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + id;
                                fetchbookmark(bookmarkUrl);

                            } else {
                                itemViewHolder.bookmark.setChecked(false);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setTitle("Info");
                                alertDialogBuilder.setMessage("Please login to add bookmark");
                                alertDialogBuilder.setCancelable(true);
                                alertDialogBuilder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    });
                    // Share text has the same form as in the other row layouts.
                    itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = stringArrayList.get(position).getId();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, stringArrayList.get(position).getTitle()+". For more details "+stringArrayList.get(position).getShort_url());
                            intent.setType("text/plain");
                            startActivity(intent);
                        }
                    });


                }
            }
        }

        /**
         * Null takes precedence over position, so a loading entry at index 0 still gets the
         * loading row.
         */
        @Override

        public int getItemViewType(int position) {
            // Example: for [a, b, null] positions 0, 1 and 2 give TYPE_HEADER, TYPE_ITEM and
            // VIEW_TYPE_LOADING.
            return stringArrayList.get(position) == null ? VIEW_TYPE_LOADING : position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        /**
         * A null list reports zero rows; an empty list also reports zero, so nothing is drawn.
         */
        @Override
        public int getItemCount() {
            return stringArrayList == null ? 0 : stringArrayList.size();
        }

        /**
         * Re-enables the scroll trigger; fetchnews_loadmore calls it after a successful append.
         */
        public void setLoaded() {
            isLoading = false;
        }

        /**
         * Header views from the header layout; headerTitle is the large article image, not a text
         * view.
         */
        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            LinearLayout newsLayout;
            ImageView headerTitle;
            TextView arttitle, TimeHr, VdoHr, title_des;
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
         * Holds the views of both item blocks, text-only and with image, since onBindViewHolder
         * shows one and hides the other per row.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView Cattitle, TextCattitle, TimeHr, TextTimeHr, vdohr;
            ImageView Catimg;
            CheckBox Textbookmark, bookmark;
            ImageView Textshare, share;
            LinearLayout lineartext, linearimage;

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
         * Holds only the progress bar of the item_loading layout.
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
     * Binds each row's title into the R.id.date view of the currentnews_item layout; no other
     * field is drawn.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        ArrayList<CurrentNews> bookimgList = new ArrayList<>();

        URL url;


        /**
         * Keeps the passed list by reference, replacing the empty list created at the field.
         */
        public CategoryAdapter(ArrayList<CurrentNews> bookimgList) {
            this.bookimgList = bookimgList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.currentnews_item, parent, false);
            return new CategoryAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Any exception while binding, such as a missing view, is logged and the row is left
            // as inflated.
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
         * Returns the position itself as the item id, so ids follow positions rather than
         * articles.
         */
        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Returning the position as the view type gives every position its own type, so
         * RecyclerView does not reuse a holder across positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up the title view under R.id.date and the image view under R.id.img.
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

    //To get json details
    public class Magazinedate extends AsyncTask<Void, Void, Void> {


        /**
         * Target address; doInBackground posts an empty form to it, reads the same header and data
         * shape as fetchnews and refills datelist with title, id, short description and image
         * only.
         */
        String Url;
        private String xmlresults;
        private ProgressDialog mProgressBar1;

        public Magazinedate(String url) {
            Url = url;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        /**
         * Runs the whole request and parse inside one try block, so the first failure ends the
         * work and the rows added so far stay in the list.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The shared static list is emptied before the request, so a failed call leaves it
                // empty.
                datelist.clear();
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(Url);
                Log.e("magazineURL", Url);
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();

                // The pair list is empty, so the POST body is an empty url-encoded form.
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs);
                post.setEntity(entity);

                HttpResponse response = client.execute(post);
                HttpEntity entityy = response.getEntity();
                xmlresults = EntityUtils.toString(entityy);
                // The response body is parsed as JSON even though the field is named for XML; text
                // that is not JSON throws and lands in the last catch.
                JSONObject json = new JSONObject(xmlresults);
                Log.e("magazineURL", xmlresults);
                String header = json.getString("header");

                Log.e("header", xmlresults + "");
                JSONObject jsonObject = new JSONObject(header);
                String resp_status = jsonObject.getString("resp_status");

                // Only the S status adds rows; any other status leaves the list empty after the
                // clear above.
                if (resp_status.equalsIgnoreCase("S")) {
                    String data = json.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    // Each row needs art_sort_title, art_id, art_sort_descr and art_image; a
                    // missing key throws and ends the loop.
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
                // Every failure is printed to standard output, and doInBackground returns null in
                // every case.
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
}
