/*
 * Shows and edits the signed-in user's profile in a form. On creation it reads the user id from
 * the "Userid" preferences and sends a VIEW_PROFILE GET request through Volley. The reply's data
 * object fills the text fields and the gender toggle, and the email, mobile and first name are
 * also written to the "Feedback" preferences. The date of birth comes from a date picker, and the
 * two gender views set a "0" or "1" code. The update button copies the fields, requires a mobile
 * number, sends an UPDATE_PROFILE GET request and closes the screen when the server answers with
 * status S. Both requests check connectivity first and show an info dialog when offline.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.BeanClass.LoginClass;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form views and their String copies are kept as fields so the click listeners and the Volley
 * callbacks can all reach them. The gender field is shared by the two toggle views, the loaded
 * profile and the update URL.
 */
public class MyProfileActivity extends AppCompatActivity {
    Button Barchart, back, Up_date, submit;
    TextView Titletext, female, Male, email, dob;
    EditText firstname, lastname, phoneno, mobno, occup, addr, city, state, country, zipcode;
    Magazines magazines;
    LoginClass loginClass;
    /**
     * Filled by fetchView from the response and then read back to set the views. It is never
     * cleared in this class.
     */
    ArrayList<LoginClass> loginlist = new ArrayList<LoginClass>();
    App_url url = new App_url();
    /**
     * Built when the instance is created, before onCreate runs. Each command URL is this prefix
     * followed directly by "cmd=...", so the prefix must already end where a query parameter can
     * start.
     */
    String path = url.mobileApiUrl();
    /**
     * gender stays null until a toggle is tapped or a loaded profile sets it. viewurl is reused:
     * first for the view request, then for the update request.
     */
    String UserActive, UserID, viewurl, Firstname, Lastname, Email, Phoneno, Mobno, Addr, City, State, Zipcode, Country, Occup, Dob, gender;
    /**
     * A single dialog field is shared by both requests. Each fetch call replaces it, and that
     * request's callbacks dismiss whichever dialog is current.
     */
    ProgressDialog progressDialog;
    Typeface normalfont, semiboldfont, boldfont;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    /**
     * mMonth is zero-based as returned by Calendar, which is what DatePickerDialog expects.
     */
    int mMonth, mDay, mYear;
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays, so
        // the personal details shown here are not captured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_my_profile);
        cd = new ConnectionDetector(getApplicationContext());
        // This value is taken once here. The actual request paths call cd.isConnectingToInternet()
        // again at the moment they run.
        isInternetPresent = cd.isConnectingToInternet();
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);

        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);

        back = findViewById(R.id.bback);


        Titletext.setGravity(Gravity.START);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Titletext.setText("My Profile");

        female = findViewById(R.id.tfemale);
        Male = findViewById(R.id.tmale);
        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        phoneno = findViewById(R.id.phoneno);
        mobno = findViewById(R.id.mobno);
        email = findViewById(R.id.email);
        dob = findViewById(R.id.dob);
        occup = findViewById(R.id.occup);
        addr = findViewById(R.id.addr);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        country = findViewById(R.id.country);
        zipcode = findViewById(R.id.zipcode);
        Up_date = findViewById(R.id.Up_date);

        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        Titletext.setTypeface(normalfont);
        firstname.setTypeface(normalfont);
        lastname.setTypeface(normalfont);
        phoneno.setTypeface(normalfont);
        email.setTypeface(normalfont);
        dob.setTypeface(normalfont);
        occup.setTypeface(normalfont);
        addr.setTypeface(normalfont);
        city.setTypeface(normalfont);
        state.setTypeface(normalfont);
        country.setTypeface(normalfont);
        zipcode.setTypeface(normalfont);
        Up_date.setTypeface(normalfont);
        Male.setTypeface(normalfont);
        female.setTypeface(normalfont);

        // When no id has been stored, both keys fall back to "1", so the view request is then made
        // with id=1.
        SharedPreferences sh_pref = getSharedPreferences("Userid", MODE_PRIVATE);
        UserActive = sh_pref.getString("UserActive", "1");
        UserID = sh_pref.getString("UserID", "1");

        // The id is placed into the URL as read, without encoding.
        viewurl = path + "cmd=VIEW_PROFILE&id=" + UserID;

        // The form stays empty when offline. Dismissing the dialog does not retry, so the screen
        // must be reopened to load the profile.
        if (cd.isConnectingToInternet()) {
            fetchView(viewurl);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyProfileActivity.this);
            alertDialog.setTitle("Info");
            alertDialog.setMessage("Please Check Your Internet Connection and Try Again");
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }

        // The date text view is not typed into. Tapping it opens the picker, which overwrites its
        // text.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });

        // Selected styling goes to the tapped view and unselected styling to the other. Code "0"
        // stands for this view and "1" for the female view, the same codes used when the profile
        // is loaded.
        Male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Male.setBackgroundDrawable(ContextCompat.getDrawable(Male.getContext(), R.drawable.dailyselected));
                Male.setTextColor(Color.parseColor("#FFFFFF"));
                female.setBackgroundDrawable(ContextCompat.getDrawable(female.getContext(), R.drawable.dailyunselected));
                female.setTextColor(Color.parseColor("#2f9ed1"));
                gender = "0";
            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                female.setBackgroundDrawable(ContextCompat.getDrawable(female.getContext(), R.drawable.dailyselected));
                female.setTextColor(Color.parseColor("#FFFFFF"));
                Male.setBackgroundDrawable(ContextCompat.getDrawable(Male.getContext(), R.drawable.dailyunselected));
                Male.setTextColor(Color.parseColor("#2f9ed1"));
                gender = "1";
            }
        });

        Up_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fields are copied at tap time, so edits made after a failed update are
                // picked up on the next tap.
                Firstname = firstname.getText().toString();
                Lastname = lastname.getText().toString();
                Email = email.getText().toString();
                Phoneno = phoneno.getText().toString();
                Mobno = mobno.getText().toString();
                Zipcode = zipcode.getText().toString();
                Country = country.getText().toString();
                State = state.getText().toString();
                City = city.getText().toString();
                Addr = addr.getText().toString();
                Occup = occup.getText().toString();
                Dob = dob.getText().toString();
                // Only the mobile number is required. All other fields may be sent empty, and a
                // number made only of spaces passes this length check.
                if (mobno.getText().toString().length()==0)
                {
                    Toast.makeText(MyProfileActivity.this,"Enter Mobile number",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // user input is encoded so it cannot add or alter query parameters
                    viewurl = path + "cmd=UPDATE_PROFILE&id=" + UserID + "&first_name=" + Uri.encode(Firstname) + "&last_name=" + Uri.encode(Lastname) +
                            "&gender=" + gender + "&address=" + Uri.encode(Addr) + "&city=" + Uri.encode(City) + "&state=" + Uri.encode(State) + "&zip=" + Uri.encode(Zipcode) + "&country=" + Uri.encode(Country) +
                            "&occupation=" + Uri.encode(Occup) + "&dob=" + Uri.encode(Dob) + "&phone_no=" + Uri.encode(Phoneno) + "&mobile_no=" + Uri.encode(Mobno);
                    Log.e("viewurl", viewurl);
                    // Connectivity is checked again at submit time, so a connection lost after
                    // loading shows the dialog instead of sending.
                    if (cd.isConnectingToInternet()) {
                        fetchUpdate(viewurl);
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyProfileActivity.this);
                        alertDialog.setTitle("Info");
                        alertDialog.setMessage("Please Check Your Internet Connection and Try Again");
                        alertDialog.setCancelable(true);
                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    }
                }
            }
        });
    }

    /**
     * Pads values below ten with a leading zero: 5 gives "05" and 12 gives "12". Four-digit years
     * come back unchanged.
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    private void datePicker() {
        // The picker opens on today's date each time, not on the date already in the field.
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
                        // Builds dd-MM-yyyy. The listener's month is zero-based, hence +1: day 7
                        // and month index 2 give "07-03-" followed by the year.
                        date = checkDigit(day) + "-" + checkDigit(month + 1) + "-" + checkDigit(year);
                        dob.setText(date);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void fetchView(String url) {

        // A new queue is made per request. The finished-listener stops it after its single request
        // completes, success or error, so its worker threads do not stay running.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        // The dialog is not cancelable, so the user waits until a callback dismisses it. Every
        // path in both listeners reaches a dismiss call.
        progressDialog.show();
        Log.e("url", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                // This literal reply is treated as a failed connection. The early return skips
                // parsing but still dismisses the dialog.
                if (response == null || response.equals("Did not work!")) {
                    Toast.makeText(MyProfileActivity.this, "Error connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }

                JSONObject jsonObj = null;

                // A reply that is not JSON becomes an empty object. The getString("header") below
                // then throws, the catch swallows it, the list stays unchanged and the form is
                // left as it was.
                try {
                    jsonObj = new JSONObject(response);
                } catch (JSONException e) {

                    e.printStackTrace();
                    jsonObj = new JSONObject();
                }
                Log.e("responseresponse", response + "");
                try {
                    // getString returns the header as JSON text whether the server sent a nested
                    // object or an encoded string, so re-parsing it works for both forms.
                    String header = jsonObj.getString("header");
                    JSONObject headerObject = new JSONObject(header);
                    String resp_status = headerObject.getString("resp_status");
                    String description = headerObject.getString("description");
                    Log.e("description", description + "");
                    // The server's description is shown whatever the status, so failure messages
                    // reach the user as well.
                    Toast.makeText(MyProfileActivity.this, description, Toast.LENGTH_SHORT).show();
                    if (resp_status.equalsIgnoreCase("S")) {
                        String feedback = jsonObj.getString("data");
                        JSONObject feed = new JSONObject(feedback);

                        // The loop count is the number of keys in the data object. Each pass reads
                        // the same named fields from that one object into a new LoginClass.
                        for (int i = 0; i < feed.length(); i++) {
                            loginClass = new LoginClass();


                            loginClass.setUser_firstname(feed.getString("user_firstname"));
                            loginClass.setUser_lastname(feed.getString("user_lastname"));
                            loginClass.setUser_gender(feed.getString("user_gender"));
                            loginClass.setUser_id(feed.getString("user_id"));
                            loginClass.setUser_active(feed.getString("user_active"));
                            loginClass.setEmail(feed.getString("user_email"));
                            loginClass.setPhone(feed.getString("user_phone"));
                            loginClass.setUser_mobile(feed.getString("user_mobile"));
                            loginClass.setUser_zipcode(feed.getString("user_zipcode"));
                            loginClass.setUser_country(feed.getString("user_country"));
                            loginClass.setUser_state(feed.getString("user_state"));
                            loginClass.setUser_city(feed.getString("user_city"));
                            loginClass.setUser_address(feed.getString("user_address"));
                            loginClass.setUser_occupation(feed.getString("user_occupation"));
                            // Any missing key throws JSONException. The catch below then skips the
                            // rest of the parsing, and nothing from the failed pass is added.
                            loginClass.setDob(feed.getString("dob"));
                            loginlist.add(loginClass);

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int a = 0;
                // Runs even when parsing failed. With an empty list nothing is set. With several
                // entries each pass overwrites the views, so the last entry is what stays shown.
                for (a = 0; a < loginlist.size(); a++) {
                    firstname.setText(loginlist.get(a).getUser_firstname());
                    lastname.setText(loginlist.get(a).getUser_lastname());
                    email.setText(loginlist.get(a).getEmail());
                    phoneno.setText(loginlist.get(a).getPhone());
                    mobno.setText(loginlist.get(a).getUser_mobile());
                    zipcode.setText(loginlist.get(a).getUser_zipcode());
                    country.setText(loginlist.get(a).getUser_country());
                    state.setText(loginlist.get(a).getUser_state());
                    city.setText(loginlist.get(a).getUser_city());
                    addr.setText(loginlist.get(a).getUser_address());
                    occup.setText(loginlist.get(a).getUser_occupation());
                    dob.setText(loginlist.get(a).getDob());

                    // Email can never be edited here, and the update URL does not include it.
                    email.setEnabled(false);
                    // A stored mobile number locks the field. An empty one stays editable, because
                    // the update button refuses to send without a mobile number.
                    if (loginlist.get(a).getUser_mobile().length()!=0)
                    {
                        mobno.setEnabled(false);
                    }


                    // Saves the contact details under "Feedback" for other screens to read. commit
                    // writes them synchronously before the loop continues.
                    SharedPreferences sh_pref = getSharedPreferences("Feedback", MODE_PRIVATE);
                    SharedPreferences.Editor toEdit = sh_pref.edit();
                    toEdit.putString("Email", loginlist.get(a).getEmail());
                    toEdit.putString("User_mobile", loginlist.get(a).getUser_mobile());
                    toEdit.putString("User_name", loginlist.get(a).getUser_firstname());
                    toEdit.commit();

                }

                // Mirrors the toggle listeners so the update sends the loaded gender unless the
                // user changes it. An empty gender is treated as "0". Any other value leaves both
                // views and gender unchanged.
                for (int j = 0; j < loginlist.size(); j++) {
                    if (loginlist.get(j).getUser_gender().equalsIgnoreCase("0")) {
                        Male.setBackgroundDrawable(ContextCompat.getDrawable(Male.getContext(), R.drawable.dailyselected));
                        Male.setTextColor(Color.parseColor("#FFFFFF"));
                        female.setBackgroundDrawable(ContextCompat.getDrawable(female.getContext(), R.drawable.dailyunselected));
                        female.setTextColor(Color.parseColor("#2f9ed1"));
                        gender = "0";

                    } else if (loginlist.get(j).getUser_gender().equalsIgnoreCase("1")) {
                        female.setBackgroundDrawable(ContextCompat.getDrawable(female.getContext(), R.drawable.dailyselected));
                        female.setTextColor(Color.parseColor("#FFFFFF"));
                        Male.setBackgroundDrawable(ContextCompat.getDrawable(Male.getContext(), R.drawable.dailyunselected));
                        Male.setTextColor(Color.parseColor("#2f9ed1"));
                        gender = "1";
                    } else if (loginlist.get(j).getUser_gender().equalsIgnoreCase("")) {
                        Male.setBackgroundDrawable(ContextCompat.getDrawable(Male.getContext(), R.drawable.dailyselected));
                        Male.setTextColor(Color.parseColor("#FFFFFF"));
                        female.setBackgroundDrawable(ContextCompat.getDrawable(female.getContext(), R.drawable.dailyunselected));
                        female.setTextColor(Color.parseColor("#2f9ed1"));
                        gender = "0";
                    }
                }
                // Reached on success, on a non-S status and after a swallowed JSON error alike.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP errors are only logged. The user sees the dialog close with the
                // form unfilled and no message.
                Log.e("ERROR", "Error : " + volleyError.getMessage());
                progressDialog.dismiss();
            }
        }) {

        };
        requestQueue.add(request);
    }

    private void fetchUpdate(String url) {

        // Uses the same one-request queue pattern as fetchView.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        Log.e("url", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                // This check matches the one in fetchView, so both requests treat the same reply
                // as a failed connection.
                if (response == null || response.equals("Did not work!")) {
                    Toast.makeText(MyProfileActivity.this, "Error connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }

                JSONObject jsonObj = null;

                try {
                    jsonObj = new JSONObject(response);
                } catch (JSONException e) {

                    e.printStackTrace();
                    jsonObj = new JSONObject();
                }
                Log.e("responseresponse", response + "");
                try {
                    String header = jsonObj.getString("header");
                    JSONObject headerObject = new JSONObject(header);
                    String resp_status = headerObject.getString("resp_status");
                    String description = headerObject.getString("description");
                    Log.e("description", description + "");
                    // Only status S shows the description and closes the screen. Any other status,
                    // or an unparsable reply, leaves the form open so the user can edit and resend
                    // without any message.
                    if (resp_status.equalsIgnoreCase("S")) {
                        Toast.makeText(MyProfileActivity.this, description, Toast.LENGTH_SHORT).show();
                        // finish only schedules the close, so the dismiss below still runs and the
                        // dialog does not outlive the activity.
                        MyProfileActivity.this.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are logged without a toast. The form stays open with the user's edits
                // intact.
                Log.e("ERROR", "Error : " + volleyError.getMessage());
                progressDialog.dismiss();
            }
        }) {

        };
        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // Default handling closes the activity, the same result as the custom back button's
        // finish().
        super.onBackPressed();

    }
}
