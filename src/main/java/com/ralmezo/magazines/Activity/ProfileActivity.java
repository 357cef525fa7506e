/*
 * Shows the signed-in user's account screen. It reads the "Userid" preferences to label how the
 * user signed in and which email is stored, and each menu row opens its own screen. Logout asks
 * for confirmation, then blanks the stored user id, active flag and login type, empties the
 * feedback contact fields and starts MainActivity. For an "FB" login type that clearing waits
 * until the Facebook permission-revoke request completes. The on-screen back button and the system
 * back key take the same path: they set "showad" to "NO" and then start MainActivity.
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
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

public class ProfileActivity extends AppCompatActivity{
    TextView Titletext,changepaswrd,logout,subScription,my_profile,loggedinTV,emaildisplayTV;
    Button Barchart,back;
    RelativeLayout Profile,ChangePassword,LogOut,bookmarkRL,SubScription;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    Spinner spinnertype;
    Button magsearch;
    Typeface semiboldfont,normalfont,boldfont;
    private GoogleApiClient mGoogleApiClient;
    String UserActive,UserID;
    ImageView mag_seldate;
    Magazines magazines;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    App_url url =new App_url();

    String path = url.mobileApiUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting FLAG_SECURE before the content is inflated marks the window secure, so
        // screenshots are blocked and the recent-apps thumbnail stays blank.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_profile);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // Replaces the action bar with the custom titleitem layout; the title, chart and back
        // views found next are read from the window after this inflation.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext=findViewById(R.id.ttitle);
        loggedinTV=findViewById(R.id.loggedinTV);
        emaildisplayTV=findViewById(R.id.emaildisplayTV);
        Barchart=findViewById(R.id.bbarchart);
        back=findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);
        Barchart.setVisibility(View.GONE);
        sharedPreferences=getSharedPreferences("Userid", MODE_PRIVATE);
        // The "logintype" key falls back to "N" when absent. "GP" gets the Google label and "FB"
        // the Facebook label; any other value, the fallback included, gets the generic label, and
        // the email line below completes it.
        String logintype=sharedPreferences.getString("logintype","N");
        if(logintype.equals("GP"))
        {
            loggedinTV.setText("You have logged in with your Google account");
        }
        else  if(logintype.equals("FB"))
        {
            loggedinTV.setText("You have logged in with your Facebook account");
        }
        else
        {
            loggedinTV.setText("You have logged in as");
        }
        // With no stored email the literal fallback "N" is displayed.
        emaildisplayTV.setText(sharedPreferences.getString("email","N"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so "showad" is already stored as "NO" when
                // MainActivity is started. This activity does not call finish() here.
                SharedPreferences sharedPreferences = ProfileActivity.this.getSharedPreferences("Userid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("showad", "NO");
                editor.commit();
                Intent intent=new Intent(ProfileActivity.this,MainActivity.class);
                startActivity(intent);
            }
        });
        Titletext.setText("Profile");
        my_profile=findViewById(R.id.my_profile);
        changepaswrd=findViewById(R.id.changepaswrd);
        subScription=findViewById(R.id.subScription);
        logout=findViewById(R.id.logout);
        Profile=findViewById(R.id.Profile);
        ChangePassword=findViewById(R.id.ChangePassword);
        SubScription=findViewById(R.id.SubScription);
        LogOut=findViewById(R.id.LogOut);
        bookmarkRL=findViewById(R.id.my_bookmarkRL);
        normalfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        Titletext.setTypeface(boldfont);
        my_profile.setTypeface(boldfont);
        subScription.setTypeface(boldfont);
        changepaswrd.setTypeface(boldfont);
        logout.setTypeface(boldfont);
        // The confirmation dialog is cancelable, so tapping outside it or pressing back closes it
        // without logging out.
        LogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                builder.setTitle("Info");
                builder.setMessage("Are you sure to logout?");
                builder.setCancelable(true);
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences sharedpreferences = ProfileActivity.this.getSharedPreferences("Userid", Context.MODE_PRIVATE);
                        // The logout path branches on the "LoginType" key, read at click time with
                        // fallback "N". "FB" and "GP" get provider-specific sign-out, and every
                        // other value only clears local state.
                        String type = sharedpreferences.getString("LoginType", "N");
                        if (type.equals("FB")) {
                            // Sends a DELETE to /me/permissions/ with the current access token to
                            // revoke the app's Facebook permissions. All local clearing and the
                            // navigation run inside onCompleted, so they happen only once the
                            // request returns, whether or not it succeeded.
                            new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
                                    .Callback() {
                                @Override
                                public void onCompleted(GraphResponse graphresponse) {
                                    // Drops the Facebook SDK's local login before the app's own
                                    // stored identity is blanked.
                                    LoginManager.getInstance().logOut();
                                    UserID = "";
                                    UserActive = "";
                                    SharedPreferences sharedPreferences = ProfileActivity.this.getSharedPreferences("Userid", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Keys are overwritten with empty strings rather than removed,
                                    // so later reads get "" instead of their fallback. Setting
                                    // "LoginType" to "N" sends the next logout down the generic
                                    // branch.
                                    editor.putString("UserActive", UserActive);
                                    editor.putString("UserID", UserID);
                                    editor.putString("LoginType","N");
                                    editor.putString("showad", "NO");
                                    editor.commit();
                                    // The separate "Feedback" preferences hold the user's contact
                                    // details; blanking them keeps a later feedback form from
                                    // showing the signed-out user's email, mobile or name.
                                    SharedPreferences sharedPreferencesfeedback = ProfileActivity.this.getSharedPreferences("Feedback", Context.MODE_PRIVATE);
                                    editor = sharedPreferencesfeedback.edit();
                                    editor.putString("Email","");
                                    editor.putString("User_mobile","");
                                    editor.putString("User_name", "");
                                    editor.commit();
                                    Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
                                    startActivity(intent);

                                }
                            }).executeAsync();
                        }
                                /*If google logged in*/
                        else if (type.equals("GP")) {
                            // The Google account is cleared only when the client exists and is
                            // connected. disconnect() followed by connect() restarts the client
                            // with no default account. The preference clearing below runs in every
                            // case.
                            if (mGoogleApiClient != null) {
                                if (mGoogleApiClient.isConnected()) {
                                    Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                                    mGoogleApiClient.disconnect();
                                    mGoogleApiClient.connect();
                                }
                            }
                            UserID = "";
                            UserActive = "";
                            SharedPreferences sharedPreferences = ProfileActivity.this.getSharedPreferences("Userid", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("UserActive", UserActive);
                            editor.putString("UserID", UserID);
                            editor.putString("LoginType","N");
                            editor.putString("showad", "NO");
                            editor.commit();
                            SharedPreferences sharedPreferencesfeedback = ProfileActivity.this.getSharedPreferences("Feedback", Context.MODE_PRIVATE);
                            editor = sharedPreferencesfeedback.edit();
                            editor.putString("Email","");
                            editor.putString("User_mobile","");
                            editor.putString("User_name", "");
                            editor.commit();
                            Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        else {
                            // Generic branch: the same preference clearing and navigation as the
                            // provider branches, with no network call.
                            UserID = "";
                            UserActive = "";
                            SharedPreferences sharedPreferences = ProfileActivity.this.getSharedPreferences("Userid", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("UserActive", UserActive);
                            editor.putString("UserID", UserID);
                            editor.putString("LoginType","N");
                            editor.putString("showad", "NO");
                            editor.commit();
                            SharedPreferences sharedPreferencesfeedback = ProfileActivity.this.getSharedPreferences("Feedback", Context.MODE_PRIVATE);
                            editor = sharedPreferencesfeedback.edit();
                            editor.putString("Email","");
                            editor.putString("User_mobile","");
                            editor.putString("User_name", "");
                            editor.commit();
                            Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        // Runs right after the branch. In the Facebook branch it closes the dialog
                        // before the Graph callback has cleared anything.
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        ChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads "logintype" on each click. Only "NORMAL" opens ChangePasswordActivity;
                // any other value, including the absent-key fallback "N", shows the explanatory
                // alert instead.
                String logintype=sharedPreferences.getString("logintype","N");
                if (logintype.equals("NORMAL")){
                    Intent changepasswordintent=new Intent(ProfileActivity.this,ChangePasswordActivity.class);
                    startActivity(changepasswordintent);
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
                    builder.setTitle("Info");
                    builder.setMessage("As you logged in with your Facebook/Google account password can't be changed here");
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
        });
        // The profile, subscription and bookmark rows each just start their screen with no extras.
        Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Myprofileintent=new Intent(ProfileActivity.this,MyProfileActivity.class);
                startActivity(Myprofileintent);
            }
        });
        SubScription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent subscriptionintent=new Intent(ProfileActivity.this,SubscriptionActivity.class);
                    startActivity(subscriptionintent);



            }
        });
        bookmarkRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bookmarkintent=new Intent(ProfileActivity.this,MyBookmarkActivity.class);
                startActivity(bookmarkintent);
            }
        });
    }
    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = ProfileActivity.this.getSharedPreferences("Userid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("showad", "NO");
        editor.commit();
        Intent intent=new Intent(ProfileActivity.this,MainActivity.class);
        startActivity(intent);
    }


}
