/*
 * Shows a swipeable image gallery for the item whose id comes in the launching intent. onCreate
 * marks the window secure, starts loading an interstitial ad, reads the intent extras and stored
 * preferences, and then either requests the gallery list through fetchNews or, when no connection
 * is reported, shows an alert. fetchNews turns the JSON reply into SliderUtils entries in
 * sliderImg and hands them to a ViewPagerAdapter on the ViewPager. Every way out, the system back
 * key and the custom back button, goes through show_custom_ads. That method advances a stored
 * counter and may show the preloaded interstitial before finishing the activity.
 */
package com.ralmezo.magazines.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralmezo.magazines.BeanClass.News;
import com.ralmezo.magazines.BeanClass.SliderUtils;
import com.ralmezo.magazines.Class.ViewPagerAdapter;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import in.myinnos.imagesliderwithswipeslibrary.SliderLayout;
import in.myinnos.imagesliderwithswipeslibrary.SliderTypes.BaseSliderView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryViewActivity extends AppCompatActivity implements
        BaseSliderView.OnSliderClickListener {
    /**
     * Names of the two preference files opened in onCreate.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String MyPREFEREN = "MyPref";
    private ConnectionDetector cd;
    boolean isInternetPresent;
    App_url url = new App_url();
    /**
     * Base API address, read when the instance is built, before onCreate runs; onCreate appends
     * the gallery query to it.
     */
    String path = url.mobileApiUrl();
    String newsurl,newsid,title,Bookmark,UserActive,UserID,bannerAdsUrl;
    ImageView share, backicon,newimg,commenticon;
    Typeface normalfont,semiboldfont,boldfont;
    News news;
    TextView des,Titletext,destitl;
    ArrayList<News> sublist = new ArrayList<>();
    Button bsetting,back;
    ProgressDialog progressDialog;
    Dialog dialog;
    /**
     * Entries appended by the fetchNews reply handler and passed to the pager adapter; onCreate
     * creates the list before any request starts.
     */
    List<SliderUtils> sliderImg;
    String short_url;
    /**
     * Preference keys that ShowDialog uses to save the chosen size and the current text.
     */
    private String FONT_SIZE_KEY = "fontsize";
    private String TEXT_VALUE_KEY = "textvalue";
    private SliderLayout mDemoSlider;
    TextView hrs;
    ActionBar ab;
    WebView webView ;
    CheckBox newsbookmark;
    ImageView custom_banner_ads;

    private AdView mAdView,mAdContentView;

    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Loaded once in onCreate; show_custom_ads shows it only if loading has finished by then.
     */
    private InterstitialAd mInterstitialAd;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window, and it shows as blank
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_galleryview);

        // One Dialog object is kept for showPopupDialog so that its isShowing check sees the same
        // window each time.
        dialog = new Dialog(this);
        viewPager = findViewById(R.id.viewPager);
        sliderImg = new ArrayList<>();


        // The ad loads in the background while the gallery is in use; if it has not loaded when
        // the user leaves, show_custom_ads skips showing it.
        mInterstitialAd = new InterstitialAd(GalleryViewActivity.this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.gallery_fullscreen_id));

        AdRequest adRequestInterstital = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestInterstital);

        // These callbacks add nothing beyond the base listener, so load failures and openings have
        // no effect on the activity.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }


            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });






        // The result stored here decides, further down, whether the gallery request is made at
        // all.
        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        backicon = findViewById(R.id.backicon);

        normalfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont=Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        SharedPreferences sp = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        // Both branches read the same two extras, the gallery id and the title shown in the custom
        // action bar.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("id") != null) {
            newsid = getIntent().getExtras().getString("id");
            title = getIntent().getExtras().getString("tname");

        } else {
            title = getIntent().getExtras().getString("tname");
            newsid = getIntent().getExtras().getString("id");
        }

        // The custom title layout replaces the default action bar content, and its views (title,
        // settings, comment and back) are looked up from the activity.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.title_item);
        Titletext = findViewById(R.id.ttitle);
        bsetting=findViewById(R.id.bsetting) ;
        bsetting.setVisibility(View.GONE);
        commenticon = findViewById(R.id.commenticon);
        commenticon.setVisibility(View.GONE);
        back=findViewById(R.id.bback) ;

        // The on-screen back button takes the same path as the system back key, so both advance
        // the ad counter.
        back.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                show_custom_ads();

            }
        });


        // The "Userid" file holds the user state and ad settings; missing keys fall back to "1"
        // for the user fields and to an empty banner URL.
        SharedPreferences sps = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        UserActive = sps.getString("UserActive","1");
        UserID = sps.getString("UserID","1");
        bannerAdsUrl = sps.getString("banner_ad_url","");

        Log.e("newsidnxt",newsid);
        SharedPreferences prefs = getSharedPreferences(MyPREFEREN, Context.MODE_PRIVATE);
        String newsselect = prefs.getString("title", "0");

        SharedPreferences bok = getSharedPreferences("bookmark", Context.MODE_PRIVATE);

        Bookmark = bok.getString("value", "0");



        Titletext.setText(title);

        SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());


        // With an id of 42, for example, the request URL becomes path +
        // "cmd=GALLERY_IMAGES&id=42". The gallery is requested only once, here in onCreate.
        if (isInternetPresent) {
            newsurl = path+"cmd=GALLERY_IMAGES&id="+newsid ;

            Log.e("detailurl",newsurl);

            fetchNews(newsurl);



        }else {
            alertDialog();
        }

    }

    /**
     * Shows the slider's "extra" bundle value; concatenating with "" turns a missing value into
     * the text "null" instead of failing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Toast.makeText(this, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returning true makes the menu_main items appear in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Sends a GET to Url and checks the same header envelope as fetchNews. On success it parses
     * the data array but builds nothing from it, and it shows no progress dialog.
     */
    private void fetchbookmark(String Url) {

        RequestQueue queue = Volley.newRequestQueue(this);
        // A new queue is built for every call and stopped once its single request has finished, so
        // its worker threads do not stay alive.
        queue.addRequestFinishedListener(finished -> queue.stop());

        Log.e("url", Url);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                Url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                JSONObject json = null;
                // The literal reply "Did not work!" is handled like a failed connection.
                if (response != null
                        && (!response.equals("Did not work!"))) {

                    try {
                        json = new JSONObject(response);
                    } catch (JSONException e) {

                        e.printStackTrace();
                        // A reply that is not valid JSON becomes an empty object, so the header
                        // lookup below throws and is caught, and nothing else happens.
                        json = new JSONObject();
                    }
                    Log.e("responseresponse", response);
                    try
                    {
                        JSONArray array;

                        // getString returns the header as text whether the server sends a nested
                        // object or a JSON string, and that text is then parsed a second time.
                        String headerString = json.getString("header");
                        JSONObject head = new JSONObject(headerString);

                        String status = head.getString("resp_status");

                        String message = head.getString("description");

                        Log.e("description",message);


                        if (status.equalsIgnoreCase("S"))
                        {

                            String data = json.getString("data");
                            array = new JSONArray(data);


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(GalleryViewActivity.this,
                            "Error connection", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }

        }) {
        };

        // Adding request to request queue
        queue.add(strReq);
    }

    /**
     * Requests the gallery list and fills the pager. Each call builds its own RequestQueue. The
     * progress dialog is dismissed once the reply or the error has been handled; it is also
     * cancelable, so the user can close it earlier.
     */
    private void fetchNews(String Url) {

        // Each call gets its own queue, which stops once its only request has finished.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());

        // The progress dialog is created before the request is queued; every path of both
        // listeners dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Log.e("url", Url);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                Url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                JSONObject json = null;
                if (response != null
                        && (!response.equals("Did not work!"))) {

                    try {
                        json = new JSONObject(response);
                    } catch (JSONException e) {

                        e.printStackTrace();
                        json = new JSONObject();
                    }
                    Log.e("responseresponse", response);
                    try
                    {
                        JSONArray array;

                        String headerString = json.getString("header");
                        JSONObject head = new JSONObject(headerString);

                        String status = head.getString("resp_status");

                        String message = head.getString("description");

                        Log.e("description",message);


                        // Only the status "S" (any case) fills the pager; any other status leaves
                        // it empty.
                        if (status.equalsIgnoreCase("S"))
                        {

                            String data = json.getString("data");
                            array = new JSONArray(data);
                            // Every item must contain "image" and "gallery_title". A missing key
                            // throws at that item, which ends the loop: earlier items stay in
                            // sliderImg, but no adapter is set.
                            for (int i=0; i<array.length();i++)
                            {
                                news = new News() ;

                                JSONObject item = (JSONObject) array.get(i);

                                String gallery_img = item.getString("image");
                                String gallery_title = item.getString("gallery_title");


                                SliderUtils sliderUtils = new SliderUtils(gallery_img,gallery_title);
                                sliderImg.add(sliderUtils);
                            }

                            // The adapter is built only after all items have been added, so the
                            // pager shows the whole list at once.
                            viewPagerAdapter = new ViewPagerAdapter(sliderImg, GalleryViewActivity.this);
                            viewPager.setAdapter(viewPagerAdapter);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This sits after the try/catch, so the dialog also closes when parsing fails.
                    progressDialog.dismiss();

                } else {
                    Toast.makeText(GalleryViewActivity.this,
                            "Error connection", Toast.LENGTH_SHORT)
                            .show();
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

        // Adding request to request queue
        queue.add(strReq);
    }


    /**
     * Shown when no connection is reported at start. OK only closes the alert; the activity stays
     * open with an empty pager and does not retry.
     */
    private void alertDialog() {
        // Showing Alert Message
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setTitle("Info");
        dialog.setMessage(
                "Please Check Your Internet Connection and Try Again")
                .setCancelable(true).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = dialog.create();
        alert.show();
    }


    /**
     * Font size picker. It reads the saved size (default 14) into the seek bar and applies it to
     * des. Dragging resizes des as the bar moves, letting go below 18 snaps to 18, and OK saves
     * both the size and the text of des.
     */
    private void ShowDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService( LAYOUT_INFLATER_SERVICE );
        View layout2 = inflater.inflate(R.layout.activity_second, findViewById(R.id.lll));
        SeekBar seek = layout2.findViewById(R.id.seekBar1);
        float fontSize = getSharedPreferences("com.example.YourAppPackage", Context.MODE_PRIVATE).getFloat("fontsize", 14);
        seek.setProgress((int)fontSize);
        des.setTextSize(seek.getProgress());

        builder1.setTitle("Select fontsize ");
        builder1.setView(layout2);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress reported by the bar, so the release check can compare it
            // against the minimum.
            int pro = 14;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){

                this.pro =progress;
                des.setTextSize(this.pro);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Enforce a minimum size of 18
                if(pro<18){
                    pro =18;

                    // setProgress calls onProgressChanged again, which applies the size. For
                    // example, releasing at 12 sets pro to 18, moves the bar to 18 and sets des to
                    // 18.
                    seek.setProgress(pro);
                }
            }

        });

        builder1.setPositiveButton(
                "OK",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {

                        SharedPreferences preference=getSharedPreferences("com.example.YourAppPackage", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=preference.edit();
                        // The int progress is stored as a float (20 becomes 20.0f), and the reader
                        // above casts it back to int.
                        editor.putFloat(FONT_SIZE_KEY, seek.getProgress());
                        editor.putString(TEXT_VALUE_KEY,des.getText().toString());
                        // commit writes the values before the dialog closes.
                        editor.commit();
                        dialog.dismiss();

                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


    /**
     * Shows the image at Url in the shared dialog. The close icon stays hidden until the timer
     * ends, and touching outside does not dismiss the dialog. Closing it also finishes the
     * activity.
     */
    private void showPopupDialog(String Url) {

        View custom_layout = LayoutInflater.from(this).inflate(R.layout.ad_popup_layout, null);
        dialog.setContentView(custom_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        ImageView imageView = custom_layout.findViewById(R.id.popupImageView);

        try {

            // If Url cannot be parsed, the error is only logged and the dialog still opens,
            // without an image.
            URL url = new URL(Url);

            Glide.with(this)
                    .load(url)
                    .into(imageView);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        final ImageView closeImage = custom_layout.findViewById(R.id.closePopupImageView);
        closeImage.setVisibility(View.GONE);



        final TextView timerTextView = custom_layout.findViewById(R.id.adPopupTimerTextView);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {

               dialog.cancel();
                finish();

            }
        });

        // The total and the interval are both 1000 ms. Each tick shows the remaining milliseconds
        // divided by 1000 (whole seconds), and onFinish hides the label and reveals the close
        // icon.
        new CountDownTimer(1000, 1000) {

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

        // The check keeps a second call from showing the same dialog again while it is already
        // open.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    /**
     * Advances the "adVisibleCount" counter in the "Userid" file through 0, 1, 2, 3 and back to 0.
     * On the step that lands on 2 it shows the interstitial if one is loaded. It always finishes
     * the activity.
     */
    public void show_custom_ads(){

        SharedPreferences spss = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        String squareAdUrl = spss.getString("square_ad_url", "");


        int ads_count = spss.getInt("adVisibleCount", 0);
        int adscount = 0;

        // For example, a stored 3 becomes 0 and a stored 1 becomes 2. Any value of 3 or more
        // resets to 0, so a corrupted larger value also restarts the cycle.
        if (ads_count >= 3) {

            adscount = 0;
        }else{
            adscount = ads_count + 1;
        }


        SharedPreferences sp = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();

        Ed.putString("showad","NO");
        Ed.putInt("adVisibleCount", adscount);
        // The new count is written before finish, so the next exit continues the cycle.
        Ed.commit();


        // This is one exit in four. If the ad has not loaded on that turn, the turn is still used
        // up, because the counter has already been saved.
        if (adscount == 2) {

            if (mInterstitialAd.isLoaded()) {

                // if an Interstitial Ad is loaded then we are showing
                // the Ad over here using the show() method.
                mInterstitialAd.show();

            }
            // finish runs right after show, whether or not the ad appeared.
            finish();


        }else{

            finish();
        }



    }

    /**
     * The system back key goes through the same counter and finish path instead of the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {

        show_custom_ads();
    }


}
