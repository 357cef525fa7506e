/*
 * Loads the poll of the day for the stored user and lets them pick one of up to four answers.
 * onCreateView builds the request URL from the mobile API path and the saved user id. When a
 * connection is present, fetchView fetches it with Volley, parses the header and data, fills the
 * question, options and image, and records the poll id in preferences. Tapping an option
 * highlights it, saves its letter a to d in preferences and opens PollofdayActivity with that
 * letter. The nested adapter binds a list of polls into poll_item rows.
 */
package com.ralmezo.magazines;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ralmezo.magazines.Activity.PollofdayActivity;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.BeanClass.Polling;
import com.ralmezo.magazines.BeanClass.Subscription;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollofdayFragment extends Fragment {

    public static final String MyPREFERENCES = "Poll";
    ProgressDialog progressDialog;
    /**
     * Filled by fetchView with one Polling per element of the response's data array, appended in
     * the order received.
     */
    ArrayList<Polling> catlist = new ArrayList<Polling>();
    Polling polling;
    App_url url = new App_url();
    /**
     * Base of the API address; the command and user id are concatenated straight onto it.
     */
    String path = url.mobileApiUrl();
    ArrayList<Subscription> cat1list = new ArrayList<Subscription>();
    Subscription subscription;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    RecylcerAdapter recylcerAdapter;
    Typeface normalfont, semiboldfont, boldfont;
    RecyclerView recyclerviewpoll;
    LinearLayout imgg;
    Magazines magazines;
    ImageView pImage;
    TextView Qus, Opt1, Opt2, Opt3, Opt4;
    String viewurl;
    String UserActive, UserID;
    /**
     * Letter of the chosen answer, a to d, set by the option listeners; null until an option is
     * tapped on this instance.
     */
    String Options;

    Button back, Barchart, subnow, notnow;

    String pol_id;

    TextView Titletext;

    public PollofdayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pollofday, container, false);

        Qus = view.findViewById(R.id.fpollqus);
        Opt1 = view.findViewById(R.id.fpollopt1);
        Opt2 = view.findViewById(R.id.fpollopt2);
        Opt3 = view.findViewById(R.id.fpollopt3);
        Opt4 = view.findViewById(R.id.fpollopt4);
        pImage = view.findViewById(R.id.pollImage);

        // The connection is checked once here; without one, no request is sent and only the info
        // dialog appears, with no retry.
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        normalfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensed.ttf");
        semiboldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedsemibold.ttf");
        boldfont = Typeface.createFromAsset(getActivity().getAssets(), "font/notosansdisplaysemicondensedbold.ttf");

        // Missing entries fall back to "1", so with no saved user id the request asks for id=1.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Userid", 0);
        UserActive = sharedPreferences.getString("UserActive", "1");
        this.UserID = sharedPreferences.getString("UserID", "1");

        // Example: a path P and UserID 42 give P + "cmd=POLL_LIST&id=42".
        viewurl = path + "cmd=POLL_LIST" + "&" + "id=" + this.UserID;
        if (isInternetPresent) {
            fetchView(viewurl);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Info");
            alertDialog.setMessage("Please Check Your Internet Connection and Try Again");
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }

        // Fonts are applied straight away, while the texts themselves only arrive later in the
        // asynchronous response.
        Qus.setTypeface(boldfont);
        Opt1.setTypeface(boldfont);
        Opt2.setTypeface(boldfont);
        Opt3.setTypeface(boldfont);
        Opt4.setTypeface(boldfont);

        for (int i = 0; i < catlist.size(); i++) {
            pol_id = catlist.get(i).getPol_id();
        }

        // Each of the four option listeners follows the same steps with its own letter. It marks
        // itself with optionsel and the others with option. It starts PollofdayActivity carrying
        // the letter as the Options extra. Then it commits the letter under Options in the Options
        // preferences file.
        Opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Options = "a";
                Opt1.setBackgroundResource(R.color.optionsel);
                Opt2.setBackgroundResource(R.color.option);
                Opt3.setBackgroundResource(R.color.option);
                Opt4.setBackgroundResource(R.color.option);
                Intent intent = new Intent(getActivity(), PollofdayActivity.class);
                intent.putExtra("Options", Options);
                startActivity(intent);


                // commit writes synchronously, so the letter is stored before this handler
                // returns.
                SharedPreferences pref = getActivity().getSharedPreferences("Options", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("Options", Options);
                editor.commit();

            }
        });


        // Same steps as Opt1, with the letter b.
        Opt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Options = "b";
                Opt2.setBackgroundResource(R.color.optionsel);
                Opt1.setBackgroundResource(R.color.option);
                Opt3.setBackgroundResource(R.color.option);
                Opt4.setBackgroundResource(R.color.option);
                Intent intent = new Intent(getActivity(), PollofdayActivity.class);
                intent.putExtra("Options", Options);
                startActivity(intent);

                SharedPreferences pref = getActivity().getSharedPreferences("Options", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("Options", Options);
                editor.commit();
            }
        });

        // Same steps as Opt1, with the letter c.
        Opt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Options = "c";

                Opt3.setBackgroundResource(R.color.optionsel);
                Opt2.setBackgroundResource(R.color.option);
                Opt1.setBackgroundResource(R.color.option);
                Opt4.setBackgroundResource(R.color.option);
                Intent intent = new Intent(getActivity(), PollofdayActivity.class);
                intent.putExtra("Options", Options);
                startActivity(intent);

                SharedPreferences pref = getActivity().getSharedPreferences("Options", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("Options", Options);
                editor.commit();
            }
        });


        // Same steps as Opt1, with the letter d.
        Opt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Options = "d";
                Opt4.setBackgroundResource(R.color.optionsel);
                Opt2.setBackgroundResource(R.color.option);
                Opt1.setBackgroundResource(R.color.option);
                Opt3.setBackgroundResource(R.color.option);
                Intent intent = new Intent(getActivity(), PollofdayActivity.class);
                intent.putExtra("Options", Options);
                startActivity(intent);

                SharedPreferences pref = getActivity().getSharedPreferences("Options", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("Options", Options);
                editor.commit();
            }
        });

        // This runs at view creation, before any tap in this view. Options still holds the value
        // from earlier clicks on this instance, or null. A null string makes the editor remove the
        // key.
        SharedPreferences pref = getActivity().getSharedPreferences("Options", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Options", Options);
        editor.commit();
        return view;
    }

    /**
     * Sends one GET for url on a fresh request queue. A cancelable Loading dialog stays up until
     * the response or error handler dismisses it.
     */
    private void fetchView(String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Stops this queue's worker threads once its only request finishes, so each call leaves no
        // queue running.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fragment may have been detached while the request was in flight; without an
                // activity, the views and preferences below can't be used.
                if (getActivity() == null) {
                    return;
                }
                Log.e("result12345", response);
                JSONObject jobj;
                // A null body or the literal text Did not work! is treated like a failed
                // connection, and only shows a toast.
                if (response != null && !response.equals("Did not work!")) {
                    jobj = null;
                    try {
                        // If the body is not valid JSON, handling ends after the dialog is closed.
                        jobj = new JSONObject(response);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        progressDialog.dismiss();
                        return;
                    }
                    Log.e("responseresponse", response);
                    try {
                        // getString returns the header's JSON text whether the server sends it as
                        // a nested object or as a string, so it can be parsed again either way;
                        // data is read the same way below.
                        String header = jobj.getString("header");
                        JSONObject head = new JSONObject(header);
                        String resp_status = head.getString("resp_status");
                        String description = head.getString("description");


                        // A missing description or polling_status key throws before this point,
                        // which skips the data parsing below. The catch still lets the dialog
                        // close.
                        String pllstatus = head.getString("polling_status");
                        // An S polling status opens PollofdayActivity with no Options extra,
                        // whatever resp_status says.
                        if (pllstatus.equalsIgnoreCase("S")) {
                            Intent intent = new Intent(getActivity(), PollofdayActivity.class);
                            startActivity(intent);
                        }


                        Log.e("description", description);
                        // Only an S response status leads to reading the data array; any other
                        // status leaves the views at their layout defaults.
                        if (resp_status.equalsIgnoreCase("S")) {
                            String data = jobj.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            // Every element needs all eight pol_ keys. A missing one throws and
                            // ends the loop, keeping the entries already added.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                polling = new Polling();
                                JSONObject j = (JSONObject) jsonArray.get(i);
                                polling.setPol_id(j.getString("pol_id"));
                                polling.setPol_date(j.getString("pol_date"));
                                polling.setPol_title(j.getString("pol_title"));
                                polling.setPol_image(j.getString("pol_image"));
                                polling.setPol_option1(j.getString("pol_option1"));
                                polling.setPol_option2(j.getString("pol_option2"));
                                polling.setPol_option3(j.getString("pol_option3"));
                                polling.setPol_option4(j.getString("pol_option4"));
                                catlist.add(polling);
                            }

                            // The same views are overwritten for each entry, so with several polls
                            // the question, options and stored Poll_id end up from the last one.
                            for (int i = 0; i < catlist.size(); i++) {
                                Qus.setText(catlist.get(i).getPol_title());
                                // Hide options that are empty
                                if (catlist.get(i).getPol_option1().equalsIgnoreCase("")) {
                                    Opt1.setVisibility(View.GONE);
                                } else if (!catlist.get(i).getPol_option1().equalsIgnoreCase("")) {
                                    Opt1.setText(catlist.get(i).getPol_option1());
                                }

                                if (catlist.get(i).getPol_option2().equalsIgnoreCase("")) {
                                    Opt2.setVisibility(View.GONE);
                                } else if (!catlist.get(i).getPol_option2().equalsIgnoreCase("")) {
                                    Opt2.setText(catlist.get(i).getPol_option2());
                                }

                                if (catlist.get(i).getPol_option3().equalsIgnoreCase("")) {
                                    Opt3.setVisibility(View.GONE);
                                } else if (!catlist.get(i).getPol_option3().equalsIgnoreCase("")) {
                                    Opt3.setText(catlist.get(i).getPol_option3());
                                }

                                if (catlist.get(i).getPol_option4().equalsIgnoreCase("")) {
                                    Opt4.setVisibility(View.GONE);
                                } else if (!catlist.get(i).getPol_option4().equalsIgnoreCase("")) {
                                    Opt4.setText(catlist.get(i).getPol_option4());
                                }

                                // The image always comes from the first entry. A malformed address
                                // makes new URL throw, and the empty catch leaves pImage as it
                                // was.
                                URL url = null;
                                try {

                                    url = new URL(catlist.get(0).getPol_image());
                                    Glide.with(getActivity())
                                            .load(url)
                                            .placeholder(R.drawable.noimagebig)
                                            .error(R.drawable.noimagebig)
                                            .into(pImage);
                                } catch (Exception e) {
                                }


                                // Saves the poll id under Poll_id in the Pollid preferences file,
                                // so it outlives this response.
                                SharedPreferences pref = getActivity().getSharedPreferences("Pollid", 0);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("Poll_id", catlist.get(i).getPol_id());
                                editor.commit();

                            }
                        }


                    } catch (JSONException e) {
                        // JSON errors are printed and then fall through to dismissing the dialog.
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Error connection", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged and the dialog dismissed, and the views keep
                // their layout defaults.
                Log.e("ERROR", "Error : " + error.getMessage());
                progressDialog.dismiss();
            }
        }) {

        };
        requestQueue.add(stringRequest);
    }

    /**
     * Binds each Polling in barList to a poll_item row, setting the question and the four option
     * texts in the bold font.
     */
    private class RecylcerAdapter extends RecyclerView.Adapter<RecylcerAdapter.ViewHolder> {
        ArrayList<Polling> barList = new ArrayList<Polling>();

        public RecylcerAdapter(ArrayList<Polling> barList) {
            // Keeps the list it is given rather than a copy of it.
            this.barList = barList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            holder.Qus.setTypeface(boldfont);
            holder.Opt1.setTypeface(boldfont);
            holder.Opt2.setTypeface(boldfont);
            holder.Opt3.setTypeface(boldfont);
            holder.Opt4.setTypeface(boldfont);
            holder.Qus.setText(barList.get(position).getPol_title());
            holder.Opt1.setText(barList.get(position).getPol_option1());
            holder.Opt2.setText(barList.get(position).getPol_option2());
            holder.Opt3.setText(barList.get(position).getPol_option3());
            holder.Opt4.setText(barList.get(position).getPol_option4());
        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so RecyclerView
            // never hands a holder from one position to another.
            return position;
        }

        /**
         * Holds the five text views of one poll_item row, looked up once when the row is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView Qus, Opt1, Opt2, Opt3, Opt4;

            public ViewHolder(View view) {
                super(view);
                Qus = view.findViewById(R.id.qus);
                Opt1 = view.findViewById(R.id.opt1);
                Opt2 = view.findViewById(R.id.opt2);
                Opt3 = view.findViewById(R.id.opt3);
                Opt4 = view.findViewById(R.id.opt4);
            }
        }
    }

}
