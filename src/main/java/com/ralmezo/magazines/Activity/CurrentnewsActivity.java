/*
 * Shows one news article fetched from the mobile API, with its title, time, lead image, HTML body
 * and a bookmark toggle, and surrounds it with banner, popup and interstitial ads. onCreate works
 * out the article id from preferences or the launching intent and wires the custom action bar and
 * buttons. When a connection was found, it calls fetchNews, whose Volley response fills the views.
 * Html.fromHtml calls back into getDrawable for each inline image, and a LoadImage task swaps the
 * downloaded bitmap into the placeholder and re-sets the body text so it is laid out again.
 * Leaving goes through show_custom_ads, which keeps a back-press counter in the Userid preferences
 * to decide whether a square popup or an interstitial is shown before finishing.
 */
package com.ralmezo.magazines.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralmezo.magazines.BeanClass.News;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Html.ImageGetter so the article body's img tags are resolved by getDrawable below;
 * the screen width held in width sets the drawn width of each image.
 */
public class CurrentnewsActivity extends AppCompatActivity implements
Html.ImageGetter {

    /**
     * Article id used for the detail request, the comments screen and bookmarking; it is set once
     * in onCreate.
     */
    String newsid;
    int width;
    String short_url;
    /**
     * Receives every News parsed by fetchNews; it starts empty and fetchNews runs once from
     * onCreate, so index i in the parsing loop is the item just added.
     */
    ArrayList<News> sublist = new ArrayList<News>();
    TextView des,destitl,hrs,Titletext;
    News news;

    ImageView backicon,newimg,share,custom_banner_ads;

    String title,Bookmark,UserActive,UserID,bannerAdsUrl;
    CheckBox newsbookmark;

    ProgressDialog progressDialog;
    WebView webView;
    /**
     * Sampled only in onCreate; the bookmark click reads this stored value rather than checking
     * the connection again.
     */
    boolean isInternetPresent = false;
    private ConnectionDetector cd;
    App_url url = new App_url();
    /**
     * Base API address. Every request URL is formed by appending cmd=... and further parameters
     * straight onto it, so this string has to end where query parameters can follow.
     */
    String path=url.mobileApiUrl();

    String newsurl;
    ActionBar ab;
    Button bsetting,back;
    ImageView commenticon;
    Typeface normalfont,boldfont,semiboldfont;
    /**
     * Preference file holding the fallback newsid read in onCreate.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Preference file whose title entry is read in onCreate.
     */
    public static final String MyPREFEREN = "MyPref" ;
    Dialog dialog;



    /**
     * Keys in the font preference file written by ShowDialog; the size is stored as a float copy
     * of the seek bar progress.
     */
    private String FONT_SIZE_KEY = "fontsize";
    private String TEXT_VALUE_KEY = "textvalue";
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private AdView mAdContentView;

    /**
     * Runs the setup in order: ads, views and fonts, article id, toolbar and listeners, then the
     * article request, which needs newsid and UserID to have been read already.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_currentnews);

        dialog =new Dialog(CurrentnewsActivity.this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen width in pixels, later used as the drawn width of every inline image placed by
        // LoadImage.
        width = metrics.widthPixels;
        //Show Banner Ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        custom_banner_ads = findViewById(R.id.custom_banner_ads);

        mAdContentView = findViewById(R.id.adcontentView);
        // The content ad view starts hidden, though an ad is still requested for it.
        mAdContentView.setVisibility(View.GONE);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdContentView.loadAd(adRequest1);

        //Prepare the Interstitial AD
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial unit id comes from a string resource. The ad is loaded now so it can be
        // ready when show_custom_ads reaches count 5.
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_id));

        //Load AD
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Each callback only defers to AdListener's own behavior.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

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
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });




        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        des=findViewById(R.id.des);
        destitl=findViewById(R.id.titledes);
        hrs=findViewById(R.id.hrs);

        newimg=findViewById(R.id.imagess);
        newsbookmark=findViewById(R.id.newsbookmark);
        share=findViewById(R.id.share);
        backicon=findViewById(R.id.backicon);
        ////////Fonts///////
        normalfont=Typeface.createFromAsset(getAssets(),"font/notosansdisplaysemicondensed.ttf");
        semiboldfont=Typeface.createFromAsset(getAssets(),"font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont=Typeface.createFromAsset(getAssets(),"font/notosansdisplaysemicondensedbold.ttf");


        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        des.setTypeface(normalfont);
        destitl.setTypeface(boldfont);

        SharedPreferences previous = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The id "1" is used when no newsid was stored; an id extra on the intent overrides it.
        newsid = previous.getString("newsid","1");
        // getExtras() is dereferenced directly, so the launching intent is expected to carry
        // extras.
        if (getIntent().getExtras().getString("id") != null) {
            newsid = getIntent().getExtras().getString("id");

        }else {
            // title is assigned only in this branch, so when an id extra is present the title view
            // below is given null.
            title = getIntent().getExtras().getString("tname");

        }

        // The custom title layout must be set before the following findViewById calls, which look
        // up views inside it.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_item);

        Titletext=findViewById(R.id.ttitle);
        bsetting=findViewById(R.id.bsetting);
        commenticon=findViewById(R.id.commenticon);
        back=findViewById(R.id.bback);



        // The toolbar back button takes the same counted ad path as the system back key.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show_custom_ads();
            }
        });

        //Get values from Shared Preferences
        SharedPreferences userSharedPreference = getSharedPreferences("Userid", MODE_PRIVATE);
        // UserActive defaults to "1", which never equals "y", so without a stored value fetchNews
        // marks no article as bookmarked.
        this.UserActive = userSharedPreference.getString("UserActive", "1");
        this.UserID = userSharedPreference.getString("UserID", "1");
        // An empty banner_ad_url hides the custom banner once the connection check passes below.
        this.bannerAdsUrl = userSharedPreference.getString("banner_ad_url", "");

        Log.e("newsidnxt", newsid);

        SharedPreferences previous1 = getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        String passview=previous1.getString("title", "0");
        SharedPreferences previous2 = getSharedPreferences("bookmark", Context.MODE_PRIVATE);
        Bookmark=previous2.getString("value", "0");
        Titletext.setText(title);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        bsetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog();
            }
        });
        commenticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CurrentnewsActivity.this,
                        CommentActivity.class);
                // CommentActivity receives the article id under the artid key.
                intent.putExtra("artid", newsid);
                startActivity(intent);
            }
        });

        newsbookmark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bookmark request sends the user id as id and the article as art_id. The same
                // call is made whether the box was just checked or unchecked.
                String bookmarkurl = path+ "cmd=ADD_BOOKMARK&id=" + UserID +"&art_id="+ newsid;

                if (isInternetPresent) {
                    // The checkbox has already toggled itself on click; both branches re-apply
                    // that same state.
                    if (newsbookmark.isChecked()) {
                        newsbookmark.setChecked(true);
                    } else {
                        newsbookmark.setChecked(false);
                    }
                    fetchbookmark(bookmarkurl);
                }
                else {
                    // Offline, the toggle the click made stays on screen and nothing is sent.
                    final AlertDialog.Builder alert = new AlertDialog.Builder(
                            CurrentnewsActivity.this);
                    alert.setTitle("Info");
                    alert.setMessage("Please Check Your Internet Connection and Try Again");
                    alert.setCancelable(true);
                    alert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }
            }
        });

        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the title followed by the short link that fetchNews stored from the
                // shorturl field.
                sendIntent.putExtra(Intent.EXTRA_TEXT, destitl.getText().toString()+". For more details "+short_url);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });


        if (isInternetPresent){
            // Example: with newsid 42 and UserID 7 the request is path followed by
            // cmd=NEWS_LIST&cntn_type=text&news_id=42&userid=7.
            newsurl = path+ "cmd=NEWS_LIST&cntn_type=text&news_id=" + newsid+"&userid="+UserID;
            Log.e("detailurl", newsurl);
            fetchNews(newsurl);
            //Show Banner Ads
            if(bannerAdsUrl.length()!=0){
                try {
                    // A malformed banner URL is only logged, leaving the image view visible with
                    // nothing loaded into it.
                    URL url = new URL(bannerAdsUrl);
                    Glide.with(this).load(url).into(custom_banner_ads);
                }catch (MalformedURLException e) {
                    e.printStackTrace();
                }

            }else{
                custom_banner_ads.setVisibility(View.GONE);
            }
        } else {

            // Without a connection no request is made and the article views keep their layout
            // defaults.
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    CurrentnewsActivity.this);
            alert.setTitle("Info");
            alert.setMessage("Please Check Your Internet Connection and Try Again");
            alert.setCancelable(true);
            alert.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            // Showing Alert Message
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        }


    }
    @Override
    public Drawable getDrawable(String source) {
        // Returns a placeholder at once because Html.fromHtml needs a Drawable synchronously.
        // Level 0 holds the loadimage resource, but the zero bounds give it no size, so nothing
        // takes space until LoadImage replaces it.
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty;
        empty = getResources().getDrawable(R.drawable.loadimage);
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, 0, 0);
        // The drawable itself is passed along so the task fills the same object the Spanned
        // already references.
        new LoadImage().execute(source, d);

        return d;
    }

    /**
     * Downloads one inline image off the main thread. args must be the source URL string and then
     * the LevelListDrawable, in that order, as the casts in doInBackground require.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... args) {

            String source = (String) args[0];
            mDrawable = (LevelListDrawable) args[1];
            Log.d(TAG, "doInBackground " + source);
            try {
                // Any malformed URL or I/O failure returns null, which onPostExecute ignores, so a
                // failed image keeps its zero-size placeholder.
                InputStream is = new URL(source).openStream();
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.d(TAG, "onPostExecute drawable " + mDrawable);
            Log.d(TAG, "onPostExecute bitmap " + bitmap);
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                // Level 1 holds the real bitmap. The bounds stretch it to the screen width but
                // keep the bitmap's pixel height; for example, a 600x400 bitmap on a
                // 1080-pixel-wide screen is drawn 1080x400.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, width, bitmap.getHeight());
                mDrawable.setLevel(1);
                // Re-setting the same text makes the TextView measure its spans again, so the new
                // drawable bounds take effect.
                CharSequence t = des.getText();
                des.setText(t);
                des.refreshDrawableState();

            }
        }

    }

    /**
     * Log tag for the image-loading messages above.
     */
    private static final String TAG = "TestImageGetter";



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }




    /**
     * Sends the ADD_BOOKMARK request on a fresh Volley queue that stops itself once the request
     * finishes. A null body or the text Did not work! shows a toast. Otherwise the header's
     * resp_status is read, and on S the data array is parsed, though the checkbox is not changed
     * by the response.
     */
    private void fetchbookmark(String urlString) {
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        Log.e("url",urlString);
        StringRequest sr = new StringRequest(Request.Method.GET, urlString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                if (response == null || response.equals("Did not work!")) {
                    Toast.makeText(CurrentnewsActivity.this, "Error connection",
                            Toast.LENGTH_SHORT).show();
                    return;}
                JSONObject obj = null;

                try {
                    obj = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    obj = new JSONObject();
                }
                Log.e("responseresponse", response);
                try {
                    // If the body was not valid JSON, obj is empty here, so reading the header
                    // ends in the catch below.
                    String header = obj.getString("header");
                    // On Android's org.json, getString returns the text of a nested object as well
                    // as a plain string, and that text is parsed again here.
                    JSONObject jobject = new JSONObject(header);
                    String resp_status = jobject.getString("resp_status");
                    String description = jobject.getString("description");
                    Log.e("description", description);
                    // The status is matched case-insensitively, so s and S both count as success.
                    if (resp_status.equalsIgnoreCase("S")) {
                        String data = obj.getString("data");
                        JSONArray array = new JSONArray(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {

        };
        queue.add(sr);
    }



    /**
     * Shows a cancelable Loading dialog, then requests the article on a one-off Volley queue. A
     * null or Did not work! body, a parse failure, a non-S status, a network error and a success
     * each reach a progressDialog.dismiss().
     */
    private void fetchNews(String urlString) {
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.e("url",urlString);
        StringRequest sr = new StringRequest(Request.Method.GET, urlString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                if (response == null || response.equals("Did not work!")) {
                    Toast.makeText(CurrentnewsActivity.this, "Error connection",
                            Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;}
                JSONObject obj = null;

                try {
                    obj = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    obj = new JSONObject();
                }
                Log.e("responseresponse", response);
                try {
                    String header = obj.getString("header");
                    JSONObject jobject = new JSONObject(header);
                    String resp_status = jobject.getString("resp_status");
                    String description = jobject.getString("description");
                    Log.e("description", description);
                    if (resp_status.equalsIgnoreCase("S")) {
                        String data = obj.getString("data");
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            // Each element of data becomes a News. A missing key throws
                            // JSONException, which ends the loop and skips the remaining items,
                            // though the dialog still closes.
                            news = new News();
                            JSONObject item = (JSONObject) array.get(i);
                            news.setArt_id(item.getString("art_id"));
                            news.setArt_image(item.getString("art_image"));
                            news.setArt_long_descr(item.getString("art_long_descr"));
                            news.setArt_sort_descr(item.getString("art_sort_descr"));
                            news.setArt_sort_title(item.getString("art_sort_title"));
                            news.setArt_title(item.getString("art_title"));
                            news.setArt_title(item.getString("art_title"));
                            news.setTime_hurs(item.getString("time_hurs"));
                            news.setShort_url(item.getString("shorturl"));

                            // The bookmark flag counts only when UserActive is y and the server
                            // marks the article with s; any other combination leaves the box
                            // unchecked.
                            if(UserActive.equals("y")){
                                if (item.getString("art_bookmark").equals("s")) {
                                    news.setBmk(true);
                                }else{
                                    news.setBmk(false);
                                }
                            }else{
                                news.setBmk(false);
                            }
                            sublist.add(news);
                            short_url = sublist.get(i).getShort_url();
                            // The views are overwritten on each pass, so with several items the
                            // screen ends up showing the last one.
                            destitl.setText(sublist.get(i).getArt_title());
                            String descriptions =sublist.get(i).getArt_long_descr()+ "</ br> </ br> </br>";
                            // Passing this activity as the ImageGetter routes every img tag in the
                            // body to getDrawable, which starts one LoadImage per image.
                            Spanned sp = Html.fromHtml(descriptions, CurrentnewsActivity.this, null);
                            des.setText(sp);
                            hrs.setText(sublist.get(i).getTime_hurs());
                            newsbookmark.setChecked(sublist.get(i).getBmk());
                            String firstimgurl=sublist.get(i).getArt_image();
                              Log.e("firstimgurl", firstimgurl);
                            try {
                                URL url=new URL(firstimgurl);
                                Glide.with(CurrentnewsActivity.this).load(url).into(newimg);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();
            }
        }) {

        };
        queue.add(sr);
    }
    /**
     * Uses the two-argument call with legacy mode on Android N and later and the one-argument form
     * before it, returning the parsed Spanned from either. No image getter is passed here.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }


    /**
     * Opens a font-size picker whose seek bar starts at the stored size, or 14 if none is stored,
     * and resizes the article body live. OK stores the current progress and the body text in the
     * font preference file. The stored size is read only here, so it reaches des when this dialog
     * opens.
     */
    private void ShowDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentnewsActivity.this);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout =inflater.inflate(R.layout.activity_second,
                findViewById(R.id.lll));

        final SeekBar seek = layout.findViewById(R.id.seekBar1);
        // Set old font size value
        final SharedPreferences mPrefs = getSharedPreferences("com.example.YourAppPackage", MODE_PRIVATE);
        float fontsize = mPrefs.getFloat(FONT_SIZE_KEY, 14);
        int size = (int) fontsize;
        seek.setProgress(size);
        // Applies the stored size to the body at once, before the user moves the bar; setTextSize
        // with a plain number uses sp units.
        des.setTextSize(seek.getProgress());

        builder.setTitle("Select fontsize ");

        // set the layout view to the alert
        builder.setView(layout);

        seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            // pro starts at 14 and then tracks the latest progress.
            int pro = 14;
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing below 18 snaps the bar back to 18, and setProgress fires
                // onProgressChanged, which applies 18 to the text. For example, a drag to 10 shows
                // 10sp while dragging and 18sp after release.
                if(pro<18){
                    pro=18;
                    seek.setProgress(pro);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                pro = progress;
                des.setTextSize(pro);
            }
        });


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = getSharedPreferences("com.example.YourAppPackage", MODE_PRIVATE).edit();
                // The progress is stored as a float, matching the getFloat read above.
                editor.putFloat(FONT_SIZE_KEY, seek.getProgress());
                editor.putString(TEXT_VALUE_KEY, des.getText().toString());
                editor.commit();
                dialog.dismiss();

            }

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    //Show Popup custom ad
    private void showPopupDialog(String imageUrl){
        // Fills the shared dialog field with the square ad image. The close button stays hidden
        // until the one-second countdown finishes, and closing both dismisses the popup and
        // finishes the activity.
        LayoutInflater inflater = LayoutInflater.from(CurrentnewsActivity.this);

        final View popupView = inflater.inflate(R.layout.ad_popup_layout,null);

        dialog.setContentView(popupView);
        // Outside taps are ignored, so the popup is left through the close button or the back key;
        // for a Dialog the back key cancels it without finishing the activity.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // A transparent window background leaves only the popup layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView popupImageView = popupView.findViewById(R.id.popupImageView);
        try {
            URL url = new URL(imageUrl);
            Glide.with(this).load(url).into(popupImageView);
        }catch (MalformedURLException e) {
            e.printStackTrace();
        }


        final ImageView closeImage = popupView.findViewById(R.id.closePopupImageView);
        closeImage.setVisibility(View.GONE);

        final TextView timerTextView = popupView.findViewById(R.id.adPopupTimerTextView);

        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                finish();
            }
        });

        //Countdown timer
        final CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
                // Shows the remaining whole seconds, found by integer division of the milliseconds
                // left.
                timerTextView.setVisibility(View.VISIBLE);
                timerTextView.setText(String.valueOf(l/1000));
            }

            @Override
            public void onFinish() {
                // After about one second the close button appears and the countdown text is
                // hidden.
                closeImage.setVisibility(View.VISIBLE);
                timerTextView.setVisibility(View.GONE);
            }
        }.start();

        //Show Dialog
        if(!dialog.isShowing()){
            dialog.show();
        }
    }


    //Show Custom Ad on Back pressed
    public void show_custom_ads(){
        // Advances a back-press counter kept in the Userid preferences and picks the exit. The
        // count runs from 1 through 6 and then wraps to 0. From a stored 0, the third press offers
        // the square popup, the fifth tries the interstitial, and the seventh stores 0 and starts
        // the cycle again.
        SharedPreferences userShared = getSharedPreferences("Userid",MODE_PRIVATE);
        String squareAdUrl = userShared.getString("square_ad_url", "");
        int oldAdVisibleCont = userShared.getInt("adVisibleCount",0);
        int adVisibleCount = 0;
        // Example: a stored 6 becomes 0, and a stored 2 becomes 3.
        if(oldAdVisibleCont>=6){
            adVisibleCount = 0;
        }else{
            adVisibleCount = oldAdVisibleCont + 1;
        }
        //Store adVisibleCount in preference
        SharedPreferences.Editor editor = getSharedPreferences("Userid", MODE_PRIVATE).edit();
        // showad is set to NO on every call, whatever the count.
        editor.putString("showad", "NO");
        editor.putInt("adVisibleCount",adVisibleCount);
        // commit writes synchronously, so the new count is stored before finish runs.
        editor.commit();

        // On 3 the activity is not finished here. The popup's close button finishes it. If the
        // square ad URL is empty, the press finishes the activity.
        if(adVisibleCount==3){
            //Show Square Ad
            if(squareAdUrl.length()!=0){
                showPopupDialog(squareAdUrl);
            } else {
                finish();
            }
        }else if(adVisibleCount==5){
            //Show Interstitial Ad
            if(mInterstitialAd.isLoaded()){
                // An interstitial that has not loaded is skipped. finish follows either way, so
                // the activity closes behind a shown ad.
                mInterstitialAd.show();
            }
            finish();
        }else{
            finish();
        }
    }

    /**
     * super is not called, so the system back key never closes the activity directly;
     * show_custom_ads decides whether and when it finishes.
     */
    @Override
    public void onBackPressed() {
        show_custom_ads();
    }
}
