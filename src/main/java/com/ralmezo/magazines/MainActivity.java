/*
 * Hosts the main screen. It applies the saved language, sets up a custom title bar, builds six
 * tabs and swaps fragments in one container as tabs are selected. On the first creation it shows
 * Home directly, and when online it fetches house ad addresses into the "Userid" preferences for
 * other screens. Each resume either shows an interstitial ad or, when the previous screen set
 * showad to "NO", skips it once and resets the flag. The account menu item is routed by the
 * UserActive value that LoginActivity writes on sign-in.
 */
package com.ralmezo.magazines;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralmezo.magazines.Activity.LoginActivity;
import com.ralmezo.magazines.Activity.MoreSetting_Activity;
import com.ralmezo.magazines.Activity.ProfileActivity;
import com.ralmezo.magazines.Activity.SearchmagazinesActivity;
import com.ralmezo.magazines.Activity.Subscribe_nowActivity;
import com.ralmezo.magazines.Class.LocaleHelper;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher screen. A tab strip above a fragment container switches between Home (the eight news
 * tabs), Categories, Magazines, Videos, Gallery and Poll. The options menu opens search,
 * subscription, the account screen and settings.
 */
public class MainActivity extends AppCompatActivity {
    TextView Titletext;
    Button back, Barchart;
    TabLayout tabLayout;
    Typeface boldfont;
    /**
     * Replaced on each resume that requests an ad; the listener reads this field, so it shows the
     * ad of the latest request.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language chosen in MoreSetting_Activity is applied before any view is inflated.
        SharedPreferences sharedPreferences = getSharedPreferences("ah_firebase", 0);
        // ischecked defaults to false, so a fresh install uses English.
        if (sharedPreferences.getBoolean("ischecked", false)) {
            LocaleHelper.setLocale(this, "ta");
        } else {
            LocaleHelper.setLocale(this, "en");
        }
        // setContentView comes after setLocale so that strings in the inflated layout use the
        // chosen language.
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        back = findViewById(R.id.bback);
        Barchart = findViewById(R.id.bbarchart);
        Titletext.setGravity(Gravity.START);
        // Back is hidden here, unlike in LoginActivity, where the same title view's back button
        // finishes the screen.
        back.setVisibility(View.GONE);
        Barchart.setVisibility(View.GONE);

        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        Titletext.setText(R.string.app_name);
        Titletext.setTypeface(boldfont);

        // Tab order must match the cases in getFragment.
        tabLayout = findViewById(R.id.maintab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Categories"));
        tabLayout.addTab(tabLayout.newTab().setText("Magazines"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Gallery"));
        tabLayout.addTab(tabLayout.newTab().setText("Poll"));

        // When the activity is recreated, the fragment manager restores the previous fragment, so
        // replacing only on a first create avoids discarding it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
        }

        // The house ads that the article and video screens show are kept in "Userid".
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            // Skipped when offline, which leaves any earlier stored addresses in place.
            fetchCustomAds(new App_url().mobileApiUrl() + "cmd=CUSTOM_ADS");
        }

        // Added after the tabs, so selecting the first tab on addTab does not replace Home again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection creates a new fragment and replaces the old one, so a tab's state
                // is not kept when the user leaves it.
                getSupportFragmentManager().beginTransaction().replace(R.id.main_container, getFragment(tab.getPosition())).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so it is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /** Stores the square and banner ad addresses of an "S" answer; any other answer stores nothing. */
    private void fetchCustomAds(String adsurl) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new queue is made per request and stopped once the request finishes, on success or
        // error.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        StringRequest request = new StringRequest(Request.Method.GET, adsurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.getJSONObject("header").getString("resp_status").equalsIgnoreCase("S")) {
                        // Only the first data row is read; an empty array or a missing key throws
                        // and is caught, leaving the stored values unchanged.
                        JSONObject ads = response.getJSONArray("data").getJSONObject(0);
                        SharedPreferences.Editor editor = getSharedPreferences("Userid", Context.MODE_PRIVATE).edit();
                        editor.putString("square_ad_url", ads.getString("square_ad_url"));
                        // If banner_ad_url is missing, the exception skips commit, so neither
                        // address is stored.
                        editor.putString("banner_ad_url", ads.getString("banner_ad_url"));
                        editor.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs; nothing is stored or shown.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        });
        requestQueue.add(request);
    }

    private Fragment getFragment(int position) {
        // Position 0 and any position outside 1 to 5 fall through to Home.
        switch (position) {
            case 1:
                return new CategoryFragment();
            case 2:
                return new MostpopularFragment();
            case 3:
                return new VideoFragment();
            case 4:
                return new GalleryFragment();
            case 5:
                return new PollofdayFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Screens write showad = "NO" before they come back here. That return skips the interstitial
     * once and resets the flag; any other resume requests one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        // A missing key reads as "YES", so the ad is requested unless a screen wrote "NO".
        String showad = sharedpreferences.getString("showad", "YES");
        if (showad.equals("NO")) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Reset at once, so only this one resume is skipped.
            editor.putString("showad", "YES");
            editor.commit();
        } else {
            // A new InterstitialAd is created and loaded on every resume that is not skipped, for
            // example when returning from settings or reopening the app.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // onAdLoaded runs when loading completes, and the ad is shown only if isLoaded
                    // confirms it.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(MainActivity.this, SearchmagazinesActivity.class));
            return true;
        } else if (id == R.id.action_subscribe) {
            // The app offers one plan (type=1 in the SUBSCRIBE request).
            Intent intent = new Intent(MainActivity.this, Subscribe_nowActivity.class);
            // Both values are passed as strings, so the receiving screen has to parse the amount
            // itself.
            intent.putExtra("amountVal", "499");
            intent.putExtra("currVal", "INR");
            startActivity(intent);
            return true;
        } else if (id == R.id.action_account) {
            SharedPreferences sharedpreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
            // Only the exact value "y" counts as signed in; a missing key reads as "" and opens
            // LoginActivity.
            if (sharedpreferences.getString("UserActive", "").equals("y")) {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(MainActivity.this, MoreSetting_Activity.class));
            return true;
        }
        // Items not matched above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
