/*
 * Lets a signed-in user change the account password. onCreate sets up the custom title bar, loads
 * the fonts and the stored user id, and wires the change button. The button handler checks the
 * three fields in order. If a connection is present at tap time, it builds a CHANGE_PASSWORD GET
 * query and hands it to fetchchange. fetchchange sends the query on its own Volley queue and holds
 * a blocking spinner until a reply or an error arrives.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the signed-in user's password. The server changes it only when the current password
 * matches; its description is shown either way.
 */
public class ChangePasswordActivity extends AppCompatActivity {
    TextView Titletext;
    Button Barchart, back, changeBtn;
    EditText oldpassword, newpassword, confirmpassword;
    ProgressDialog progressDialog;
    Typeface normalfont, semiboldfont, boldfont;
    private ConnectionDetector cd;
    /**
     * Set once in onCreate. The click handler asks the ConnectionDetector again instead, so
     * connectivity is judged at the moment of the tap.
     */
    boolean isInternetPresent;
    /**
     * Read from the "Userid" preferences in onCreate. UserID falls back to "1" when the key is
     * absent and is sent as the id parameter.
     */
    String UserActive, UserID;
    App_url url = new App_url();
    /**
     * Every request appends "cmd=..." straight after this base, so it must already end where a
     * query parameter can begin.
     */
    String path = url.mobileApiUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays
        // while passwords are typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_change_password);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // Must run before the findViewById calls for ttitle, bbarchart and bback, which live in
        // the titleitem layout set here.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);
        // The chart button of the shared title layout is hidden on this screen, and back only
        // finishes the activity.
        Barchart.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Titletext.setText("Change Password");

        oldpassword = findViewById(R.id.oldpassword);
        newpassword = findViewById(R.id.newpassword);
        confirmpassword = findViewById(R.id.confirmpassword);
        changeBtn = findViewById(R.id.changeBtn);

        // createFromAsset throws if the asset is missing, so these paths must match files under
        // assets/font.
        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        Titletext.setTypeface(boldfont);
        oldpassword.setTypeface(normalfont);
        newpassword.setTypeface(normalfont);
        confirmpassword.setTypeface(normalfont);
        changeBtn.setTypeface(boldfont);

        SharedPreferences sharedPreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = sharedPreferences.getString("UserActive", "1");
        UserID = sharedPreferences.getString("UserID", "1");

        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are taken untrimmed, so a field holding only spaces passes the empty
                // checks below.
                String Oldpassword = oldpassword.getText().toString();
                String Newpassword = newpassword.getText().toString();
                String Confirmpassword = confirmpassword.getText().toString();
                // Checks run in field order and stop at the first failure, putting the error and
                // the focus on that field. For example, new "abc" with confirm "abd" passes all
                // three length checks and fails at the equality test, on the confirm field.
                if (Oldpassword.length() == 0) {
                    oldpassword.setError("Enter Current Password");
                    oldpassword.requestFocus();
                    return;
                }
                if (Newpassword.length() == 0) {
                    newpassword.setError("Enter New Password");
                    newpassword.requestFocus();
                    return;
                }
                if (Confirmpassword.length() == 0) {
                    confirmpassword.setError("Confirm New Password");
                    confirmpassword.requestFocus();
                    return;
                }
                if (!Newpassword.equals(Confirmpassword)) {
                    confirmpassword.setError("Passwords do not match");
                    confirmpassword.requestFocus();
                    return;
                }
                // Connectivity is rechecked on every tap. With no connection, only an info dialog
                // appears and no request is made.
                if (cd.isConnectingToInternet()) {
                    // Both passwords go through Uri.encode so characters such as & or = stay
                    // inside their value; "a&b" is sent as "a%26b". UserID is appended as stored.
                    String changeurl = path + "cmd=CHANGE_PASSWORD&id=" + UserID + "&old_password=" + Uri.encode(Oldpassword)
                            + "&new_password=" + Uri.encode(Newpassword);
                    fetchchange(changeurl);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                    builder.setTitle("Info");
                    builder.setMessage("Please Check Your Internet Connection and Try Again");
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * Shows the header's description in the "Info" dialog. On "S" its OK button closes this
     * screen.
     */
    private void fetchchange(String urll) {
        // Each call builds its own queue and stops it once its single request finishes, so no
        // queue outlives the request.
        RequestQueue rq = Volley.newRequestQueue(this);
        rq.addRequestFinishedListener(finished -> rq.stop());
        // The spinner is not cancelable. It blocks the screen until onResponse or onErrorResponse
        // dismisses it, so the button cannot be pressed twice meanwhile.
        progressDialog = new ProgressDialog(this);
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
                // A body equal to "Did not work!" only toasts "connection". Anything else must be
                // JSON whose "header" value parses again as an object, so it may arrive as a
                // nested object or as a string holding one.
                if (response != null && !response.equals("Did not work!")) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONObject json = new JSONObject(obj.getString("header"));
                        // resp_status is captured by the OK listener. "S" in any case, such as
                        // "s", closes the screen once the dialog is dismissed. Any other status
                        // leaves the fields in place for another try.
                        final String resp_status = json.getString("resp_status");
                        String description = json.getString("description");
                        Log.e("description", description);
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                        builder.setTitle("Info");
                        builder.setMessage(description);
                        builder.setCancelable(true);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (resp_status.equalsIgnoreCase("S")) {
                                    finish();
                                }
                            }
                        });
                        builder.create().show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, "connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures only log and dismiss the spinner; the user sees no
                // message.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();
            }
        });
        rq.add(sr);
    }
}
