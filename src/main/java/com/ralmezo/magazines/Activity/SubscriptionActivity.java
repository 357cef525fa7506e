/*
 * Shows the stored user's subscription records as a list fetched from the mobile API. onCreate
 * reads the user id from preferences, builds the SUBSCRIBE_LIST URL once, and calls fetchView when
 * a connection is reported; otherwise it puts a message in the record view. Pull-to-refresh
 * repeats that check with a fresh list. fetchView sends a Volley GET, parses a body shaped like
 * {"header":{"resp_status","description"},"data":[...]}, fills cat1list with Subscription beans
 * and attaches a new RecylcerAdapter over it. Each branch that sets visibility shows either the
 * list or the record message and hides the other.
 */
package com.ralmezo.magazines.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.BeanClass.Subscription;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionActivity extends AppCompatActivity
{
    /**
     * Titletext and back live in the custom action-bar layout; record is the message view shown in
     * place of the list.
     */
    TextView Titletext,record;
    Button back;
    Typeface normalfont, semiboldfont, boldfont;
    private SwipeRefreshLayout swipeContainer;
    RecyclerView recyclerview;
    RecylcerAdapter recylcerAdapter;
    ProgressDialog progressDialog;
    TextView des_sub,priceyr,magdate;
    Button Barchart, subnow, notnow;
    LinearLayout imgg;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * fetchView appends to this list, so refresh swaps in an empty list first; without that, every
     * reload would duplicate rows.
     */
    ArrayList<Subscription> cat1list = new ArrayList<>();
    /**
     * Reused as the row being built inside the parse loop; each item gets a new instance before it
     * is added.
     */
    Subscription subscription;

    App_url url = new App_url();
    /**
     * Read once when the activity object is built; viewurl appends the query straight onto it.
     */
    String path = url.mobileApiUrl();
    Magazines magazines;

    String viewurl,UserActive,UserID;

    /**
     * Set only in onCreate; the load and refresh paths call cd.isConnectingToInternet() again
     * instead of reading this.
     */
    boolean isInternetPresent = false;
    private ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_subscription);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        swipeContainer = findViewById(R.id.swipe);
        recyclerview = findViewById(R.id.recyclerview);
        record = findViewById(R.id.record);

        // The custom title layout must be installed before the ttitle, bbarchart and bback
        // lookups, since those views come from titleitem.
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);

        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences pref = getSharedPreferences("Userid", 0); // 0 - for private mode

        // Missing keys fall back to "1", so with nothing stored the list for id "1" is requested.
        UserActive = pref.getString("UserActive", "1");
        UserID = pref.getString("UserID", "1");

        // With UserID "42" this gives path + "cmd=SUBSCRIBE_LIST&id=42"; built once, so refresh
        // reuses the id read here.
        viewurl = path+"cmd=SUBSCRIBE_LIST&id="+UserID;

        Titletext.setText("Subscription List");

        if (cd.isConnectingToInternet()) {
            recyclerview.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);

            fetchView(viewurl);
        } else {
            recyclerview.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            record.setText("No interent connection. Pull down to reload the records");
        }

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The swipe spinner is cleared at once because fetchView shows its own blocking
                // progress dialog.
                swipeContainer.setRefreshing(false);

                // The adapter already attached keeps the old list until a successful response
                // installs a new adapter.
                cat1list = new ArrayList<>();

                if (cd.isConnectingToInternet())
                {
                    recyclerview.setVisibility(View.VISIBLE);
                    record.setVisibility(View.GONE);

                    fetchView(viewurl);
                }
                else
                {
                    recyclerview.setVisibility(View.GONE);
                    record.setVisibility(View.VISIBLE);
                    record.setText("No interent connection. Pull down to reload the records");
                }
            }
        });
    }

    /**
     * Binds each Subscription to a subs_item row showing transaction id, date range and amount.
     */
    private class RecylcerAdapter extends RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {

        ArrayList<Subscription> barList = new ArrayList<>();
        String barurl;
        URL url;
        ArrayList<Integer> imglist = new ArrayList<>();

        /**
         * Keeps the caller's list by reference; fetchView passes cat1list.
         */
        public RecylcerAdapter(ArrayList<Subscription> barList) {
            this.barList = barList;
        }

        @Override
        public RecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subs_item, parent, false);
            return new RecylcerAdapter.ViewHolder(itemLayoutView);

        }

        @Override
        public void onBindViewHolder(RecylcerAdapter.ViewHolder holder, int position) {

            // Fonts are applied on every bind, using the typefaces loaded in onCreate.
            holder.Amount.setTypeface(boldfont);

            holder.Transid.setTypeface(normalfont);

            holder.Dates.setTypeface(boldfont);

            holder.Transid.setText(barList.get(position).getTransactionid());

            // The range reads as "<transaction date> to <end date>".
            holder.Dates.setText(barList.get(position).getTransactiondate()+" to "+barList.get(position).getEnddate());

            holder.Amount.setText(barList.get(position).getAmount());

        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView Amount, Transid, Dates;

            public ViewHolder(View view)
            {
                super(view);

                Transid = view.findViewById(R.id.tranid);
                Dates = view.findViewById(R.id.dates);
                Amount = view.findViewById(R.id.amt);
            }
        }

        /**
         * Returning the position gives each row its own view type, so holders are not shared
         * between positions.
         */
        public int getItemViewType (int position){
            return position;
        }

        /**
         * Item ids are simply the positions.
         */
        public long getItemId(int position) {
            return position;
        }


    }

    /**
     * Creates a new request queue on each call and shows a non-cancelable spinner that the
     * response and error callbacks dismiss.
     */
    private void fetchView(String url) {

        RequestQueue queue;
        queue = Volley.newRequestQueue(SubscriptionActivity.this);
        // Stops this per-call queue once its single request finishes, ending its worker threads.
        queue.addRequestFinishedListener(finished -> queue.stop());

        progressDialog = new ProgressDialog(SubscriptionActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        Log.e("url", url);

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("result12345", response);
                        // The literal "Did not work!" is treated like a null body: dialog closed
                        // and a toast shown.
                        if ((response != null) && (!response.equals("Did not work!"))) {
                            JSONObject jsonObject = null;


                            // Unparseable text becomes an empty object, so the "header" lookup
                            // below throws, is caught, and the views are left unchanged.
                            try {
                                jsonObject = new JSONObject(response);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObject = new JSONObject();

                            }

                            Log.e("responseresponse", response);
                            try {
                                // getString returns the header's JSON text, which is parsed again
                                // into its own object.
                                String header = jsonObject.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                String respStatus = headerObject.getString("resp_status");
                                Log.e("description", headerObject.getString("description"));    //get message

                                // "S" fills and shows the list, "N" shows the server description,
                                // and any other status leaves the views as they were.
                                if (respStatus.equalsIgnoreCase("S")) {
                                    String data = jsonObject.getString("data");
                                    JSONArray jsonarray = new JSONArray(data);

                                    // Each element needs all six keys; a missing one throws,
                                    // ending the loop with earlier rows kept in cat1list but no
                                    // adapter set.
                                    for (int i = 0; i < jsonarray.length(); i++) {

                                        subscription = new Subscription();
                                        JSONObject jsonObject3 = (JSONObject) jsonarray.get(i);

                                        subscription.setAmount(jsonObject3.getString("amount"));
                                        subscription.setCcode(jsonObject3.getString("ccode"));
                                        subscription.setTransactionid(jsonObject3.getString("transactionid"));
                                        subscription.setTransactiondate(jsonObject3.getString("transactiondate"));
                                        subscription.setEnddate(jsonObject3.getString("enddate"));
                                        subscription.setMode(jsonObject3.getString("mode"));

                                        cat1list.add(subscription);
                                    }

                                    // A fresh adapter and layout manager are attached on every
                                    // successful load.
                                    recylcerAdapter = new RecylcerAdapter(cat1list);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SubscriptionActivity.this);
                                    recyclerview.setLayoutManager(layoutManager);
                                    recyclerview.setAdapter(recylcerAdapter);

                                    recyclerview.setVisibility(View.VISIBLE);
                                    record.setVisibility(View.GONE);
                                } else if (respStatus.equalsIgnoreCase("N")) {
                                    recyclerview.setVisibility(View.GONE);
                                    record.setVisibility(View.VISIBLE);
                                    record.setText(headerObject.getString("description"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(SubscriptionActivity.this, "Error connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the views keep their current state.
                        Log.e("ERROR", "Error : " + error.getMessage());
                        progressDialog.dismiss();
                    }
                }
        ) {
        };

        queue.add(request);
    }
}
