/*
 * Shows one video news item: it plays the item's video key in an embedded YouTube player, fills
 * the title, time and description, and offers bookmarking and sharing. onCreate first shows values
 * saved in shared preferences, starts loading an interstitial ad and the player, wires the
 * buttons, and calls fetchNews when a connection is detected so the NEWS_LIST reply can replace
 * those values. fetchNews and fetchbookmark each send one Volley GET and read a reply whose header
 * carries resp_status and description. Back presses go through show_custom_ads, which advances a
 * counter kept in preferences to choose between a popup image, the interstitial ad, or finishing
 * at once.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ralmezo.magazines.BeanClass.News;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity because the player library requires a YouTubePlayerView to be hosted
 * by that activity type.
 */
public class VideonewsActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnFullscreenListener {
    YouTubePlayerView youTubePlayerView;
    Dialog dialog;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    TextView Titletext;
    ImageView newimg;
    TextView adss;
    String newsvdurl;
    String newshr;
    TextView des, destitl, hrs;
    News news;
    ProgressDialog progressDialog;
    String newsurl;
    Button back;
    Button bsetting;
    ImageView share;
    ImageView newsbookmark;
    WebView webView;
    Typeface boldfont, semiboldfont, normalfont;
    App_url url = new App_url();
    String path = url.mobileApiUrl();
    /**
     * Collects every item parsed by fetchNews in reply order; the parse loop reads it back with
     * the loop index, which points at the item just added only while the list started empty.
     */
    ArrayList<News> sublist = new ArrayList<News>();
    /**
     * short_url is taken from the shorturl field of the last item fetchNews parses and is appended
     * to the shared text.
     */
    String newsid, newstitle, newskey, short_url;
    private InterstitialAd mInterstitialAd;
    /**
     * UserActive must equal "y", in any case, for bookmarking to run; the default "1" leads to the
     * login prompt.
     */
    String UserActive, UserID;
    /**
     * MyPREFEREN and MyPREFERENCES name two separate preference files: the item's details come
     * from MyPREFERENCES, and a title is read from MyPREFEREN.
     */
    public static final String MyPREFEREN = "MyPref";
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Keys used with the font-size preference file shared by ShowDialog and its OK button.
     */
    private String FONT_SIZE_KEY = "fontsize";
    private String TEXT_VALUE_KEY = "textvalue";
    /**
     * Latest fullscreen state reported by the player callbacks.
     */
    private boolean fullscreen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //block screenshots and screen recording//
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //check internet connection//
        setContentView(R.layout.activity_videonews);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        destitl = findViewById(R.id.videotitledes);
        des = findViewById(R.id.videodes);
        hrs = findViewById(R.id.videohrs);
        adss = findViewById(R.id.adss);
        newimg = findViewById(R.id.imagess);
        newsbookmark = findViewById(R.id.videonewsbookmark);
        share = findViewById(R.id.videoshare);
        normalfont = Typeface.createFromAsset(getAssets(),
                "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(),
                "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(),
                "font/notosansdisplaysemicondensedbold.ttf");
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        //set fontface for text//
        destitl.setTypeface(boldfont);
        adss.setTypeface(boldfont);
        // The "Userid" file supplies login state and user id; both default to "1" when nothing is
        // stored.
        SharedPreferences sp = getSharedPreferences("Userid", MODE_PRIVATE);
        UserActive = sp.getString("UserActive", "1");
        UserID = sp.getString("UserID", "1");
        SharedPreferences sha = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Expects the launching intent to carry an extras bundle; an "id" extra takes priority
        // over the newsid saved in preferences.
        if (getIntent().getExtras().getString("id") != null) {
            newsid = getIntent().getExtras().getString("id");

        } else {
            newsid = sha.getString("newsid", "1");
        }

        // Every stored field defaults to the text "1" when missing.
        newstitle = sha.getString("newstitle", "1");
        newskey = sha.getString("newskey", "1");
        newsvdurl = sha.getString("newsurl", "1");
        newshr = sha.getString("newshr", "1");

        // Stored time and title are shown at once so the screen is not blank; fetchNews overwrites
        // them when its reply arrives.
        hrs.setText(newshr);
        destitl.setText(newstitle);

        // The interstitial starts loading here so it may be ready by the time a back press reaches
        // count 4 in show_custom_ads, which shows it only if isLoaded() is true.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

        youTubePlayerView = findViewById(R.id.videoplayer);

        // Initialisation is asynchronous; the player object exists only inside
        // onInitializationSuccess, so all playback calls live there.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",
                new YouTubePlayer.OnInitializedListener() {

                    @Override
                    public void onInitializationFailure(
                            YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

                    }

                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer youTubePlayer, boolean restored) {

                        // newskey is the video id taken from preferences.
                        youTubePlayer.cueVideo(newskey);
                        youTubePlayer.loadVideo(newskey);

                        // The fullscreen listener is attached only on a fresh initialisation, not
                        // when the player restores its state; it records the flag without calling
                        // doLayout.
                        if (!restored) {
                            youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                                @Override
                                public void onFullscreen(boolean b) {
                                    fullscreen = b;
                                }
                            });
                        }

                    }


                });

        Log.e("newsidnxt", newsid);

        SharedPreferences ssha = getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        String title = ssha.getString("title", "0");

        // For an active user the request URL joins the API path with the user and article ids, for
        // example UserID 7 and newsid 42 give path + "cmd=ADD_BOOKMARK&id=7&art_id=42"; other
        // users get an info dialog instead.
        newsbookmark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (UserActive.equalsIgnoreCase("y")) {
                    String url = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + newsid;
                    fetchbookmark(url);
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(VideonewsActivity.this);
                    alert.setTitle("Info");
                    alert.setMessage("Please login to add bookmark");
                    alert.setCancelable(true);
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }
            }
        });


        // Sends plain text of the form "<title>. For more details <short_url>" to any app that
        // accepts ACTION_SEND.
        share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, destitl.getText().toString() + ". For more details " + short_url);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }

        });

        // The details are fetched only if a connection was detected during onCreate; otherwise the
        // stored values stay on screen.
        if (isInternetPresent) {
            // For newsid 42 this builds path + "cmd=NEWS_LIST&cntn_type=text&news_id=42".
            newsurl = path + "cmd=NEWS_LIST&cntn_type=text&news_id=" + newsid;
            fetchNews(newsurl);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Sends one GET and reports the server's description in a toast; the activity's state is left
     * unchanged.
     */
    private void fetchbookmark(String url) {
        RequestQueue queue = Volley.newRequestQueue(this);
        // Each call makes its own queue, and this listener stops it once its single request has
        // finished, so no queue keeps running.
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", url);
        StringRequest obreq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("result12345", response);

                        // "Did not work!" is treated as a failed reply, like a null one, and gets
                        // the "Error connection" toast.
                        if (response != null && !response.equals("Did not work!")) {

                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unparseable body becomes an empty object, so the following
                                // getString("header") throws, the catch below logs it, and no
                                // toast appears.
                                json = new JSONObject();
                            }
                            Log.e("responseresponse", response);
                            if (json == null) {
                                return;
                            }
                            try {
                                // Parsing json object response
                                String header = json.getString("header");
                                // The header value is parsed again from its string form to reach
                                // resp_status and description.
                                JSONObject jObject = new JSONObject(header);

                                String resp_status = jObject
                                        .getString("resp_status");
                                String description = jObject
                                        .getString("description");
                                // The description is shown whatever the status, so the server's
                                // own success or failure text reaches the user.
                                Toast.makeText(VideonewsActivity.this, description, Toast.LENGTH_SHORT).show();

                                Log.e("description", description);
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String dataresult = json.getString("data");
                                    JSONArray jsonArray = new JSONArray(
                                            dataresult);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(VideonewsActivity.this, "Error connection", Toast.LENGTH_SHORT).show();


                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged; the user sees no message.
                        Log.e("ERROR", "Error : " + error.getMessage());
                    }
                }) {

        };
        queue.add(obreq);

    }

    /**
     * Records the new fullscreen state and then runs doLayout.
     */
    @Override
    public void onFullscreen(boolean b) {
        fullscreen = b;
        doLayout();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reruns doLayout after the configuration change has been applied by the superclass.
        doLayout();

    }

    private void doLayout() {

    }
/**
 * Shows a cancelable progress dialog while the request runs. It is dismissed after any
 * response has been handled, and on a Volley error, which is otherwise only logged; the user
 * can also cancel the dialog.
 */
private void fetchNews(String url) {
    RequestQueue queue = Volley.newRequestQueue(this);
    // As in fetchbookmark, the per-call queue is stopped after its one request finishes.
    queue.addRequestFinishedListener(finished -> queue.stop());

    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(true);
    progressDialog.setMessage("Loading...");
    progressDialog.show();

    Log.e("url",url);

    StringRequest obreq = new StringRequest(Request.Method.GET, url,
            new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Log.e("result12345", response);

                    if (response != null && !response.equals("Did not work!")) {

                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON turns into an empty object;
                            // getString("header") then throws, the catch logs it, and the dialog
                            // is still dismissed below.
                            json = new JSONObject();
                        }
                        Log.e("responseresponse", response);
                        try {
                            // Parsing json object response
                            String header = json.getString("header");
                            JSONObject jObject = new JSONObject(header);

                            String resp_status = jObject
                                    .getString("resp_status");
                            String description = jObject
                                    .getString("description");

                            Log.e("description", description);
                            // Items are read only when resp_status is "S" in any case; any other
                            // status leaves the stored values on screen.
                            if (resp_status.equalsIgnoreCase("S")) {
                                String dataresult = json.getString("data");
                                JSONArray jsonArray = new JSONArray(
                                        dataresult);
                                // Each item overwrites the title, description, time, image and
                                // short_url, so with several items the last one stays displayed; a
                                // missing field throws and stops the loop at that item.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    news = new News();
                                    JSONObject jsonObject = (JSONObject) jsonArray
                                            .get(i);
                                    news.setArt_id(jsonObject
                                            .getString("art_id"));
                                    news.setArt_image(jsonObject
                                            .getString("art_image"));
                                    news.setArt_long_descr(jsonObject
                                            .getString("art_long_descr"));
                                    news.setArt_sort_descr(jsonObject
                                            .getString("art_sort_descr"));
                                    news.setArt_sort_title(jsonObject
                                            .getString("art_sort_title"));
                                    news.setArt_title(jsonObject
                                            .getString("art_title"));
                                    // The title is read twice; the second read stores the same
                                    // value.
                                    news.setArt_title(jsonObject.getString("art_title"));
                                    news.setTime_hurs(jsonObject
                                            .getString("time_hurs"));
                                    // short_url is updated for each item, so sharing uses the
                                    // shorturl of the last item parsed.
                                    short_url = jsonObject.getString("shorturl");

                                    sublist.add(news);
                                    destitl.setText(sublist.get(i).getArt_title());
                                    // The long description is rendered as HTML, so tags in it
                                    // format the text rather than appearing literally.
                                    des.setText(Html.fromHtml(sublist.get(i).getArt_long_descr()));
                                    hrs.setText(sublist.get(i).getTime_hurs());
                                    String firstimgurl = sublist.get(i).getArt_image();
                                    Log.e("firstimgurl", firstimgurl);

                                    try {

                                        // A malformed image address throws MalformedURLException,
                                        // which is only logged, and the loop carries on without an
                                        // image.
                                        URL url = new URL(firstimgurl);
                                        Glide.with(VideonewsActivity.this).load(url).into(newimg);

                                    } catch (MalformedURLException e1) {
                                        e1.printStackTrace();
                                    }

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after both the success path and a caught JSON error, so the dialog
                        // closes whether or not parsing worked.
                        progressDialog.dismiss();

                    } else {
                        Toast.makeText(VideonewsActivity.this, "Error connection", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();


                    }

                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("ERROR", "Error : " + error.getMessage());
                    progressDialog.dismiss();
                }
            }) {

    };
    queue.add(obreq);

}
    /**
     * Builds a font-size dialog whose seek bar resizes the description text live and saves the
     * chosen size when OK is pressed.
     */
    private void ShowDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogview = li.inflate(R.layout.activity_second, findViewById(R.id.lll));
        final SeekBar seek = dialogview.findViewById(R.id.seekBar1);
        SharedPreferences preferences = getSharedPreferences("com.example.YourAppPackage", Context.MODE_PRIVATE);
        // A missing saved size defaults to 14.
        final float fontsizee = preferences.getFloat(FONT_SIZE_KEY, 14);

        // The float is cut to an int for the seek bar, for example 16.5 becomes 16, and that value
        // is applied to the description at once.
        seek.setProgress((int) fontsizee);

        des.setTextSize(seek.getProgress());
        builder.setTitle("Select fontsize ");
        builder.setView(dialogview);

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // pro starts at 14 and follows each progress change, so a release without any drag
            // compares 14 against the floor below.
            int pro = 14;

            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                pro = progress;
                // Every move of the seek bar, by touch or by setProgress, resizes the description
                // immediately.
                des.setTextSize(pro);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // keep the font size at 18 or above
                if (pro < 18) {
                    pro = 18;
                    // Moving the bar back to 18 fires onProgressChanged again, which also sets the
                    // text to 18; for example, releasing at 12 leaves both the bar and the text at
                    // 18.
                    seek.setProgress(pro);
                }

            }
        });


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Saves the chosen size in sp, where the dialog reads it, with the text view's current text.
                SharedPreferences preferences = getSharedPreferences("com.example.YourAppPackage", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The bar's current progress is saved as a float, and the description's plain text
                // is saved with it.
                editor.putFloat(FONT_SIZE_KEY, seek.getProgress());
                editor.putString(TEXT_VALUE_KEY, des.getText().toString());
                editor.commit();
                dialog.dismiss();

            }
        });
        AlertDialog ad = builder.create();
        builder.show();
    }

    /**
     * Shows a full-window image popup loaded from url; its close image appears only after a
     * one-second countdown, and tapping it also finishes the activity.
     */
    private void showPopupDialog(final String url) {

        // The Dialog is created once and reused; each call swaps in a newly inflated layout.
        if (dialog == null) {
            dialog = new Dialog(this);
        }
        LayoutInflater li = LayoutInflater.from(VideonewsActivity.this);
        View view = li.inflate(R.layout.ad_popup_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // The transparent background leaves only the popup layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        final ImageView popupImageView = view.findViewById(R.id.popupImageView);
        try {

            URL mUrlListImg = new URL(url);
            Glide.with(VideonewsActivity.this).load(mUrlListImg).into(popupImageView);

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        final ImageView closeImage = view.findViewById(R.id.closePopupImageView);
        // The close image stays hidden until the countdown ends, and touches outside the dialog do
        // not dismiss it.
        closeImage.setVisibility(View.GONE);
        final TextView timerTextView = view.findViewById(R.id.adPopupTimerTextView);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                finish();
            }
        });
        // A total of 1000 ms with a 1000 ms tick; each tick shows the whole seconds left, found by
        // integer division of the milliseconds by 1000.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerTextView.setVisibility(View.VISIBLE);
                timerTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                closeImage.setVisibility(View.VISIBLE);
                timerTextView.setVisibility(View.GONE);
            }
        }.start();

        // Calling show only when the dialog is not already showing lets a second call refresh its
        // content without showing it twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

   /**
    * Runs on each back press: the counter read from the "Userid" file advances 0→1→2→3→4→5 and
    * then wraps from 5 to 0, so a six-press cycle starts from an empty store. The popup path runs
    * at value 2 and the interstitial path at value 4; every other value finishes at once.
    */
   public void show_custom_ads() {
       SharedPreferences preferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
       String squareadurl = preferences.getString("square_ad_url", "");
       int adVisibleCount = preferences.getInt("adVisibleCount", 0);
       // A stored count of 5 or more resets to 0 instead of incrementing, which keeps the value in
       // the range 0 to 5.
       if (adVisibleCount >= 5) {
           adVisibleCount = 0;
       } else {
           adVisibleCount++;
       }
       SharedPreferences.Editor showEditor = getSharedPreferences("Userid", Context.MODE_PRIVATE).edit();
       // "showad" is set to "NO" and the new count is saved with commit, which writes
       // synchronously before any branch runs.
       showEditor.putString("showad", "NO");
       showEditor.putInt("adVisibleCount", adVisibleCount);
       showEditor.commit();
       // At count 2 a popup is shown and the activity stays open. Closing happens only through the
       // popup's close image. If no square ad URL is stored, the press finishes the activity.
       if (adVisibleCount == 2) {
           if (squareadurl.length() != 0) {
               showPopupDialog(squareadurl);
           } else {
               finish();
           }
       } else if (adVisibleCount == 4) {
           // When the counter reaches 4 and the interstitial has not finished loading, nothing is
           // shown and the activity simply finishes.
           if (mInterstitialAd.isLoaded()) {
               mInterstitialAd.show();
           }
           finish();
       } else {
           finish();
       }
   }
    @Override
    public void onBackPressed() {
        show_custom_ads();

    }

}
