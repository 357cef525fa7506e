/*
 * Loads the payment page whose address is stored under "PaypalUrl" in the "URL" preferences, and
 * exposes a JavaScript bridge named "AndroidFunction". The page reports its result through
 * sendObjcLoginAction. That result is saved to the "PAYURL" preferences and PaymentActivity is
 * opened to show it.
 */
package com.ralmezo.magazines.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;

public class PaypalActivity extends AppCompatActivity {

    WebView katwebView;
    String hallurl;
    private SharedPreferences sharedpreferences;
    /**
     * The names cross over: KatPayURL is the "PAYURL" file that holds results, and PAYURL is the
     * "URL" file that holds the page address.
     */
    public static final String KatPayURL = "PAYURL";
    public static final String PAYURL = "URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal);
        SharedPreferences shared = getSharedPreferences(PAYURL, Context.MODE_PRIVATE);
        hallurl = shared.getString("PaypalUrl", "");

        katwebView = findViewById(R.id.webviewkat);
        Log.e("hallurl",hallurl);
        loadResource(katwebView, hallurl);
    }
    @SuppressLint("JavascriptInterface")
    private void loadResource(WebView katwebView, String halllink) {
        katwebView.loadUrl(halllink);
        katwebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to a browser.
        katwebView.setWebViewClient(new WebViewClient());
        // Page scripts call AndroidFunction.sendObjcLoginAction(...), which reaches the method
        // below.
        katwebView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
    }
    @Override
    public void onBackPressed() {
        // Opens MainActivity without finishing this activity.
        Intent mainIntent = new Intent(PaypalActivity.this,MainActivity.class);
        startActivity(mainIntent);
    }
    public class MyJavaScriptInterface {

        Context mContext;

        /** Instantiate the interface and set the context */
        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void sendObjcLoginAction(String order_id,String reference_code, String response_code, String emailid) {
            sharedpreferences = getSharedPreferences(KatPayURL,
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("order_id",  order_id);
            editor.putString("reference_code",  reference_code);
            editor.putString("response_code",  response_code);
            editor.putString("emailid",  emailid);
            editor.commit();


            if(response_code.equals("1")) {

                Intent logInd = new Intent(PaypalActivity.this, PaymentActivity.class);
                startActivity(logInd);
                finish();
            }
            else {
                Intent logInd = new Intent(PaypalActivity.this, PaymentActivity.class);
                startActivity(logInd);
                finish();

            }
        }

    }
}
