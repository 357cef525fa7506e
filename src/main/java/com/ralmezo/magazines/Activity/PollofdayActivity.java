/*
 * Shows one poll question with its four options and the vote percentage for each, drawing a green
 * bar per option whose width follows that percentage. onCreate reads the user id, poll id and
 * chosen option from three SharedPreferences files and builds a single GET URL from them. If a
 * connection is present it calls fetchView; otherwise it shows an info dialog and loads nothing.
 * fetchView parses the reply into the catlist and datlist fields and then fills the text views and
 * bar widths from them. The back button and the system back key both write the same preference
 * flag, finish this screen and start MainActivity.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.BeanClass.Polling;
import com.ralmezo.magazines.BeanClass.Subscription;
import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollofdayActivity extends AppCompatActivity{

    /**
     * Values read from SharedPreferences in onCreate. UserID, Pollid and OPtion become query
     * parameters of the poll request.
     */
    String UserActive,UserID,Pollid,OPtion;
    Button back,Barchart;
    Subscription subscription;
    TextView Titletext, Qus, Opt1, Opt2, Opt3, Opt4,Percentage1,Percentage2,Percentage3,Percentage4;
    String percentage1,percentage2,percentage3,percentage4,Subpercentage1,Subpercentage2,Subpercentage3,Subpercentage4;
    Typeface boldfont,semiboldfont,normalfont;
    private ConnectionDetector cd;
    boolean isInternetPresent = false;
    ProgressDialog progressDialog;

    /**
     * Poll rows parsed from the reply's "index" array. Rows are appended and the list is never
     * cleared, so it only holds the current reply because fetchView runs once per onCreate.
     */
    ArrayList<Polling> catlist = new ArrayList<Polling>();
    /**
     * Result rows parsed from the reply's "data" array, with each option field holding a
     * percentage string such as "42.5%".
     */
    ArrayList<Polling> datlist = new ArrayList<Polling>();
    Polling polling;
    App_url url = new App_url();
    /**
     * Base API address. The query string is appended to it directly when viewurl is built.
     */
    String path = url.mobileApiUrl();
    String viewurl,PollId;
    ArrayList<Subscription> cat1list = new ArrayList<Subscription>();
    Magazines magazines;
    Button notnow,subnow;
    LinearLayout imgg;
    RecyclerView recyclerviewpoll;
    RelativeLayout relativeopt1,relativeopt2,relativeopt3,relativeopt4;
    /**
     * Parsed numeric percentages. They are read only after the parse loop, so they hold values
     * from the last result row.
     */
    float percent1,percent2,percent3,percent4;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and out of recent-apps thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_pollofday);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only once, here. Nothing retries the load if the connection
        // comes back later.
        isInternetPresent = cd.isConnectingToInternet();

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() writes the "showad" flag synchronously, so the value is stored before
                // this screen finishes. The same sequence runs in onBackPressed.
                SharedPreferences.Editor editor = getSharedPreferences("Userid",0).edit();
                editor.putString("showad","NO");
                editor.commit();
                finish();
                // A new MainActivity is started after finish() rather than simply returning to the
                // previous screen.
                Intent intent = new Intent(PollofdayActivity.this,MainActivity.class);
                startActivity(intent);
            }
        });

        Titletext.setText("Poll of the Day");

        Qus = findViewById(R.id.pollqus);
        Opt1 = findViewById(R.id.pollopt1);
        Opt2 = findViewById(R.id.pollopt2);
        Opt3 = findViewById(R.id.pollopt3);
        Opt4 = findViewById(R.id.pollopt4);
        Percentage1 = findViewById(R.id.percentage1);
        Percentage2 = findViewById(R.id.percentage2);
        Percentage3 = findViewById(R.id.percentage3);
        Percentage4 = findViewById(R.id.percentage4);

        relativeopt1 = findViewById(R.id.relativeopt1);
        relativeopt2 = findViewById(R.id.relativeopt2);
        relativeopt3 = findViewById(R.id.relativeopt3);
        relativeopt4 = findViewById(R.id.relativeopt4);



        normalfont =  Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        Qus.setTypeface(boldfont);
        Opt1.setTypeface(boldfont);
        Opt2.setTypeface(boldfont);
        Opt3.setTypeface(boldfont);
        Opt4.setTypeface(boldfont);
        Percentage1.setTypeface(boldfont);
        Percentage2.setTypeface(boldfont);
        Percentage3.setTypeface(boldfont);
        Percentage4.setTypeface(boldfont);

        SharedPreferences sharedpreferences = getSharedPreferences("Userid", 0);
        // Each missing preference falls back to the string "1", so the request is still sent with
        // those defaults when nothing was stored.
        UserActive = sharedpreferences.getString("UserActive", "1");
        UserID = sharedpreferences.getString("UserID", "1");

        SharedPreferences pref = getSharedPreferences("Pollid", 0); // 0 - for private mode
        Pollid =  pref.getString("Poll_id", "1");

        SharedPreferences sharedpref = getSharedPreferences("Options", 0); // 0 - for private mode
        OPtion =  sharedpref.getString("Options", "1");



            // Builds the poll request URL. The poll id, user id and selected option are
            // concatenated unencoded after the base path. For example, Pollid "7", UserID "12" and
            // OPtion "2" give path + "cmd=POLLING_ACT&poll_id=7&user_id=12&polling_option=2".
            viewurl = path +"cmd=POLLING_ACT&poll_id="+Pollid+"&user_id=" + UserID + "&polling_option=" + OPtion;


            if (isInternetPresent) {
            fetchView(viewurl);
        } else {
            // Without a connection only this dismissible dialog appears. The text views keep their
            // layout defaults.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }


    }

    /**
     * Sends one GET request on a fresh Volley queue and shows a cancelable progress dialog until a
     * reply or an error arrives. On a reply whose header status is "S", it fills catlist and
     * datlist and then updates the question, option labels, percentage labels and bar widths on
     * the main thread.
     */
    private void fetchView(String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Each call creates its own queue, and this listener stops it once the request finishes so
        // its dispatcher threads do not stay alive.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.e("url",url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("result12345",response);

                        // The literal body "Did not work!" is treated as a failed call and leads
                        // to the toast below instead of parsing.
                        if(response!= null&&!response.equals("Did not work!")) {
                            JSONObject obj =null;
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unparsable body becomes an empty object. The
                                // getString("header") call below then throws, the catch block logs
                                // the exception, and the dialog is still dismissed.
                                obj = new JSONObject();
                            }
                            String header;
                            Log.e("responseresponse",response);
                            try {
                                // The header value is read as a string and parsed again. This
                                // works whether the server sends it as a nested object or as a
                                // JSON-encoded string, because getString returns the object's
                                // text.
                                header = obj.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                String status = headerObject.getString("resp_status");
                                String desc = headerObject.getString("description");
                                Log.e("description",desc);
                                // When the status is not "S", nothing is shown to the user. Only
                                // the description is logged, and the loading dialog closes.
                                if (status.equalsIgnoreCase("S")) {

                                    String str_index = obj.getString("index");
                                    JSONArray array_data = new JSONArray(str_index);

                                    for(int i =0; i< array_data.length();i++) {
                                        polling = new Polling();

                                        JSONObject jsonObject = (JSONObject) array_data.get(i);


                                        polling.setPol_id(jsonObject.getString("pol_id"));
                                        polling.setPol_date(jsonObject.getString("pol_date"));
                                        polling.setPol_title(jsonObject.getString("pol_title"));
                                        polling.setPol_image(jsonObject.getString("pol_image"));
                                        polling.setPol_option1(jsonObject.getString("pol_option1"));
                                        polling.setPol_option2(jsonObject.getString("pol_option2"));
                                        polling.setPol_option3(jsonObject.getString("pol_option3"));
                                        polling.setPol_option4(jsonObject.getString("pol_option4"));
                                        catlist.add(polling);
                                    }

                                    String data = obj.getString("data");

                                    JSONArray array_data1 = new JSONArray(data);

                                    for(int i =0; i< array_data1.length();i++) {
                                        polling = new Polling();

                                        JSONObject jsonObject = (JSONObject) array_data1.get(i);



                                        // The total vote count is kept in the pol_id slot of a
                                        // Polling object. This screen never reads it back.
                                        polling.setPol_id(jsonObject.getString("total_votes"));
                                        polling.setPol_option1(jsonObject.getString("option1"));
                                        polling.setPol_option2(jsonObject.getString("option2"));
                                        polling.setPol_option3(jsonObject.getString("option3"));
                                        polling.setPol_option4(jsonObject.getString("option4"));
                                        datlist.add(polling);
                                    }


                                    // Every row writes to the same five text views, so only the
                                    // last poll in "index" remains visible.
                                    for(int i=0;i<catlist.size();i++){

                                        Qus.setText(catlist.get(i).getPol_title());
                                        Opt1.setText(catlist.get(i).getPol_option1());
                                        Opt2.setText(catlist.get(i).getPol_option2());
                                        Opt3.setText(catlist.get(i).getPol_option3());
                                        Opt4.setText(catlist.get(i).getPol_option4());

                                    }

                                   try {


                                       // Each pass overwrites the same fields, so only the last
                                       // element of datlist ends up shown and used for bar widths.
                                       // With no result rows every value stays empty and each bar is hidden.
                                       percentage1 = percentage2 = percentage3 = percentage4 = "";
                                       for (int i = 0; i < datlist.size(); i++) {

                                           Percentage1.setText(datlist.get(i).getPol_option1());
                                           Percentage2.setText(datlist.get(i).getPol_option2());
                                           Percentage3.setText(datlist.get(i).getPol_option3());
                                           Percentage4.setText(datlist.get(i).getPol_option4());

                                           percentage1 = datlist.get(i).getPol_option1();
                                           percentage2 = datlist.get(i).getPol_option2();
                                           percentage3 = datlist.get(i).getPol_option3();
                                           percentage4 = datlist.get(i).getPol_option4();


                                           // Drops the last character, which is taken to be the
                                           // percent sign. For example "42.5%" becomes "42.5"
                                           // before it is parsed as a float; an empty value reads as 0.
                                           Subpercentage1 = percentage1.isEmpty() ? "0" : percentage1.substring(0, percentage1.length() - 1);
                                           Subpercentage2 = percentage2.isEmpty() ? "0" : percentage2.substring(0, percentage2.length() - 1);
                                           Subpercentage3 = percentage3.isEmpty() ? "0" : percentage3.substring(0, percentage3.length() - 1);
                                           Subpercentage4 = percentage4.isEmpty() ? "0" : percentage4.substring(0, percentage4.length() - 1);
                                           Log.e("percent4",""+Subpercentage4);

                                           percent1 = Float.parseFloat(Subpercentage1);
                                           percent2 = Float.parseFloat(Subpercentage2);
                                           percent3 = Float.parseFloat(Subpercentage3);
                                           percent4 = Float.parseFloat(Subpercentage4);

                                       }

                                       // An empty percentage hides that option's bar. Otherwise
                                       // the bar width is set in pixels from the parsed value.
                                       if(percentage1.equalsIgnoreCase("")){

                                           relativeopt1.setVisibility(View.GONE);

                                       }else if(!percentage1.equalsIgnoreCase("")){

                                           // The cast binds to percent1 before the multiplication,
                                           // so the fraction is dropped first. For example, 42.5
                                           // becomes 42, and 42 * 7 gives a width of 294 pixels; a
                                           // value of 100 gives 700.
                                           float b = (int) percent1 * 7;
                                           int ProPerc1 = (int) b;
                                           relativeopt1.getLayoutParams().width = ProPerc1;
                                           relativeopt1.setBackgroundColor(Color.rgb(0,128,0));
                                       }

                                       if (percentage2.equalsIgnoreCase("")) {

                                           relativeopt2.setVisibility(View.GONE);

                                       } else if (!percentage2.equalsIgnoreCase("")) {

                                           // Same sizing as option 1. For example, "8.9%" parses
                                           // to 8.9, truncates to 8, and gives a width of 56
                                           // pixels.
                                           float b = (int) percent2 * 7;
                                           int ProPerc2 = (int) b;
                                           relativeopt2.getLayoutParams().width = ProPerc2;
                                           relativeopt2.setBackgroundColor(Color.rgb(0,128,0));
                                       }


                                       if (percentage3.equalsIgnoreCase("")) {

                                           relativeopt3.setVisibility(View.GONE);


                                       } else if (!percentage3.equalsIgnoreCase("")) {

                                           // Same sizing for option 3. A value of "0%" gives width
                                           // 0, so the bar collapses but stays visible rather than
                                           // being set to GONE.
                                           float b = (int) percent3 * 7;
                                           int ProPerc3 = (int) b;
                                           relativeopt3.getLayoutParams().width = ProPerc3;
                                           relativeopt3.setBackgroundColor(Color.rgb(0,128,0));
                                       }

                                       if (percentage4.equalsIgnoreCase("")) {

                                           relativeopt4.setVisibility(View.GONE);

                                       } else if (!percentage4.equalsIgnoreCase("")) {

                                           // Same sizing for option 4. A value below 1 percent,
                                           // such as 0.6, truncates to 0 and also yields a
                                           // zero-width bar.
                                           float b = (int) percent4 * 7;
                                           int ProPerc4 = (int) b;
                                           relativeopt4.getLayoutParams().width = ProPerc4;
                                           relativeopt4.setBackgroundColor(Color.rgb(0,128,0));
                                       }

                                   } catch (NumberFormatException e) {
                                       e.printStackTrace();
                                   }




                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();

                            }


                            // This is reached after success, after a non-"S" status and after a
                            // caught JSONException. Each of these paths closes the loading dialog.
                            progressDialog.dismiss();
                        }

                        else {

                            // This path covers a null body or the "Did not work!" sentinel.
                            Toast.makeText(PollofdayActivity.this, "Error connection", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                },


                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network and HTTP errors are logged and close the loading dialog. No
                        // message is shown to the user here.
                        Log.e("ERROR", "Error : "+error.getMessage());
                        progressDialog.dismiss();
                    }
                }


        ) {
        };
        // Queuing the request starts the network call. Both listeners run later on the main
        // thread.
        requestQueue.add(stringRequest);
    }




    /**
     * The system back key behaves like the custom back button. It stores showad as "NO", closes
     * this screen and opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences.Editor editor = getSharedPreferences("Userid",0).edit();
        editor.putString("showad","NO");
        editor.commit();
        finish();
        Intent intent = new Intent(PollofdayActivity.this,MainActivity.class);
        startActivity(intent);
    }
}
