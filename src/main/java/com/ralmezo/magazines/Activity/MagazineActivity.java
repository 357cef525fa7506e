/*
 * Shows the page whose address arrives as the "magazinesurl" extra, in a WebView with JavaScript
 * and zoom controls turned on. The window is marked secure. The connection state is read into
 * isInternetPresent, but the page loads whatever its value.
 */
package com.ralmezo.magazines.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.ConnectionDetector;

public class MagazineActivity extends AppCompatActivity {

    private ConnectionDetector cd;
    // flag for Internet connection status
    boolean isInternetPresent;
    String magazinesurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks screenshots and recording of the page, as the gallery screen does.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_magazine);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        WebView webView = findViewById(R.id.webView);
        magazinesurl = getIntent().getStringExtra("magazinesurl");

        WebSettings webSettings = webView.getSettings();
        // Pages that depend on scripts need JavaScript enabled to render and respond.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webView.loadUrl(magazinesurl);
    }
}
