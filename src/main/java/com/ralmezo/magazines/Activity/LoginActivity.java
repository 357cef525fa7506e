/*
 * Lets a user sign in or register against the mobile API, with both forms on one layout and two
 * text links swapping which one is visible. Each button checks its fields in order and stops at
 * the first empty one. It then builds a GET URL from the base path and the encoded values and
 * hands it to fetchlogin or fetchregister. Both go through fetchuser, which shows a blocking
 * progress dialog, sends the request on a one-off Volley queue and, on an "S" header, passes the
 * first data row to a UserAction callback. The login callback writes the user into the "Userid"
 * and "Feedback" preferences before starting MainActivity, so that screen's showad and UserActive
 * checks see the new values; the register callback starts OtpActivity.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in and sign-up on one screen. The two forms are toggled by the text links under their
 * buttons. A sign-in fills the "Userid" and "Feedback" preferences and opens MainActivity; a
 * sign-up opens OtpActivity for the new user.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Views are looked up once in onCreate, and the click listeners read their contents only at
     * click time.
     */
    TextView Titletext, signupTV, signinTV;
    Button Barchart, back, loginBtn, signupBtn;
    EditText loginemail, loginpassword, signupname, signupemail, signupmobile, signuppassword;
    LinearLayout loginLayout, signupLayout;
    /**
     * Shared by every fetchuser call: each call replaces it with a new dialog, and the response
     * and error listeners dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog progressDialog;
    Typeface normalfont, semiboldfont, boldfont;
    /**
     * isInternetPresent is taken once in onCreate, but the button handlers ask cd again at click
     * time, so a connection that drops or returns after the screen opens is noticed.
     */
    private ConnectionDetector cd;
    boolean isInternetPresent;
    App_url url = new App_url();
    /**
     * Each command string is appended to path with no separator, as in path +
     * "cmd=LOGIN&email=...", so path has to end where the first query parameter can begin.
     */
    String path = url.mobileApiUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview while the
        // email and password are being typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);
        // The chart button of the shared title view has no use here, so it is hidden and the title
        // is left-aligned.
        Barchart.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the screen; nothing has been stored until a request succeeds.
                finish();
            }
        });
        Titletext.setText("Login");

        loginLayout = findViewById(R.id.loginLayout);
        signupLayout = findViewById(R.id.signupLayout);
        loginemail = findViewById(R.id.loginemail);
        loginpassword = findViewById(R.id.loginpassword);
        loginBtn = findViewById(R.id.loginBtn);
        signupTV = findViewById(R.id.signupTV);
        signupname = findViewById(R.id.signupname);
        signupemail = findViewById(R.id.signupemail);
        signupmobile = findViewById(R.id.signupmobile);
        signuppassword = findViewById(R.id.signuppassword);
        signupBtn = findViewById(R.id.signupBtn);
        signinTV = findViewById(R.id.signinTV);

        // createFromAsset throws if the named file is not in the assets folder, so these paths
        // must match the packaged fonts exactly.
        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        Titletext.setTypeface(boldfont);
        loginemail.setTypeface(normalfont);
        loginpassword.setTypeface(normalfont);
        signupname.setTypeface(normalfont);
        signupemail.setTypeface(normalfont);
        signupmobile.setTypeface(normalfont);
        signuppassword.setTypeface(normalfont);
        loginBtn.setTypeface(boldfont);
        signupBtn.setTypeface(boldfont);
        signupTV.setTypeface(semiboldfont);
        signinTV.setTypeface(semiboldfont);

        signupTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only visibility changes, so text already typed in either form is still there
                // when the user switches back.
                loginLayout.setVisibility(View.GONE);
                signupLayout.setVisibility(View.VISIBLE);
                Titletext.setText("Sign Up");
            }
        });
        signinTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signupLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                Titletext.setText("Login");
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Email = loginemail.getText().toString().trim();
                // The email is trimmed but the password is not, so spaces in a password are sent
                // as typed, and a password of only spaces passes the empty check.
                String Password = loginpassword.getText().toString();
                // Email is checked before password; the first empty field gets the error and the
                // focus, and no request is sent.
                if (Email.length() == 0) {
                    loginemail.setError("Enter Email");
                    loginemail.requestFocus();
                    return;
                }
                if (Password.length() == 0) {
                    loginpassword.setError("Enter Password");
                    loginpassword.requestFocus();
                    return;
                }
                if (cd.isConnectingToInternet()) {
                    // Uri.encode escapes characters such as & and =, so a password like "a&b" goes
                    // out as "a%26b" and cannot split into an extra parameter.
                    String loginurl = path + "cmd=LOGIN&email=" + Uri.encode(Email) + "&password=" + Uri.encode(Password);
                    fetchlogin(loginurl);
                } else {
                    showInfo("Please Check Your Internet Connection and Try Again");
                }
            }
        });

        signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Name = signupname.getText().toString().trim();
                String Email = signupemail.getText().toString().trim();
                // Mobile is final because the register callback passes it to OtpActivity after the
                // response arrives.
                final String Mobile = signupmobile.getText().toString().trim();
                String Password = signuppassword.getText().toString();
                // Fields are checked in the order name, email, mobile, password; only emptiness is
                // tested, and format errors are left to the server, whose description fetchuser
                // shows.
                if (Name.length() == 0) {
                    signupname.setError("Enter Name");
                    signupname.requestFocus();
                    return;
                }
                if (Email.length() == 0) {
                    signupemail.setError("Enter Email");
                    signupemail.requestFocus();
                    return;
                }
                if (Mobile.length() == 0) {
                    signupmobile.setError("Enter Mobile number");
                    signupmobile.requestFocus();
                    return;
                }
                if (Password.length() == 0) {
                    signuppassword.setError("Enter Password");
                    signuppassword.requestFocus();
                    return;
                }
                if (cd.isConnectingToInternet()) {
                    String regurl = path + "cmd=REGISTER&name=" + Uri.encode(Name) + "&email=" + Uri.encode(Email)
                            + "&mobile=" + Uri.encode(Mobile) + "&password=" + Uri.encode(Password);
                    fetchregister(regurl, Mobile);
                } else {
                    showInfo("Please Check Your Internet Connection and Try Again");
                }
            }
        });
    }

    /**
     * Shows both the offline message and the server's description on a non-"S" answer; the dialog
     * closes with OK or the back key.
     */
    private void showInfo(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("Info");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /** What a LOGIN or REGISTER answer's first data row (the user) leads to on "S". */
    private interface UserAction {
        /**
         * A missing field throws JSONException; fetchuser catches it, so a failed callback leaves
         * the user on this screen with the dialog already closed.
         */
        void run(JSONObject user) throws JSONException;
    }

    /**
     * On "S" the signed-in user's values go to the preferences the other screens read, then
     * MainActivity opens.
     */
    private void fetchlogin(String urll) {
        fetchuser(urll, new UserAction() {
            @Override
            public void run(JSONObject user) throws JSONException {
                // All four getString calls run before anything is written, so a row missing any of
                // these fields throws and no preference changes.
                String user_id = user.getString("user_id");
                String user_name = user.getString("user_name");
                String user_email = user.getString("user_email");
                String user_mobile = user.getString("user_mobile");

                SharedPreferences sharedPreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // UserActive "y" is the value MainActivity's account menu checks to open the
                // profile instead of this screen.
                editor.putString("UserActive", "y");
                editor.putString("UserID", user_id);
                editor.putString("email", user_email);
                // Both spellings get "NORMAL"; preference keys are case-sensitive, so a reader of
                // either key finds the value.
                editor.putString("logintype", "NORMAL");
                editor.putString("LoginType", "NORMAL");
                // showad "NO" makes MainActivity skip the interstitial on the resume right after
                // this sign-in.
                editor.putString("showad", "NO");
                // commit writes synchronously, so these values are stored before MainActivity
                // starts and reads them.
                editor.commit();
                SharedPreferences sharedPreferencesfeedback = getSharedPreferences("Feedback", Context.MODE_PRIVATE);
                editor = sharedPreferencesfeedback.edit();
                editor.putString("Email", user_email);
                editor.putString("User_mobile", user_mobile);
                editor.putString("User_name", user_name);
                editor.commit();

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here takes the form off the back stack, so back from MainActivity does
                // not return to it.
                finish();
            }
        });
    }

    /**
     * On "S" the new user's id goes to OtpActivity as "loginurl" and the mobile number as
     * "phonenumber".
     */
    private void fetchregister(String urll, final String mobile) {
        fetchuser(urll, new UserAction() {
            @Override
            public void run(JSONObject user) throws JSONException {
                // This screen is not finished, so coming back from OtpActivity shows the sign-up
                // form again with its fields still filled.
                Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
                intent.putExtra("phonenumber", mobile);
                // The "loginurl" extra carries the new user's id, not a URL.
                intent.putExtra("loginurl", user.getString("user_id"));
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the request behind a loading dialog. On "S" the first data row goes to onUser; on
     * "N" the description is shown.
     */
    private void fetchuser(String urll, final UserAction onUser) {
        RequestQueue rq = Volley.newRequestQueue(this);
        // A new queue is made for every request, and the finished listener stops it; that listener
        // fires on success and on error alike.
        rq.addRequestFinishedListener(finished -> rq.stop());
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot start a second request while one is in flight; each
        // of the two listeners dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        Log.e("url", urll);
        StringRequest sr = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                progressDialog.dismiss();
                // The literal "Did not work!" is treated like no answer, and only a short toast
                // appears.
                if (response != null && !response.equals("Did not work!")) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // header and data are read with getString and parsed again, which works
                        // whether the server sends them as nested JSON or as JSON text inside a
                        // string.
                        JSONObject json = new JSONObject(obj.getString("header"));
                        String resp_status = json.getString("resp_status");
                        String description = json.getString("description");
                        Log.e("description", description);
                        // The status is compared case-insensitively, so "s" also counts as
                        // success; any other value, such as "N", shows the server's description
                        // instead.
                        if (resp_status.equalsIgnoreCase("S")) {
                            JSONArray data = new JSONArray(obj.getString("data"));
                            // Only the first row is used; an empty data array throws
                            // JSONException, which is caught below with nothing shown.
                            onUser.run((JSONObject) data.get(0));
                        } else {
                            showInfo(description);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing key ends here: the trace is printed and the
                        // user sees no message.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
                // Network and HTTP errors only close the dialog and log the message; the user is
                // shown nothing.
                progressDialog.dismiss();
            }
        });
        rq.add(sr);
    }
}
