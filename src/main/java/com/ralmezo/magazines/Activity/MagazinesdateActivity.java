/*
 * Lists the years, or the issue dates within one year, for a magazine category, and hands the
 * chosen value back to the activity that started it. onCreate reads "category" and "year" from the
 * intent, builds the query and, when online, calls fetchsubmagazines. That method runs one Volley
 * GET and parses header/data JSON into the static sublist, which CategoryAdapter shows as a
 * vertical list. Tapping a row's image returns that row's date or year as "result" with RESULT_OK
 * and closes the screen.
 */
package com.ralmezo.magazines.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.BeanClass.Image;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.ClickListener;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.RecyclerTouchListener;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MagazinesdateActivity extends AppCompatActivity {
    CategoryAdapter categoryAdapter;
    App_url url = new App_url();
    String path = url.mobileApiUrl();
    String magazinesurl;
    RecyclerView recyclerViewcat,recyclerViewsubcat;
    public static ArrayList<Image> imglist = new ArrayList<Image>();
    /**
     * Static and shared across instances; cleared at each successful response and held by
     * reference in CategoryAdapter.
     */
    public static ArrayList<Magazines> sublist = new ArrayList<Magazines>();
    Magazines magazines;

    TextView Titletext,record;
    Button Barchart, back;
    Typeface normalfont, semiboldfont, boldfont;

    String titlename,yearsStr;
    private ConnectionDetector cd;
    boolean isInternetPresent = false;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the screen in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_magazinesdate);

        recyclerViewsubcat = findViewById(R.id.recyclerviewdatemag);
        record =findViewById(R.id.daterecord);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);

        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);

        Barchart.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without a result, so the caller sees RESULT_CANCELED.
                finish();
            }
        });

        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        Titletext.setTypeface(boldfont);
        record.setTypeface(boldfont);

        titlename = getIntent().getStringExtra("category");
        yearsStr = getIntent().getStringExtra("year");

        Titletext.setText(titlename);
        Titletext.setTextSize(20);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        // Year "0" asks for the list of available years. Any other value narrows the query to that
        // year's issues, e.g. "2019" appends "&year=2019"; the year is added unencoded while the
        // type is encoded.
        if (yearsStr.equals("0")) {
            magazinesurl = path + "cmd=MAGAZINE_TYPE_SEARCH&type=" + Uri.encode(titlename);
        } else {
            magazinesurl =  path + "cmd=MAGAZINE_TYPE_SEARCH&type=" + Uri.encode(titlename) + "&year=" + yearsStr;
        }
        Log.e("magazinesurl", magazinesurl);
        
        // The fetch depends on the connectivity check just above; when offline a dialog is shown
        // and the list stays empty.
        if (isInternetPresent) {
            fetchsubmagazines(magazinesurl);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void fetchsubmagazines(String magazinesurl) {


        // One queue per fetch, stopped by its finished-listener once the single request completes,
        // so its threads do not keep running.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        progressDialog = new ProgressDialog(this);
        // Unlike the issue grid, this spinner can be dismissed by the user while the request is
        // still pending.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Log.e("url", magazinesurl);

        StringRequest request = new StringRequest(Request.Method.GET, magazinesurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                // Cleared first so earlier results never mix with this response.
                sublist.clear();

                Log.e("result12345", result);

                // The literal "Did not work!" body is treated as a failed connection and gives a
                // toast instead of a list.
                if (result != null && !result.equals("Did not work!")) {

                    JSONObject response = null;
                    try {
                        response = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unparseable text becomes an empty object; the header lookup then throws,
                        // the catch below absorbs it, and an empty list is bound.
                        response = new JSONObject();
                    }

                    Log.e("responseresponse", result);

                    try {
                        JSONObject respheader;
                        String Header = response.getString("header");
                        // The header is read as text and parsed again, which works whether it
                        // arrives as a nested object or as an encoded string.
                        respheader = new JSONObject(Header);

                        String respstatus = respheader.getString("resp_status");
                        String respdesc = respheader.getString("description");

                        if (respstatus.equalsIgnoreCase("S")) {
                            // This endpoint's rows are under "data", not the "index" key that the
                            // issue grid reads.
                            String indexarray = response.getString("data");
                            JSONArray indarray = new JSONArray(indexarray);

                            for (int i=0; i< indarray.length(); i++){
                                magazines = new Magazines();

                                JSONObject jsonObject = (JSONObject) indarray.get(i);

                                // Year mode stores the "year" value in the publish-date field so
                                // the adapter and the returned result treat years and dates alike;
                                // in date mode maga_id and maga_issue_date are read instead.
                                if (yearsStr.equals("0")) {
                                    magazines.setMaga_publish_date(jsonObject.getString("year"));
                                } else {
                                    magazines.setMaga_id(jsonObject.getString("maga_id"));
                                    magazines.setMaga_publish_date(jsonObject.getString("maga_issue_date"));
                                }
                                // A missing key throws before this add, which ends the loop and
                                // keeps only the rows parsed so far.
                                sublist.add(magazines);
                            }

                        }else if (respstatus.equalsIgnoreCase("N")) {
                            // Status "N" shows the server's description, for example when nothing
                            // matched; other statuses leave the list empty.
                            record.setText(respdesc);
                            record.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Bound on every parse path, so failures still leave a valid, possibly empty,
                    // list.
                    categoryAdapter = new CategoryAdapter(sublist);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MagazinesdateActivity.this);
                    recyclerViewsubcat.setLayoutManager(linearLayoutManager);
                    recyclerViewsubcat.setAdapter(categoryAdapter);

                    // Row taps are ignored here; a selection is made only through the image
                    // listener set in onBindViewHolder.
                    recyclerViewsubcat.addOnItemTouchListener(new RecyclerTouchListener(MagazinesdateActivity.this, recyclerViewsubcat, new ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {

                        }
                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    }));

                    progressDialog.dismiss();
                } else {
                    Toast.makeText(MagazinesdateActivity.this, "connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only log and close the spinner; the list keeps whatever it held
                // before.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();

            }
        }) {
        };
        requestQueue.add(request);
    }


    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        ArrayList<Magazines> bookimgList = new ArrayList<Magazines>();

        public CategoryAdapter(ArrayList<Magazines> bookimgList) {
            this.bookimgList = bookimgList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView Catimg;
            public TextView Cattitle;
            public ViewHolder(View view) {
                super(view);
                // The IDs come from date_item: an image that acts as the tap target and a text
                // view for the date or year.
                Catimg = view.findViewById(R.id.limag_seldate);
                Cattitle = view.findViewById(R.id.magadate);
            }
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.date_item, parent, false);

            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, final int position) {

            // Shows the year in year mode and the issue date otherwise, since both are stored in
            // the publish-date field.
            holder.Cattitle.setText(bookimgList.get(position).getMaga_publish_date());
            holder.Cattitle.setTypeface(boldfont);

            // The listener captures the position given at bind time, so the value returned is that
            // row's entry in bookimgList.
            holder.Catimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller reads the chosen year or date from the "result" extra.
                    intent.putExtra("result",bookimgList.get(position).getMaga_publish_date());
                    MagazinesdateActivity.this.setResult(Activity.RESULT_OK, intent);
                    // finish after setResult sends RESULT_OK with the intent to the activity that
                    // started this one for a result.
                    finish();
                }
            });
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
            // Each position gets its own view type, so holders are never reused across different
            // rows.
            return position;
        }
    }
}
