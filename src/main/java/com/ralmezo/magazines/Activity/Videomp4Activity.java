/*
 * Shows one video news item and handles back presses for it. In onCreate, the item's id, title,
 * video link and hours are read from shared preferences, the JzvdStd player is set up with the
 * link, and, when a connection is present, fetchNews loads the article text, time, image and short
 * link into the views with a one-off Volley GET. The bookmark button calls fetchbookmark only for
 * an active user. Every back press goes through show_custom_ads, whose counter kept in preferences
 * decides between a popup image ad, an interstitial, or finishing at once.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.jzvd.JzvdStd;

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

public class Videomp4Activity extends AppCompatActivity {
    VideoView videompplayer;
    JzvdStd jzvdStd;
    WebView webView;

    News news;
    String newsurl;
    Button Back, bsetting;
    App_url url = new App_url();
    /**
     * path is built once when the field initialises, and every request URL appends "cmd=..."
     * straight after it, so this base must already end where query parameters can begin.
     */
    String path = url.mobileApiUrl();
    Dialog dialog;
    ProgressDialog progressDialog;
    /**
     * sublist collects every News parsed by fetchNews and is never cleared; the loop there reads
     * it back by the loop index, which matches only because the list starts empty and fetchNews
     * runs once per activity instance.
     */
    ArrayList<News> sublist = new ArrayList<>();
    Typeface semiboldfont, normalfont, boldfont;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    /**
     * short_url is assigned only inside the fetchNews response, so until that response arrives
     * string concatenation puts the word "null" into the shared text.
     */
    String newsid, newstitle, newslink, newsvdurl, newskey, newshr, short_url;
    TextView destitl, des, hrs, adss, Titletext;
    ImageView newsbookmark, share, newimg;
    /**
     * These two keys, together with the "com.example.YourAppPackage" preferences file, store the
     * font size and description text chosen in ShowDialog.
     */
    private String FONT_SIZE_KEY = "fontsize";
    private String TEXT_VALUE_KEY = "textvalue";
    public static final String MyPREFEREN = "MyPref";
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Loaded in onCreate and shown only when the back-press counter in show_custom_ads reaches 4.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Both are read with the default "1"; the bookmark check needs UserActive to equal "y"
     * ignoring case, so a missing value always leads to the login prompt.
     */
    String UserActive, UserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window from appearing on non-secure
        // displays while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_videomp4);
        cd = new ConnectionDetector(getApplicationContext());
        // The stored result decides at the end of onCreate whether fetchNews runs or only a
        // connection alert appears.
        isInternetPresent = cd.isConnectingToInternet();
        destitl = findViewById(R.id.videomptitledes);
        des = findViewById(R.id.videompdes);
        newimg = findViewById(R.id.videompimage);
        hrs = findViewById(R.id.videomphrs);
        adss = findViewById(R.id.adss);
        jzvdStd = findViewById(R.id.videoplayer);
        SharedPreferences userdetails = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = userdetails.getString("UserActive", "1");
        UserID = userdetails.getString("UserID", "1");

        newsbookmark = findViewById(R.id.videonewsmpbookmark);

        share = findViewById(R.id.videompshare);
        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        destitl.setTypeface(boldfont);
        // Each value falls back to "1" when its key is absent in MyPrefs; these values fill the
        // views until fetchNews replaces the title, hours and description.
        SharedPreferences pref = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        newsid = pref.getString("newsid", "1");
        newstitle = pref.getString("newstitle", "1");
        newslink = pref.getString("vdolink", "1");
        newshr = pref.getString("newshr", "1");
        mInterstitialAd = new InterstitialAd(Videomp4Activity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        // Loading runs asynchronously and all listener callbacks are empty, so isLoaded in
        // show_custom_ads is the only check on whether the ad arrived.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        hrs.setText(newshr);
        destitl.setText(newstitle);
        adss.setText(newstitle);
        jzvdStd.setUp(newslink, "", 0);


        SharedPreferences page = getSharedPreferences("TITLE", Context.MODE_PRIVATE);
        String pagetitle = page.getString("titlename", "0");

        newsbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logged-in users send a request, e.g. id 42 and article 7 give path +
                // "cmd=ADD_BOOKMARK&id=42&art_id=7"; everyone else gets a dismissible alert and no
                // request.
                if (UserActive.equalsIgnoreCase("y")) {
                    String bookmarkurl = path + "cmd=ADD_BOOKMARK&id=" + UserID + "&art_id=" + newsid;
                    fetchbookmark(bookmarkurl);
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Videomp4Activity.this);
                    builder.setTitle("Info");
                    builder.setMessage("Please login to add bookmark");
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();

                }

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The shared text is the currently displayed title, then ". For more details " and
                // the short link from the news response.
                i.putExtra(Intent.EXTRA_TEXT, destitl.getText().toString() + ". For more details " + short_url);
                i.setType("text/plain");
                startActivity(i);
            }
        });

        newsurl = path + "cmd=NEWS_LIST&cntn_type=text&news_id=" + newsid;

        Log.e("detailurl", newsurl);

        // Without a connection only the alert appears; fetchNews is not attempted, so the views
        // keep the preference values set above.
        if (!isInternetPresent) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(Videomp4Activity.this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        } else {
            fetchNews(newsurl);
        }
    }

    /**
     * Sends the bookmark GET on a queue created for this call alone and reports the server's
     * header description in a toast.
     */
    private void fetchbookmark(String url) {
        RequestQueue queue = Volley.newRequestQueue(Videomp4Activity.this);
        // The queue stops itself once its single request finishes, so no queue outlives the call.
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("result12345", response);
                        // The literal "Did not work!" is treated as a failed call, the same as a
                        // null body.
                        if (response != null && !response.equals("Did not work!")) {

                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not JSON becomes an empty object, so the
                                // getString("header") below throws and the catch ends handling
                                // with only a stack trace.
                                jsonObj = new JSONObject();
                            }
                            Log.e("responseresponse", response);

                            try {
                                String header = jsonObj.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                String resp_status = headerObject.getString("resp_status");
                                String description = headerObject.getString("description");
                                // The description is shown for every status, so failures from the
                                // server are reported to the user through this toast.
                                Toast.makeText(Videomp4Activity.this, description, Toast.LENGTH_SHORT).show();
                                Log.e("description", description);
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = jsonObj.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(Videomp4Activity.this, "Error connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the user sees no message for them.
                Log.e("ERROR", "Error : " + error.getMessage());

            }
        }
        ) {

        };
        queue.add(stringRequest);
    }

    /**
     * Fetches the article by news id, shows a cancelable progress dialog, and copies each returned
     * item into sublist and the views.
     */
    private void fetchNews(String url) {

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        // The dialog is dismissed on each of the three outcomes below: after parsing, on the
        // failure sentinel, and on a network error.
        progressDialog.show();

        Log.e("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("result12345", response);
                        if (response != null && !response.equals("Did not work!")) {

                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObj = new JSONObject();
                            }
                            Log.e("responseresponse", response);

                            try {
                                String header = jsonObj.getString("header");
                                JSONObject headerObject = new JSONObject(header);
                                String resp_status = headerObject.getString("resp_status");
                                String description = headerObject.getString("description");
                                Log.e("description", description);
                                if (resp_status.equalsIgnoreCase("S")) {
                                    String data = jsonObj.getString("data");

                                    JSONArray jArray = new JSONArray(data);

                                    // Each element overwrites the same views, so the last element
                                    // is what stays visible; with three items the screen shows
                                    // index 2.
                                    for (int i = 0; i < jArray.length(); i++) {
                                        news = new News();
                                        JSONObject jsonObject = (JSONObject) jArray.get(i);

                                        news.setArt_id(jsonObject.getString("art_id"));
                                        news.setArt_image(jsonObject.getString("art_image"));
                                        news.setArt_long_descr(jsonObject.getString("art_long_descr"));
                                        news.setArt_sort_descr(jsonObject.getString("art_sort_descr"));
                                        news.setArt_sort_title(jsonObject.getString("art_sort_title"));
                                        news.setArt_title(jsonObject.getString("art_title"));
                                        news.setArt_title(jsonObject.getString("art_title"));
                                        news.setTime_hurs(jsonObject.getString("time_hurs"));
                                        // The short link is kept in a field because the share
                                        // listener reads it later.
                                        short_url = jsonObject.getString("shorturl");

                                        sublist.add(news);
                                        destitl.setText(sublist.get(i).getArt_title());
                                        // The long description arrives as HTML and is rendered
                                        // through Html.fromHtml instead of showing raw tags.
                                        des.setText(Html.fromHtml(sublist.get(i).getArt_long_descr()));
                                        hrs.setText(sublist.get(i).getTime_hurs());

                                        String firstimgurl = sublist.get(i).getArt_image();
                                        Log.e("firstimgurl", firstimgurl);

                                        // A malformed image URL only skips the image; the text
                                        // already set on the views stays.
                                        try {
                                            URL url = new URL(firstimgurl);
                                            Glide.with(Videomp4Activity.this).load(url).into(newimg);
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }

                                    }


                                }
                            } catch (JSONException e) {
                                // A missing key in any element throws here and stops the loop;
                                // elements handled before it stay on screen, and the progress
                                // dialog is still dismissed below because this catch comes first.
                                e.printStackTrace();
                            }

                            progressDialog.dismiss();

                        } else {
                            Toast.makeText(Videomp4Activity.this, "Error connection", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();

            }
        }
        ) {

        };
        queue.add(stringRequest);
    }



    /**
     * Builds a font-size dialog whose seek bar resizes the description live and saves the final
     * size when OK is pressed.
     */
    private void ShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dia = inflater.inflate(R.layout.activity_second, findViewById(R.id.lll));
        final SeekBar seek = dia.findViewById(R.id.seekBar1);
        SharedPreferences prefs = getSharedPreferences("com.example.YourAppPackage", MODE_PRIVATE);
        // The stored size is a float defaulting to 14.0f and is truncated to an int for the seek
        // bar, so 16.7f starts it at 16.
        float fontSize = prefs.getFloat(FONT_SIZE_KEY, 14.0f);
        seek.setProgress((int) fontSize);
        des.setTextSize(seek.getProgress());
        builder.setTitle("Select fontsize ");
        builder.setView(dia);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            // pro holds the latest progress so that the release handler can enforce the lower
            // limit.
            int pro = 14;

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                // Releasing below 18 snaps back to 18; e.g. drag to 12, release, and
                // setProgress(18) fires onProgressChanged, which sets the text to 18.
                if (pro < 18) {
                    pro = 18;
                    seek.setProgress(pro);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress,
                                          boolean arg2) {
                pro = progress;
                des.setTextSize(pro);
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = getSharedPreferences("com.example.YourAppPackage", MODE_PRIVATE).edit();
                // Progress is saved as a float, so a bar at 22 is stored as 22.0f and read back as
                // 22 next time.
                editor.putFloat(FONT_SIZE_KEY, seek.getProgress());
                editor.putString(TEXT_VALUE_KEY, des.getText().toString());
                editor.commit();
                dialog.dismiss();
            }
        });
        builder.create();
        // automatically displays the dialog
        builder.show();
    }

    /**
     * Shows the square ad image in a dialog that ignores outside touches; its close image, hidden
     * at first, is the way out and also finishes the activity.
     */
    private void showPopupDialog(String adimageurl) {
        dialog = new Dialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ad_popup_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView popup_imageView = dialogView.findViewById(R.id.popupImageView);

        try {
            URL url = new URL(adimageurl);
            Glide.with(this).load(url).into(popup_imageView);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        final ImageView close_imageView = dialogView.findViewById(R.id.closePopupImageView);
        close_imageView.setVisibility(View.GONE);
        final TextView tvAdCount = dialogView.findViewById(R.id.adPopupTimerTextView);
        close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                finish();
            }
        });
        // The timer lasts 1000 ms with a 1000 ms interval; remaining time is shown in whole
        // seconds by integer division, e.g. 999 ms shows 0, and onFinish then reveals the close
        // image.
        new CountDownTimer(1000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvAdCount.setVisibility(View.VISIBLE);
                tvAdCount.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                close_imageView.setVisibility(View.VISIBLE);
                tvAdCount.setVisibility(View.GONE);
            }
        }.start();
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Advances a back-press counter stored under "adVisibleCount" and picks the exit for this
     * press from its new value.
     */
    public void show_custom_ads() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("Userid", MODE_PRIVATE);
        String adimageurl = pref.getString("square_ad_url", "");
        int visibleCount = pref.getInt("adVisibleCount", 0);
        // The counter runs 0, 1, 2, 3, 4, 5 and then back to 0; starting from 0 the stored values
        // on successive presses are 1, 2, 3, 4, 5, 0, 1 and so on.
        if (visibleCount >= 5) {
            visibleCount = 0;
        } else {
            visibleCount++;
        }
        SharedPreferences userdetails = getSharedPreferences("Userid", MODE_PRIVATE);
        SharedPreferences.Editor editor = userdetails.edit();
        // "showad" is reset to "NO" on every press, whatever the counter value.
        editor.putString("showad", "NO");
        editor.putInt("adVisibleCount", visibleCount);
        // commit writes synchronously, so the new count is saved before any dialog or finish
        // below.
        editor.commit();

        // On the popup step the activity is not finished here; it closes only through the popup's
        // close image. Without a square ad URL the press finishes it.
        if (visibleCount == 2) {
            if (adimageurl.length() != 0) {
                showPopupDialog(adimageurl);
            } else {
                finish();
            }

        } else if (visibleCount == 4) {
            // finish runs whether or not the interstitial was loaded, so on this step the activity
            // closes behind the ad if one shows.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            finish();
        } else
            finish();
    }

    @Override
    public void onBackPressed() {
        // super is never called; every back press goes through the ad counter, and finish is
        // called in show_custom_ads except on the popup step, which closes only through its close
        // image.
        show_custom_ads();
    }
}
