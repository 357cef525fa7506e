/*
 * Shows the terms and conditions page from a fixed URL in a WebView, under a centred custom
 * action-bar title with its back button hidden. The Cancel button just closes the screen, while
 * system back opens MainActivity first.
 */
package com.ralmezo.magazines.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralmezo.magazines.MainActivity;
import com.ralmezo.magazines.R;

public class TermsActivity extends AppCompatActivity {
    TextView Titletext;
    Button back,btn;
    Typeface normalfont;
    TextView text,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,t15;
    WebView katwebView;
    ScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.CENTER);
        // With the title-bar back hidden, the Cancel button and system back are the only ways out.
        back.setVisibility(View.GONE);

        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        Titletext.setText("TERMS & CONDITIONS");
        Titletext.setTypeface(normalfont);

        btn=findViewById(R.id.Cancel);

        katwebView=findViewById(R.id.webviewkat);
        // The page comes from the network, so the WebView stays blank without a connection.
        loadResource(katwebView, "https://www.publisher.example/termsandconditions_app");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to whatever screen started this one, unlike system back.
                finish();


            }
        });
    }

    /**
     * Loads the page, enables JavaScript for it, and sets a plain WebViewClient so link taps load
     * inside this WebView rather than in an external browser.
     */
    private void loadResource(WebView katwebView, String url)
    {
        katwebView.loadUrl(url);
        katwebView.getSettings().setJavaScriptEnabled(true);
        katwebView.setWebViewClient(new WebViewClient());
    }

    /**
     * System back starts MainActivity and closes this screen, so it does not stay in the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(TermsActivity.this, MainActivity.class));
        finish();
    }
}
