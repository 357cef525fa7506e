/*
 * Shows a screen of up to seven horizontal rows of magazine covers, each with its publish date
 * under the cover. When the view is created it checks connectivity once. If online, it sends seven
 * GET requests to the same magazine-list address, and each fetchdate method reads its own slot of
 * the reply's data array, refills one static list and binds a new adapter to its RecyclerView; if
 * offline, it shows an info dialog instead. The seven adapters repeat one pattern: set the date
 * text and load the cover through Glide. The link views that get click handlers open
 * SubMagazineActivity with a key string.
 */
package com.ralmezo.magazines;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralmezo.magazines.Activity.SubMagazineActivity;
import com.ralmezo.magazines.BeanClass.CurrentNews;
import com.ralmezo.magazines.BeanClass.Magazines;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static lists below belong to the class, not to one fragment instance, so every instance
 * fills and reads the same lists; a reply handled by one instance clears what another had parsed.
 */
public class MostpopularFragment extends Fragment {
    /**
     * Adapter for the first row; fetchdate replaces it with a new instance on each reply.
     */
    VikAdapter vikAdapter;
    RecyclerView recyclerViewcat;

    /**
     * Each of vikAdapter1 to vikAdapter4 serves the row one higher than its number (vikAdapter4
     * feeds row five), while vikAdapter6 and vikAdapter7 serve rows six and seven.
     */
    VikAdapter1 vikAdapter1;
    VikAdapter2 vikAdapter2;
    VikAdapter3 vikAdapter3;
    VikAdapter4 vikAdapter4;
    VikAdapter6 vikAdapter6;
    VikAdapter7 vikAdapter7;

    public static ArrayList<CurrentNews> magadatelist = new ArrayList<>();
    /**
     * Scratch reference shared by every response listener; each loop iteration assigns a new
     * Magazines before filling it, so the list entries stay distinct objects even though this
     * field is shared.
     */
    Magazines magazines;
    CurrentNews currentNews;
      public static ArrayList<String> Booklist=new ArrayList<>();

    /**
     * Backing lists for the seven rows in order, from cat1list for recyclerViewcat to cat7list for
     * recyclerview7. Each is cleared and refilled only by its own response listener, and the
     * adapter keeps a reference to the list itself, so the row shows the list's current contents.
     */
    public static ArrayList<Magazines> cat1list = new ArrayList<>();
    public static ArrayList<Magazines> cat2list = new ArrayList<>();
    public static ArrayList<Magazines> cat3list = new ArrayList<>();
    public static ArrayList<Magazines> cat4list = new ArrayList<>();
    public static ArrayList<Magazines> cat5list = new ArrayList<>();
    public static ArrayList<Magazines> cat6list = new ArrayList<>();
    public static ArrayList<Magazines> cat7list = new ArrayList<>();

    /**
     * Created in onCreateView; isInternetPresent records its single answer there, and nothing
     * checks again later.
     */
    private ConnectionDetector cd;
    boolean isInternetPresent;
    /**
     * Set by a link's click handler just before it goes into the intent, so it holds only the last
     * key sent.
     */
    String keyvalue;

    /**
     * Rows two to seven, bound in onCreateView but given a layout manager and adapter only when
     * their reply arrives, so each stays empty until then.
     */
    RecyclerView recyclerViewcat2, recyclerViewcat3,recyclerViewcat4,recyclerViewcat5,recyclerview6,recyclerview7;
    /**
     * Link views bound in onCreateView; the ones given click handlers there open
     * SubMagazineActivity.
     */
    TextView tmore1,more2,more3,more4,more5,more6,more7;

/**
 * Full request address, assigned in onCreateView before any request is sent; the response
 * listeners parse only while it is non-null.
 */
String JSON_URL;

    /**
     * Built during field initialisation, so path is fixed when the fragment object is constructed.
     * This url field is shadowed by the url parameter of each fetchdate method and by the local
     * URL in each adapter.
     */
    App_url url = new App_url();
    String path = url.mobileApiUrl();


    /**
     * Inflates the layout, binds all views, then either starts the seven requests or shows the
     * offline dialog, and finally wires the link handlers. The requests are asynchronous, so this
     * returns before any row has data; rows fill in as replies arrive, in whatever order they
     * finish.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mostpopular, container, false);

        recyclerViewcat  = view.findViewById(R.id.recyclerview1);

        recyclerViewcat2 = view.findViewById(R.id.recyclerview2);
        recyclerViewcat3 = view.findViewById(R.id.recyclerview3);
        recyclerViewcat4 = view.findViewById(R.id.recyclerview4);
        recyclerViewcat5 = view.findViewById(R.id.recyclerview5);
        recyclerview6 = view.findViewById(R.id.recyclerview6);
        recyclerview7 = view.findViewById(R.id.recyclerview7);

        tmore1 = view.findViewById(R.id.tmore1);
        more2 = view.findViewById(R.id.more2);
        more3=view.findViewById(R.id.more3);
        more4=view.findViewById(R.id.more4);
        more5=view.findViewById(R.id.more5);
        more6=view.findViewById(R.id.more6);
        more7=view.findViewById(R.id.more7);

        // The connectivity check runs only here, so a screen opened offline stays empty until the
        // view is created again.
        cd= new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent=cd.isConnectingToInternet();

        // All seven requests use this same address and differ only in which slot of the reply's
        // data array they read; for example, fetchdate reads slot 0 and fetchdate7 reads slot 6.
        JSON_URL = path+"cmd=MAGAZINE_TYPE_LIST";

        // Each call sends its own request for this address, so seven separate replies arrive, and
        // each listener reads only its slot.
        if(isInternetPresent){
            fetchdate(JSON_URL);
            fetchdate1(JSON_URL);
            fetchdate2(JSON_URL);
            fetchdate3(JSON_URL);
            fetchdate4(JSON_URL);
            // Slot 5 is read by fetchdate6 and slot 6 by fetchdate7.
            fetchdate6(JSON_URL);
            fetchdate7(JSON_URL);
        }else{
            // Reached only when the check failed; no request is sent in this branch, so every row
            // stays empty.
            final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle("Info");
            alert.setMessage("Please Check Your Internet Connection and Try Again");
            alert.setCancelable(true);
            // Dismissing only closes the dialog; it does not repeat the check or send the
            // requests.
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
        }

        // Each link handler stores its key in keyvalue and passes it under the extra name key, so
        // the opened screen receives the key string of the tapped link.
        tmore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyvalue="Kumudam";
                Intent intent = new Intent( getActivity(), SubMagazineActivity.class);
                intent.putExtra("key",keyvalue);
                startActivity(intent);
            }
        });

        // Same pattern as the first link; the handlers differ only in the string they send.
        more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyvalue="Reporter";
                Intent intent = new Intent( getActivity(), SubMagazineActivity.class);
                intent.putExtra("key",keyvalue);
                startActivity(intent);
            }
        });
        more3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyvalue="Jothidam";
                Intent intent = new Intent( getActivity(), SubMagazineActivity.class);
                intent.putExtra("key",keyvalue);
                startActivity(intent);
            }
        });
        more4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyvalue="Bakthi";
                Intent intent = new Intent( getActivity(), SubMagazineActivity.class);
                intent.putExtra("key",keyvalue);
                startActivity(intent);
            }
        });
        more5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyvalue="Snegiti";
                Intent intent = new Intent( getActivity(), SubMagazineActivity.class);
                intent.putExtra("key",keyvalue);
                startActivity(intent);
            }
        });



        return view;
    }

    /**
     * Loads the first row: requests url, takes slot 0 of the reply's data array and shows up to
     * its first six entries in recyclerViewcat. Unlike the other rows, it also clears the recycled
     * view pool after setting the adapter, so no holder cached from an earlier binding is reused
     * for the new one.
     */
    private void fetchdate(String url) {
        // Volley delivers both onResponse and onErrorResponse on the main thread, so the callbacks
        // can touch the RecyclerViews directly. Each response listener returns at once when the
        // fragment is no longer attached, because getActivity() is read inside it.
        StringRequest stringrequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                // Cleared first so a repeated reply replaces the row's entries instead of
                // appending to them; because the list is static, this also drops entries parsed by
                // another instance.
                cat1list.clear();
                try {

                    // Logs the whole reply body at error level on every response.
                    Log.e("result", response);
                    if(JSON_URL!=null) {
                        // Expected shape: an object whose data array holds one element per row,
                        // each element being the text of a JSON array of magazine objects. A
                        // missing data key throws JSONException, which is caught below and leaves
                        // the list empty.
                        JSONObject object = new JSONObject(response);
                        JSONArray data = object.getJSONArray("data");
                        // Slot 0 is read as text and parsed again as an array; getString yields
                        // the element's text whether the slot holds a string or a nested array.
                        JSONArray jsonarray = new JSONArray(data.getString(0));
                        // i runs from 0 to 5 inclusive, so at most six covers are shown. With ten
                        // entries, entries 6 to 9 are skipped; with four entries, get(4) throws
                        // JSONException, which ends the loop with four items already added.
                        for (int i = 0; i <=5 ; i++) {
                            magazines = new Magazines();
                            JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                            // Each getString throws JSONException if its key is absent; the
                            // half-filled Magazines is then never added, and no later entries are
                            // read.
                            magazines.setMaga_id(jsonObject.getString("maga_id"));
                            magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                            magazines.setMaga_publish_date(jsonObject.getString("maga_publish_date"));
                            cat1list.add(magazines);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A new horizontal layout manager is set on each reply, and replacing the manager
                // resets the row's scroll position to the start.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerViewcat.setLayoutManager(linearLayoutManager);
                // The adapter keeps the static list itself, not a copy, so later changes to
                // cat1list appear in this row once it is notified.
                vikAdapter = new VikAdapter(cat1list);
                recyclerViewcat.setAdapter(vikAdapter);
                // Discards holders cached from the previous adapter; this adapter does not
                // override getItemViewType, so all its holders share view type 0 and could
                // otherwise be picked up for new data.
                recyclerViewcat.getRecycledViewPool().clear();
                vikAdapter.notifyDataSetChanged();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The row keeps no layout manager or adapter and stays
                // blank, and the list keeps its previous contents because clear runs only on the
                // success path.
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {};

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Volley.newRequestQueue starts a fresh queue with its own worker threads for this single
        // request; the finished listener stops that queue once the request completes, whether it
        // succeeded or failed, so its threads do not outlive the request.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        //adding the string request to request queue
        requestQueue.add(stringrequest);
    }
    /**
     * Second row: same flow as fetchdate, but reads slot 1 into cat2list and binds VikAdapter1 to
     * recyclerViewcat2. It does not clear the recycled pool; VikAdapter1 gives every position its
     * own view type, so holders are not shared between positions.
     */
    private void fetchdate1(String url) {
        StringRequest stringrequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                cat2list.clear();
                try {

                    Log.e("result", response);
                    if(JSON_URL!=null) {
                        JSONObject object = new JSONObject(response);
                        JSONArray data = object.getJSONArray("data");
                        // A reply whose data array has only one slot makes getString(1) throw
                        // JSONException, leaving this row empty.
                        JSONArray jsonarray = new JSONArray(data.getString(1));
                        // Same six-entry cap as the first row.
                        for (int i = 0; i <= 5; i++) {
                            magazines = new Magazines();
                            JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                            magazines.setMaga_id(jsonObject.getString("maga_id"));
                            magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                            magazines.setMaga_publish_date(jsonObject.getString("maga_publish_date"));
                            cat2list.add(magazines);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerViewcat2.setLayoutManager(linearLayoutManager);
                // Declares that the row's size does not depend on adapter contents, letting
                // RecyclerView skip a full relayout when items change.
                recyclerViewcat2.setHasFixedSize(true);
                vikAdapter1 = new VikAdapter1(cat2list);
                recyclerViewcat2.setAdapter(vikAdapter1);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {};

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        //adding the string request to request queue
        requestQueue.add(stringrequest);
    }
    /**
     * Third row: reads slot 2 into cat3list and shows it through VikAdapter2 in recyclerViewcat3;
     * otherwise the same as fetchdate1.
     */
    private void fetchdate2(String url) {
        StringRequest stringrequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                cat3list.clear();
                try {
                    Log.e("result", response);
                    if(JSON_URL!=null) {
                        JSONObject object = new JSONObject(response);
                        JSONArray data = object.getJSONArray("data");
                        // Slot 2 is the third element of data; for example, with seven slots it
                        // sits between the slots read by fetchdate1 and fetchdate3.
                        JSONArray jsonarray = new JSONArray(data.getString(2));
                        for (int i = 0; i <= 5; i++) {
                            magazines = new Magazines();
                            JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                            magazines.setMaga_id(jsonObject.getString("maga_id"));
                            magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                            magazines.setMaga_publish_date(jsonObject.getString("maga_publish_date"));
                            cat3list.add(magazines);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerViewcat3.setLayoutManager(linearLayoutManager);
                recyclerViewcat3.setHasFixedSize(true);
                vikAdapter2 = new VikAdapter2(cat3list);
                recyclerViewcat3.setAdapter(vikAdapter2);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {};

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        //adding the string request to request queue
        requestQueue.add(stringrequest);
    }
    /**
     * Fourth row: reads slot 3 into cat4list and shows it through VikAdapter3 in recyclerViewcat4,
     * with the same six-entry cap.
     */
    private void fetchdate3(String url) {
        StringRequest stringrequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                cat4list.clear();
                try {
                    Log.e("result", response);
                    if(JSON_URL!=null) {
                        JSONObject object = new JSONObject(response);
                        JSONArray data = object.getJSONArray("data");
                        // Slot 3 of data, read as text and parsed again, the same way fetchdate
                        // reads slot 0.
                        JSONArray jsonarray = new JSONArray(data.getString(3));
                        for (int i = 0; i <= 5; i++) {
                            magazines = new Magazines();
                            JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                            magazines.setMaga_id(jsonObject.getString("maga_id"));
                            magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                            magazines.setMaga_publish_date(jsonObject.getString("maga_publish_date"));
                            cat4list.add(magazines);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerViewcat4.setLayoutManager(linearLayoutManager);
                recyclerViewcat4.setHasFixedSize(true);
                vikAdapter3 = new VikAdapter3(cat4list);
                recyclerViewcat4.setAdapter(vikAdapter3);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {};

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        //adding the string request to request queue
        requestQueue.add(stringrequest);
    }
    /**
     * Fifth row: reads slot 4 into cat5list and shows it through VikAdapter4 in recyclerViewcat5.
     */
    private void fetchdate4(String url) {
        StringRequest stringrequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                cat5list.clear();
                try {

                    Log.e("result", response);
                    if(JSON_URL!=null) {
                        JSONObject object = new JSONObject(response);
                        JSONArray data = object.getJSONArray("data");
                        // Any parse error from here on leaves cat5list holding only what was added
                        // before it, since the list was cleared just above.
                        JSONArray jsonarray = new JSONArray(data.getString(4));
                        for (int i = 0; i <=5 ; i++) {
                            magazines = new Magazines();
                            JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                            magazines.setMaga_id(jsonObject.getString("maga_id"));
                            magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                            magazines.setMaga_publish_date(jsonObject.getString("maga_publish_date"));
                            cat5list.add(magazines);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerViewcat5.setLayoutManager(linearLayoutManager);
                recyclerViewcat5.setHasFixedSize(true);
                vikAdapter4 = new VikAdapter4(cat5list);
                recyclerViewcat5.setAdapter(vikAdapter4);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {};

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        //adding the string request to request queue
        requestQueue.add(stringrequest);
    }
    /**
     * Sixth row: reads slot 5 into cat6list and shows it through VikAdapter6 in recyclerview6.
     * Unlike the other rows, it parses every entry of its slot rather than at most six.
     */
    private void fetchdate6(String url) {
        StringRequest stringrequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                cat6list.clear();
                try {

                    Log.e("result", response);
                    if(JSON_URL!=null) {
                        JSONObject object = new JSONObject(response);
                        JSONArray data = object.getJSONArray("data");
                        JSONArray jsonarray = new JSONArray(data.getString(5));
                        // Bounded by the array length, so an array of three entries gives three
                        // covers and an empty array gives an empty row, with no exception for a
                        // short list.
                        for (int i = 0; i <jsonarray.length(); i++) {
                            magazines = new Magazines();
                            JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                            magazines.setMaga_id(jsonObject.getString("maga_id"));
                            magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                            magazines.setMaga_publish_date(jsonObject.getString("maga_publish_date"));
                            cat6list.add(magazines);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerview6.setLayoutManager(linearLayoutManager);
                recyclerview6.setHasFixedSize(true);
                vikAdapter6 = new VikAdapter6(cat6list);
                recyclerview6.setAdapter(vikAdapter6);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {};

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        //adding the string request to request queue
        requestQueue.add(stringrequest);
    }
    /**
     * Seventh row: reads slot 6 into cat7list and shows it through VikAdapter7 in recyclerview7,
     * capped at six entries like rows one to five.
     */
    private void fetchdate7(String url) {
        StringRequest stringrequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (getActivity() == null) {
                    return;
                }
                cat7list.clear();
                try {

                    Log.e("result", response);
                    if(JSON_URL!=null) {
                        JSONObject object = new JSONObject(response);
                        JSONArray data = object.getJSONArray("data");
                        // Slot 6 is the highest slot any of these methods reads; a data array with
                        // six or fewer slots throws here and leaves the row empty.
                        JSONArray jsonarray = new JSONArray(data.getString(6));
                        for (int i = 0; i <=5 ; i++) {
                            magazines = new Magazines();
                            JSONObject jsonObject = (JSONObject) jsonarray.get(i);
                            magazines.setMaga_id(jsonObject.getString("maga_id"));
                            magazines.setMaga_cover_photo(jsonObject.getString("maga_cover_photo"));
                            magazines.setMaga_publish_date(jsonObject.getString("maga_publish_date"));
                            cat7list.add(magazines);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerview7.setLayoutManager(linearLayoutManager);
                recyclerview7.setHasFixedSize(true);
                vikAdapter7 = new VikAdapter7(cat7list);
                recyclerview7.setAdapter(vikAdapter7);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        }) {};

        //creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());

        //adding the string request to request queue
        requestQueue.add(stringrequest);
    }

    /**
     * Binds the seventh row; each item shows one magazine's publish date and cover. VikAdapter6
     * and VikAdapter4 below are the same code for their rows, and VikAdapter1 to VikAdapter3
     * differ mainly in field and holder names.
     */
    private class VikAdapter7 extends RecyclerView.Adapter<VikAdapter7.ImageViewHolder> {

        private ArrayList<Magazines> viklist = new ArrayList<>();
        private int[] images;
        public Context mcontext;

        /**
         * Keeps the caller's list reference and discards the default list, so the item count
         * follows that list's size at layout time.
         */
        public VikAdapter7(ArrayList<Magazines> viklist) {
            this.viklist = viklist;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // attachToRoot is false because RecyclerView adds the item view itself; parent is
            // passed so the item's layout params are resolved against it.
            View photoView = inflater.inflate(R.layout.mostpopular_item, parent, false);

            return new ImageViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

            // Position indexes the backing list; it is in range because getItemCount reports that
            // same list's size.
            holder.vikle.setText(viklist.get(position).getMaga_publish_date());
            // Logs each bound date at error level, once per bind, including rebinds while
            // scrolling.
            Log.e("lastitem", viklist.get(position).getMaga_publish_date());
            // String.valueOf turns a null cover value into the text null, which new URL rejects,
            // so url then stays null.
            final String sName = String.valueOf(viklist.get(position).getMaga_cover_photo());
            URL url = null;
            try {
                // A malformed address is only printed; url stays null, and that null is still
                // passed to Glide.
                url = new URL(sName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Glide ties the load to the activity's lifecycle. With DiskCacheStrategy.NONE it
            // neither reads nor writes its disk cache, so a cover is fetched from the network
            // again whenever it is not already in memory.
            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.Album);
        }


        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every item its own view type, so a holder is reused
            // only for the position it was created for, and onCreateViewHolder runs once per
            // distinct position while ignoring viewType.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Item ids equal positions; RecyclerView consults them only when stable ids are turned
            // on.
            return position;
        }

        @Override
        public int getItemCount() {
            return viklist.size();
        }

        /**
         * Holds the two views found in mostpopular_item: the date text and the cover image.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView Album;

            public TextView vikle;

            public ImageViewHolder(View itemView) {
                super(itemView);

                vikle = itemView.findViewById(R.id.date);
                Album = itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * Sixth-row adapter; its binding matches VikAdapter7, so a change to the item layout or to
     * image loading has to be made in each adapter.
     */
    private class VikAdapter6 extends RecyclerView.Adapter<VikAdapter6.ImageViewHolder> {

        private ArrayList<Magazines> viklist = new ArrayList<>();
        private int[] images;
        public Context mcontext;

        public VikAdapter6(ArrayList<Magazines> viklist) {
            this.viklist = viklist;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View photoView = inflater.inflate(R.layout.mostpopular_item, parent, false);

            return new ImageViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

            holder.vikle.setText(viklist.get(position).getMaga_publish_date());
            Log.e("lastitem", viklist.get(position).getMaga_publish_date());
            final String sName = String.valueOf(viklist.get(position).getMaga_cover_photo());
            URL url = null;
            try {
                url = new URL(sName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Same Glide chain as VikAdapter7; the activity from getActivity() scopes the request
            // to that activity.
            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.Album);
        }


        @Override
        public int getItemViewType(int position) {
            // Per-position view types here too, so the sixth row never shares holders between
            // positions.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return viklist.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView Album;

            public TextView vikle;

            public ImageViewHolder(View itemView) {
                super(itemView);

                vikle = itemView.findViewById(R.id.date);
                Album = itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * Fifth-row adapter, fed by cat5list through fetchdate4; same binding as VikAdapter7,
     * including the per-bind log.
     */
    private class VikAdapter4 extends RecyclerView.Adapter<VikAdapter4.ImageViewHolder> {

        private ArrayList<Magazines> viklist = new ArrayList<>();
        private int[] images;
        public Context mcontext;

        public VikAdapter4(ArrayList<Magazines> viklist) {
            this.viklist = viklist;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View photoView = inflater.inflate(R.layout.mostpopular_item, parent, false);

            return new ImageViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

            holder.vikle.setText(viklist.get(position).getMaga_publish_date());
            Log.e("lastitem", viklist.get(position).getMaga_publish_date());
            final String sName = String.valueOf(viklist.get(position).getMaga_cover_photo());
            URL url = null;
            try {
                url = new URL(sName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.Album);
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return viklist.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView Album;

            public TextView vikle;

            public ImageViewHolder(View itemView) {
                super(itemView);

                vikle = itemView.findViewById(R.id.date);
                Album = itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * Fourth-row adapter over cat4list; binds like VikAdapter7 but without logging, with its
     * holder fields named titl and Albums.
     */
    private class VikAdapter3 extends RecyclerView.Adapter<VikAdapter3.ImageViewHolder> {

        private ArrayList<Magazines> vikata = new ArrayList<>();
        private int[] images;
        public Context mcontext;

        public VikAdapter3(ArrayList<Magazines> vikata) {
            this.vikata = vikata;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View photoView = inflater.inflate(R.layout.mostpopular_item, parent, false);

            return new ImageViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

            // A null date reaches setText unchanged, and TextView shows nothing for null.
            holder.titl.setText(vikata.get(position).getMaga_publish_date());
            final String sName = String.valueOf(vikata.get(position).getMaga_cover_photo());
            URL url = null;
            try {
                url = new URL(sName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.Albums);
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return vikata.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView Albums;

            public TextView titl;

            public ImageViewHolder(View itemView) {
                super(itemView);

                titl = itemView.findViewById(R.id.date);
                Albums = itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * Third-row adapter over cat3list; same binding as VikAdapter3, with differently named holder
     * fields.
     */
    private class VikAdapter2 extends RecyclerView.Adapter<VikAdapter2.ImageViewHolder> {

        private ArrayList<Magazines> vikat = new ArrayList<>();
        private int[] images;
        public Context mcontext;

        public VikAdapter2(ArrayList<Magazines> vikat) {
            this.vikat = vikat;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View photoView = inflater.inflate(R.layout.mostpopular_item, parent, false);

            return new ImageViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

            holder.viktitle.setText(vikat.get(position).getMaga_publish_date());
            final String sName = String.valueOf(vikat.get(position).getMaga_cover_photo());
            URL url = null;
            try {
                url = new URL(sName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.Album);
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return vikat.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView Album;

            public TextView viktitle;

            public ImageViewHolder(View itemView) {
                super(itemView);

                viktitle = itemView.findViewById(R.id.date);
                Album = itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * Second-row adapter over cat2list; same pattern, with holder fields named ti and al.
     */
    private class VikAdapter1 extends RecyclerView.Adapter<VikAdapter1.ImageViewHolder> {

        private ArrayList<Magazines> vika = new ArrayList<>();
        private int[] images;
        public Context mcontext;

        public VikAdapter1(ArrayList<Magazines> vika) {
            this.vika = vika;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View photoView = inflater.inflate(R.layout.mostpopular_item, parent, false);

            return new ImageViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

            holder.ti.setText(vika.get(position).getMaga_publish_date());
            final String sName = String.valueOf(vika.get(position).getMaga_cover_photo());
            URL url = null;
            try {
                url = new URL(sName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.al);
        }


        @Override
        public int getItemViewType(int position) {
            // Per-position view types, as in the other numbered adapters.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return vika.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView al;

            public TextView ti;

            public ImageViewHolder(View itemView) {
                super(itemView);

                ti = itemView.findViewById(R.id.date);
                al = itemView.findViewById(R.id.img);


            }
        }
    }

    /**
     * First-row adapter over cat1list. It is the only adapter without getItemViewType or getItemId
     * overrides, so all items share one view type and holders are recycled across positions;
     * fetchdate clears the recycled pool when it installs a new instance.
     */
    private class VikAdapter extends RecyclerView.Adapter<VikAdapter.ImageViewHolder> {

        private ArrayList<Magazines> vilist = new ArrayList<>();
        private int[] images;
        public Context mcontext;

        public VikAdapter(ArrayList<Magazines> vilist) {
            this.vilist = vilist;
        }


        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View photoView = inflater.inflate(R.layout.mostpopular_item, parent, false);

            return new ImageViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

            // Because holders here are reused across positions, every view is set on each bind. A
            // holder moved to another item gets the new date and a new image load, and Glide
            // cancels the earlier load for that image view when the new one starts.
            holder.title.setText(vilist.get(position).getMaga_publish_date());
            // Logs each bound date under its own tag.
            Log.e("vilistvilist", vilist.get(position).getMaga_publish_date());
            final String sName = String.valueOf(vilist.get(position).getMaga_cover_photo());
            URL url = null;
            try {
                url = new URL(sName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Glide.with(getActivity())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.album);
        }


        /**
         * The count follows cat1list's size, which is at most six because fetchdate caps the loop.
         */
        @Override
        public int getItemCount() {
            return vilist.size();
        }

        /**
         * Same two views as the other holders, under the names album and title.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView album;

            public TextView title;

            public ImageViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.date);
                album = itemView.findViewById(R.id.img);


            }
        }
    }
}
