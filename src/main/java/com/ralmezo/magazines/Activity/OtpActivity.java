/*
 * Runs the phone OTP step after registration. onCreate reads the phone number and user id from the
 * intent, starts Firebase phone verification and starts a 15-second countdown that later shows
 * manual entry. Firebase callbacks store the verification id, or they auto-fill and submit the SMS
 * code. verifyCode pairs that id with a code, and signInWithCredential checks it with
 * FirebaseAuth. A successful sign-in sends a REG_VERIFY GET request through fetchlogin, and a
 * success status from the server leads back to LoginActivity.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.ralmezo.magazines.BeanClass.Image;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends AppCompatActivity {


    TextView Titletext;
    String UserID;
    Button Barchart;
    Button back;
    String magazinesurl;
    Magazines magazines;
    private TextView verifyPNumberTV,pwTV, remainingTimeTextView;
    Button verifyBtn,skipBtn;
    /**
     * Set by onCodeSent and read by verifyCode, so a code can only be checked against the session
     * Firebase returned when it sent the SMS.
     */
    private String verificationId;

    CountDownTimer countDownTimer;
    ProgressDialog progressDialog;
    private ProgressBar progressBar;

    App_url url = new App_url();
    /**
     * Base API address; signInWithCredential appends the REG_VERIFY query to it.
     */
    String path = url.mobileApiUrl();
    String logurl;
    Typeface normalfont, boldfont, semiboldfont;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    private FirebaseAuth mAuth;
    private EditText editText;
    public static ArrayList<Magazines> sublist = new ArrayList<>();
    public static ArrayList<Image> imglist=new ArrayList<>();

    RecyclerView recyclerViewcat;
    RecyclerView recyclerViewsubcat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and display on non-secure screens while the code is
        // visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_otp);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is read once here; the Verify button later uses this stored value and does
        // not check again.
        isInternetPresent = cd.isConnectingToInternet();
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        Barchart=findViewById(R.id.bbarchart);
        verifyBtn = findViewById(R.id.buttonSignIn);
        skipBtn = findViewById(R.id.buttonEmail);
        back = findViewById(R.id.bback);
        verifyPNumberTV = findViewById(R.id.textView1);
        remainingTimeTextView = findViewById(R.id.remainingTimeTextView);
        pwTV = findViewById(R.id.textView);
        Titletext.setGravity(Gravity.START);
        Barchart.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Titletext.setText("Verification");

        mAuth = FirebaseAuth.getInstance();
        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");


        //initializing objects
        editText = findViewById(R.id.editTextCode);
        editText.setTypeface(boldfont);
        pwTV.setTypeface(semiboldfont);
        verifyPNumberTV.setTypeface(semiboldfont);
        remainingTimeTextView.setTypeface(semiboldfont);
        verifyBtn.setTypeface(boldfont);
        skipBtn.setTypeface(boldfont);

        //getting mobile number from the previous activity
        //and sending the verification code to the number
        Intent intent = getIntent();
        String phonenumbertext = intent.getStringExtra("phonenumber");
        if (phonenumbertext != null) {
            verifyPNumberTV.setText("We will Auto verify the OTP sent to " + phonenumbertext);
        }
        // The "loginurl" extra is used as the id parameter of the REG_VERIFY request once the
        // phone is confirmed.
        UserID = getIntent().getStringExtra("loginurl");

        // Verification starts as soon as the screen opens, so the SMS is requested before the
        // countdown begins.
        sendVerificationCode(phonenumbertext);

        findViewById(R.id.buttonSignIn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Counts down 15000 ms in 1000 ms ticks. The shown seconds come from integer division, so
        // 14999 ms displays "00:14" and 9000 ms displays "00:9".
        countDownTimer=new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                remainingTimeTextView.setText("Auto verifying your OTP in (" + "00:" + millisUntilFinished / 1000 + ")");
            }

            // When the countdown ends, the screen switches to manual entry: Verify and Skip appear
            // and pwTV is hidden.
            public void onFinish() {
                remainingTimeTextView.setText("Didn't receive OTP? No worries, We sent email verification link to your registered email address. Tap Skip to continue.");
                verifyBtn.setVisibility(View.VISIBLE);
                skipBtn.setVisibility(View.VISIBLE);
                pwTV.setVisibility(View.GONE);
                verifyPNumberTV.setText("Enter verification code manually");
            }
        };
        countDownTimer.start();
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = editText.getText().toString().trim();
                if (isInternetPresent) {
                    // The trimmed code must have at least 6 characters, so an empty box or "12345"
                    // shows an error and nothing is sent to Firebase.
                    if (code.isEmpty() || code.length() < 6) {
                        editText.setError("Enter code...");
                        editText.requestFocus();
                        return;
                    }
                    //verifying the code entered manually
                    verifyCode(code);
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(OtpActivity.this);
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
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from
                // LoginActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Both the auto-retrieved code and the typed code pass through here, and both use the
     * verificationId stored by onCodeSent.
     */
    private void verifyCode(String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    /**
     * Success notifies the backend that the mobile number is verified. Failure shows "Invalid
     * code." and logs the exception message.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // For UserID "42" this builds path +
                            // "cmd=REG_VERIFY&id=42&verify=mobile".
                            logurl=path+"cmd=REG_VERIFY&id="+UserID+"&verify=mobile";
                            fetchlogin(logurl);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OtpActivity.this);
                            builder.setTitle("Info");
                            builder.setMessage("Invalid code.");
                            builder.setCancelable(true);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                            Log.e("task",task.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Auto-retrieval waits up to 60 seconds. Callbacks run on the main thread, so they can update
     * views directly.
     */
    private void sendVerificationCode(String number) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                number,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallBack
        );
    }

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            verificationId = s;
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

            // The SMS code is null when Firebase verifies the number instantly without reading an
            // SMS.
            String code = phoneAuthCredential.getSmsCode();

            if (code != null) {
                // Filling the box first lets the user see the code that is being submitted.
                editText.setText(code);
                verifyCode(code);
            } else {
                // Verified on the device without an SMS code: sign in with the given credential.
                signInWithCredential(phoneAuthCredential);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Log.e("tasktask",e.getMessage());
            // Only the OK button moves to LoginActivity. Because the dialog is cancelable,
            // dismissing it with back leaves the user on this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(OtpActivity.this);
            builder.setTitle("Error");
            builder.setMessage("Sorry, Kindly try email verification link sent to your registered email address.");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            builder.create().show();
        }

    };
    /**
     * Each call builds its own request queue. The progress dialog cannot be cancelled, so the
     * screen stays blocked until the response or error handler dismisses it.
     */
    private void fetchlogin(String urll) {
        RequestQueue rq = Volley.newRequestQueue(this);
        // The queue is stopped once its single request finishes, so each call's queue does not
        // keep running.
        rq.addRequestFinishedListener(finished -> rq.stop());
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
                // The literal "Did not work!" is handled the same way as a connection failure.
                if (response != null && !response.equals("Did not work!")) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If the body does not parse, the code falls back to an empty object.
                        // getString("header") then throws and is caught below, so the dialog is
                        // still dismissed.
                        obj = new JSONObject();
                    }
                    Log.e("responseresponse", response);

                    try {
                        // "header" holds a JSON string, which is parsed a second time to reach
                        // resp_status and description.
                        String jsonstring=obj.getString("header");
                        JSONObject json=new JSONObject(jsonstring);
                        String resp_status=json.getString("resp_status");
                        String description=json.getString("description");
                        Log.e("description",description);
                        Toast.makeText(OtpActivity.this,description,Toast.LENGTH_SHORT).show();
                        // Only status "S" (in any case) leads to login. Any other status only
                        // shows the description as a toast.
                        if( resp_status.equalsIgnoreCase("S")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OtpActivity.this);
                            builder.setTitle("Info");
                            builder.setMessage(description);
                            builder.setCancelable(true);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            });
                            builder.create().show();
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // This sits after the try/catch, so it runs on parse failures too.
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(OtpActivity.this, "connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();
            }
        }) {
        };
        rq.add(sr);
    }
}
