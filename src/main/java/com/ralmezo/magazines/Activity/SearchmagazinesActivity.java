/*
 * Lets the user pick a magazine type, a year and an issue date, or type a keyword, and opens
 * MagazineIssueActivity with that choice. On creation, when the connectivity check passes, it
 * requests the type list from the mobile API with cmd=MAGAZINE_TYPE, fills the static maglist and
 * binds it to the spinner; otherwise it shows a connection alert. Year and date come back from
 * MagazinesdateActivity through onActivityResult: request code 1 sets the year, any other code
 * sets the date. The date picker opens only once a year is shown, and a non-empty keyword takes
 * precedence over the date when searching.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchmagazinesActivity extends AppCompatActivity{
    Spinner spinnertype;
    TextView Titletext,magdate,yearsTV;
    Button Barchart,magsearch,back;
    ProgressDialog progressDialog;
    Typeface semiboldfont,normalfont,boldfont;
    ArrayAdapter<String> typeAdapter;
    ImageView mag_seldate,yearsBtn;
    /**
     * Holds the text of the spinner's selected item. It stays null until the spinner reports a
     * selection, and the year, date and search handlers all forward it.
     */
    String category;
    Magazines magazines;
    EditText keywordsET;

    private ConnectionDetector cd;
    boolean isInternetPresent;
    /**
     * Static, so the list outlives this activity and is shared by every instance. It is also the
     * backing list of the spinner adapter.
     */
    public static ArrayList<String> maglist = new ArrayList<>();
    App_url url = new App_url();
    String path = url.mobileApiUrl();
    String publish_date,publish_cat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_searchmagazines);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked once here; the result decides whether the type list is fetched
        // at the end of onCreate.
        isInternetPresent = cd.isConnectingToInternet();
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext=findViewById(R.id.ttitle);
        Barchart=findViewById(R.id.bbarchart);
        back=findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);
        Barchart.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button stores "showad" as "NO" and finishes, returning to
                // whatever screen launched this one. The system back key calls the default
                // behaviour and writes nothing.
                SharedPreferences sharedPreferences = SearchmagazinesActivity.this.getSharedPreferences("Userid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("showad", "NO");
                editor.commit();
                finish();
            }
        });
        spinnertype=findViewById(R.id.select_type);
        magdate=findViewById(R.id.magdate);
        yearsTV=findViewById(R.id.yearsTV);
        mag_seldate=findViewById(R.id.mag_seldate);
        yearsBtn=findViewById(R.id.yearsBtn);
        magsearch=findViewById(R.id.magsearch);
        keywordsET=findViewById(R.id.keywordET);
        normalfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        Titletext.setTypeface(boldfont);
        magdate.setTypeface(boldfont);
        yearsTV.setTypeface(boldfont);
        Titletext.setText("Search Magazines");
        // The placeholder goes in before the fetch. Any response clears the list first, so a
        // successful load shows only the fetched types.
        maglist.add("Choose Magazines");

        spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                category = spinnertype.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        yearsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentac=new Intent(SearchmagazinesActivity.this,MagazinesdateActivity.class);
                // Before any spinner selection the year picker is sent "kumudam" as its category.
                // Year "0" is passed, and request code 1 routes the result into the year field.
                if(category == null || category.length()==0)
                {
                    intentac.putExtra("category", "kumudam");
                }
                else
                {
                    intentac.putExtra("category", category);
                }
                intentac.putExtra("year", "0");
                startActivityForResult(intentac, 1);
            }
        });
        mag_seldate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A year must be on screen before a date can be picked. Here category is forwarded
                // as it stands and may still be null; request code 2 routes the result into the
                // date field.
                if(yearsTV.getText().toString().length()==0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchmagazinesActivity.this);
                    builder.setTitle("Alert");
                    builder.setMessage("Choose Year");
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else
                {
                    Intent intentac=new Intent(SearchmagazinesActivity.this,MagazinesdateActivity.class);
                    intentac.putExtra("category", category);
                    intentac.putExtra("year", yearsTV.getText().toString());
                    startActivityForResult(intentac, 2);
                }

            }
        });
        magsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A typed keyword wins: the issue screen gets the keyword with an empty magdate,
                // and any chosen date is ignored. Without a keyword a date is required, and then
                // the keyword extra is empty. In both cases titlename is the current category,
                // which may be null.
                if(keywordsET.getText().toString().length()!=0)
                {
                    Intent intentac=new Intent(SearchmagazinesActivity.this,MagazineIssueActivity.class);
                    intentac.putExtra("titlename", category);
                    intentac.putExtra("magdate", "");
                    intentac.putExtra("keyword", keywordsET.getText().toString());
                    startActivity(intentac);
                }
                else {
                    if(magdate.getText().toString().length()==0)
                    {
                        Toast.makeText(SearchmagazinesActivity.this,"Choose Date",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Intent intentac=new Intent(SearchmagazinesActivity.this,MagazineIssueActivity.class);
                        intentac.putExtra("titlename", category);
                        intentac.putExtra("keyword", "");
                        intentac.putExtra("magdate", magdate.getText().toString());
                        startActivity(intentac);
                    }

                }


            }
        });
        String url1 = path + "cmd=MAGAZINE_TYPE";
        if (isInternetPresent) {
            // Load the magazine types into the spinner
            fetchmagazinetypes(url1);
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // A cancelled picker leaves the current text unchanged. Clearing the keyword makes the next
        // search use the chosen year or date.
        if(requestCode==1)
        {
            if (resultCode == RESULT_OK) {
                String result = intent.getStringExtra("result");
                yearsTV.setText(result);
                keywordsET.setText("");

            }
        }
        else
        {
            // Every request code other than 1 lands here, so the date picker's code 2 fills
            // magdate.
            if (resultCode == RESULT_OK) {
                String result = intent.getStringExtra("result");
                magdate.setText(result);
                keywordsET.setText("");
            }
        }

    }
    private void fetchmagazinetypes(String geturl) {
        // Creating volley request obj
        RequestQueue reques =Volley.newRequestQueue(SearchmagazinesActivity.this);
        reques.addRequestFinishedListener(finished -> reques.stop());
        // The spinner dialog cannot be cancelled by the user. The success, failure and error paths
        // each dismiss it themselves.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        Log.e("url", geturl);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                geturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                maglist.clear();
                Log.e("resultaus", result);
                // A body equal to "Did not work!" is handled like a failed call: the dialog closes
                // and a short toast appears, and maglist is left empty.
                if (result != null && !result.equals("Did not work!")) {
                    JSONObject obj = null;
                    // An unparsable body becomes an empty object. The header lookup then throws
                    // and the catch below swallows it, so maglist stays cleared and no adapter is
                    // set.
                    try {
                        obj = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        obj = new JSONObject();
                    }
                    String headerstring, datastring;
                    Log.e("responseresponse",result);
                    try {
                        // The header and data fields are themselves JSON text and are parsed a
                        // second time. For example, data
                        // "[{\"maga_type\":\"A\"},{\"maga_type\":\"B\"}]" yields maglist [A, B].
                        headerstring = obj.getString("header");
                        JSONObject headerobj = new JSONObject(headerstring);
                        // resp_status is compared case-insensitively with "S". Any other status
                        // leaves maglist empty and the spinner without a new adapter.
                        if (headerobj.getString("resp_status").equalsIgnoreCase("S"))
                        {
                            datastring = obj.getString("data");
                            JSONArray jsonarray=new JSONArray(datastring);
                            for (int c = 0; c < jsonarray.length(); c++) {
                                JSONObject jsonobject = (JSONObject) jsonarray.get(c);
                                maglist.add(jsonobject.getString("maga_type"));
                            }
                            // The adapter wraps maglist in the custom spinner row layout, placing
                            // each type in that layout's text1 view.
                            typeAdapter = new ArrayAdapter<String>(SearchmagazinesActivity.this,
                                    R.layout.spinner, R.id.text1, maglist);
                            spinnertype.setAdapter(typeAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(SearchmagazinesActivity.this, "connection", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the dialog is closed and the message logged. The
                // user sees nothing, and maglist still holds the placeholder added in onCreate.
                progressDialog.dismiss();
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {
        };

        // Adding request to request queue
        reques.add(strReq);
    }
}
