/*
 * Shows the comment thread of one article and posts new comments to it. onCreate reads the user
 * id, the active flag and the display name from preferences, and takes the article id from the
 * intent. It then attaches an adapter over the shared commentlist and loads the list through
 * fetchcomments. The send button checks login and text before calling fetchaddcomment. A
 * successful reply clears the input and calls fetchcomments again with the stored listurl. Both
 * requests use the same API base, a one-off Volley queue and the progressDialog field, and both
 * read the status from the reply's header object.
 */
package com.ralmezo.magazines.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.BeanClass.CurrentNews;
import com.ralmezo.magazines.R;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the comments of the article passed as "artid" and lets a signed-in user post one. After a
 * post the list is loaded again.
 */
public class CommentActivity extends AppCompatActivity {
    TextView Titletext, record;
    Button Barchart, back, commentsend;
    EditText commentET;
    RecyclerView recyclerview;
    RecylcerAdapter recylcerAdapter;
    CurrentNews currentNews;
    ProgressDialog progressDialog;
    Typeface normalfont, semiboldfont, boldfont;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    /**
     * listurl is kept as a field so a successful post can reload the same list without rebuilding
     * the query.
     */
    String UserActive, UserID, User_name, artid, listurl;
    App_url url = new App_url();
    String path = url.mobileApiUrl();
    /**
     * Shared by reference with recylcerAdapter. fetchcomments changes this list in place and then
     * notifies the adapter, so replacing it with a new list would detach it from the screen.
     */
    ArrayList<CurrentNews> commentlist = new ArrayList<CurrentNews>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_comment);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.titleitem);
        Titletext = findViewById(R.id.ttitle);
        Barchart = findViewById(R.id.bbarchart);
        back = findViewById(R.id.bback);
        Titletext.setGravity(Gravity.START);
        Barchart.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Titletext.setText("Comments");

        record = findViewById(R.id.record);
        recyclerview = findViewById(R.id.commentrecycler);
        commentET = findViewById(R.id.commentET);
        commentsend = findViewById(R.id.commentsend);

        normalfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getAssets(), "font/notosansdisplaysemicondensedbold.ttf");
        Titletext.setTypeface(boldfont);
        record.setTypeface(semiboldfont);
        commentET.setTypeface(normalfont);
        commentsend.setTypeface(boldfont);

        SharedPreferences sharedPreferences = getSharedPreferences("Userid", Context.MODE_PRIVATE);
        // Posting needs UserActive to equal "y". When the key is absent it falls back to "1",
        // which fails that check and shows "Please login".
        UserActive = sharedPreferences.getString("UserActive", "1");
        UserID = sharedPreferences.getString("UserID", "1");
        // The display name comes from a separate "Feedback" preferences file, not from "Userid".
        SharedPreferences sharedPreferencesfeedback = getSharedPreferences("Feedback", Context.MODE_PRIVATE);
        User_name = sharedPreferencesfeedback.getString("User_name", "");

        // The launching intent must carry extras containing "artid"; getExtras() returns null when
        // there are none.
        artid = getIntent().getExtras().getString("artid");

        // The adapter is attached empty before the first request so that later
        // notifyDataSetChanged calls redraw it.
        recyclerview.setLayoutManager(new LinearLayoutManager(CommentActivity.this));
        recylcerAdapter = new RecylcerAdapter(commentlist);
        recyclerview.setAdapter(recylcerAdapter);

        // artid is percent-encoded, so an id such as "12 3" is sent as "12%203".
        listurl = path + "cmd=COMMENT_LIST&art_id=" + Uri.encode(artid);
        // The list is loaded here once, when the activity is created, and again after each
        // successful post.
        if (cd.isConnectingToInternet()) {
            fetchcomments(listurl);
        } else {
            showInfo("Please Check Your Internet Connection and Try Again");
        }

        commentsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before the text, so a signed-out user gets the toast even when
                // the field is empty.
                if (!UserActive.equals("y")) {
                    Toast.makeText(CommentActivity.this, "Please login", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text is trimmed before the check, so "   " becomes empty and is rejected.
                // The trimmed text is what gets sent.
                String Comment = commentET.getText().toString().trim();
                if (Comment.length() == 0) {
                    commentET.setError("Enter comment");
                    commentET.requestFocus();
                    return;
                }
                if (cd.isConnectingToInternet()) {
                    // Every value, including id and name, is percent-encoded. A comment "hi & bye"
                    // is sent as "hi%20%26%20bye".
                    String addurl = path + "cmd=ADD_COMMENT&art_id=" + Uri.encode(artid) + "&id=" + Uri.encode(UserID)
                            + "&name=" + Uri.encode(User_name) + "&comment=" + Uri.encode(Comment);
                    fetchaddcomment(addurl);
                } else {
                    showInfo("Please Check Your Internet Connection and Try Again");
                }
            }
        });
    }

    /**
     * Used by both connection checks and by fetchaddcomment's non-"S" branch. It only shows the
     * message, with an OK button that dismisses it.
     */
    private void showInfo(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CommentActivity.this);
        builder.setTitle("Info");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Replaces the list with the "S" rows. On "N" the list is emptied and the record view shows
     * the description.
     */
    private void fetchcomments(String urll) {
        // Each call gets its own queue, stopped once its request finishes. This spinner is
        // cancelable, so the user can dismiss it while the list loads.
        RequestQueue rq = Volley.newRequestQueue(this);
        rq.addRequestFinishedListener(finished -> rq.stop());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.e("url", urll);
        StringRequest sr = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("result12345", response);
                progressDialog.dismiss();
                if (response != null && !response.equals("Did not work!")) {
                    // The list is cleared before parsing, so an "N" reply, an unknown status or
                    // unparsable JSON all leave it empty.
                    commentlist.clear();
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONObject json = new JSONObject(obj.getString("header"));
                        String resp_status = json.getString("resp_status");
                        // Status matching ignores case. Only "S" and "N" change the record view;
                        // any other status leaves it as it was.
                        if (resp_status.equalsIgnoreCase("S")) {
                            record.setVisibility(View.GONE);
                            // data is read as a string and parsed again, so it may arrive as a
                            // JSON array or as text holding one.
                            JSONArray data = new JSONArray(obj.getString("data"));
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                // CurrentNews fields are reused: date holds the user name and
                                // art_sort_descr the comment text.
                                currentNews = new CurrentNews();
                                currentNews.setId(item.getString("comment_id"));
                                currentNews.setTitle(item.getString("user_name"));
                                currentNews.setArt_sort_descr(item.getString("comment"));
                                // Each row keeps comment_id, user_name, comment and time_hurs. The
                                // adapter reads title, art_sort_descr and time_hurs.
                                currentNews.setTime_hurs(item.getString("time_hurs"));
                                commentlist.add(currentNews);
                            }
                        } else if (resp_status.equalsIgnoreCase("N")) {
                            record.setVisibility(View.VISIBLE);
                            record.setText(json.getString("description"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This sits outside the try, so the adapter learns of the clear even when
                    // parsing fails part-way. If item 3 throws, rows 0 to 2 stay and are shown.
                    recylcerAdapter.notifyDataSetChanged();
                } else {
                    // The "Did not work!" body leaves the list untouched and only toasts
                    // "connection".
                    Toast.makeText(CommentActivity.this, "connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only log and dismiss the spinner; the list keeps its previous contents.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();
            }
        });
        rq.add(sr);
    }

    /**
     * On "S" the description is toasted, the field cleared and the list reloaded. On "N" the
     * description is shown in the "Info" dialog.
     */
    private void fetchaddcomment(String urll) {
        // The spinner is not cancelable. It blocks the screen until the reply or an error, so the
        // send button cannot be pressed again meanwhile.
        RequestQueue rq = Volley.newRequestQueue(this);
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
                // The spinner is dismissed before parsing, so the reload started below puts its
                // own new spinner into the progressDialog field.
                progressDialog.dismiss();
                if (response != null && !response.equals("Did not work!")) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONObject json = new JSONObject(obj.getString("header"));
                        String resp_status = json.getString("resp_status");
                        String description = json.getString("description");
                        Log.e("description", description);
                        // On "S" in any case, the field is emptied and the list is fetched again,
                        // so the new comment appears only if COMMENT_LIST returns it. Any other
                        // status, not only "N", goes to the dialog.
                        if (resp_status.equalsIgnoreCase("S")) {
                            Toast.makeText(CommentActivity.this, description, Toast.LENGTH_SHORT).show();
                            commentET.setText("");
                            fetchcomments(listurl);
                        } else {
                            showInfo(description);
                        }
                    } catch (JSONException e) {
                        // A malformed reply shows nothing, and the typed comment stays in the
                        // field.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(CommentActivity.this, "connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed post only logs and dismisses the spinner. The text remains so it can be
                // sent again.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();
            }
        });
        rq.add(sr);
    }

    /**
     * Holds the reference it is given rather than a copy. That is how clears and additions to
     * commentlist reach the screen after notifyDataSetChanged.
     */
    private class RecylcerAdapter extends RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {
        /**
         * This initial list is discarded as soon as the constructor assigns the argument.
         */
        ArrayList<CurrentNews> barList = new ArrayList<CurrentNews>();

        public RecylcerAdapter(ArrayList<CurrentNews> barList) {
            this.barList = barList;
        }

        @Override
        public RecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecylcerAdapter.ViewHolder holder, int position) {
            // Fonts are the activity's fields, loaded in onCreate before this adapter is created,
            // and they are applied on every bind.
            holder.commentname.setTypeface(boldfont);
            holder.commenttext.setTypeface(normalfont);
            holder.commenttime.setTypeface(semiboldfont);
            // Name, text and time come from title, art_sort_descr and time_hurs, the fields
            // fetchcomments fills.
            holder.commentname.setText(barList.get(position).getTitle());
            holder.commenttext.setText(barList.get(position).getArt_sort_descr());
            holder.commenttime.setText(barList.get(position).getTime_hurs());
        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView commentname, commenttext, commenttime;

            /**
             * Views are looked up once per inflated comment_item and reused each time the row is
             * rebound.
             */
            public ViewHolder(View v) {
                super(v);
                commentname = v.findViewById(R.id.commentname);
                commenttext = v.findViewById(R.id.commenttext);
                commenttime = v.findViewById(R.id.commenttime);
            }
        }
    }
}
