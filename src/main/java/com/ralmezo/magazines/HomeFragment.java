/*
 * Builds the home screen as eight fixed tabs linked in both directions to a ViewPager, whose
 * PagerAdapter creates one fragment class for each tab position. onCreateView adds the tabs, sizes
 * the adapter from the tab count and wires page swipes to tab selection and tab taps to page
 * changes. fetchCategories loads a category list into templist and titlelist behind a progress
 * dialog that the user cannot cancel.
 */
package com.ralmezo.magazines;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralmezo.magazines.BeanClass.Services;
import com.ralmezo.magazines.application.App_url;
import com.ralmezo.magazines.application.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    public static final String MyPREFERENCES = "MyPref";
    String cat_name, cat_id;
    TabLayout tabLayout;
    TextView title;
    private ConnectionDetector cd;
    App_url url = new App_url();
    boolean isInternetPresent = false;
    /**
     * Filled by fetchCategories: templist holds a Services entry per category, titlelist its name.
     */
    ArrayList<Services> templist = new ArrayList<>();
    ArrayList<String> titlelist = new ArrayList<>();
    ProgressDialog progressDialog;
    String path = url.mobileApiUrl();
    Services services;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        tabLayout = rootView.findViewById(R.id.hometab_layout);
        title = rootView.findViewById(R.id.title);
        // Tab order must match the cases in PagerAdapter.getItem, for example tab 0 opens
        // CurrentNewsFragment and tab 7 opens Tab_sixFragment.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.currentnews_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.mostpopular_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.cinema_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.politics_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tamilnadu_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.national_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.health_tab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.bakthi_tab));

        // Only templist is cleared when the view is created; titlelist keeps its entries.
        templist.clear();
        String url3 = path + "cmd=CATEGORY_LIST";
        viewPager = rootView.findViewById(R.id.viewpager);
        // The child fragment manager keeps the page fragments nested in this fragment; the page
        // count equals the tab count, eight here.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping pages updates the selected tab; the tab listener below covers the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Unselect and reselect do nothing, so tapping the current tab leaves the page as
                // it is.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return rootView;
    }

    /**
     * Loads the category list into templist and titlelist. The user cannot cancel the progress
     * dialog; it is dismissed after every response and on a network error.
     */
    private void fetchCategories(String urll) {
        // Same pattern as in the other fragments: a new queue per call, stopped after its single
        // request finishes.
        RequestQueue rq = Volley.newRequestQueue(getActivity());
        rq.addRequestFinishedListener(finished -> rq.stop());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        Log.e("url", urll);
        rq.add(new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // A response after the fragment has left its activity returns before any list or
                // toast work.
                if (getActivity() == null) {
                    return;
                }
                Log.e("resultaus", result);
                // templist is cleared before the result is checked, so a failed response leaves it
                // empty; titlelist is not, so a second successful fetch appends the same names
                // again.
                templist.clear();
                if (result != null && !result.equals("Did not work!")) {
                    JSONObject jsonOBJ = null;
                    try {
                        jsonOBJ = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonOBJ = new JSONObject();
                    }
                    Log.e("responseresponse", result);
                    try {
                        String header = jsonOBJ.getString("header");
                        JSONObject jheader = new JSONObject(header);
                        String resp_status = jheader.getString("resp_status");
                        // Only status S, in any case, fills the lists; any other status leaves
                        // templist empty and just dismisses the dialog.
                        if (resp_status.equalsIgnoreCase("S")) {
                            String str_data = jsonOBJ.getString("data");
                            JSONArray JAStr_data = new JSONArray(str_data);
                            for (int i = 0; i < JAStr_data.length(); i++) {
                                services = new Services();
                                JSONObject jobj_article = (JSONObject) JAStr_data.get(i);
                                // cat_name fills both name and tamilname.
                                services.setName(jobj_article.getString("cat_name"));
                                services.setTamilname(jobj_article.getString("cat_name"));
                                services.setCat_id(jobj_article.getString("cat_id"));
                                titlelist.add(jobj_article.getString("cat_name"));
                                templist.add(services);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Dismissed after parsing whether or not a JSON error occurred.
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "connection", Toast.LENGTH_SHORT).show();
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

        });
    }

    /**
     * Set in onCreateView and used by the tab listener to change pages.
     */
    ViewPager viewPager;

    /**
     * Supplies the page fragments; FragmentStatePagerAdapter creates each page when needed and can
     * destroy off-screen pages while saving their state.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        String catid;


        /**
         * This titlelist is the adapter's own field, separate from the fragment's titlelist.
         */
        ArrayList<Services> titlelist = new ArrayList<>();

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;

        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    return new CurrentNewsFragment();
                case 1:
                    return new Tab_elevenFragment();
                case 2:
                    return new TabOneFragment();
                case 3:
                    return new TabSecFragment();
                case 4:
                    return new Tab_thirdFragment();
                case 5:
                    return new Tab_fourFragment();
                case 6:
                    return new Tab_fiveFragment();
                case 7:
                    return new Tab_sixFragment();
                // With eight tabs only positions 0 to 7 occur, each matching a case above.
                default:
                    return null;
            }
        }

        @Override
        public int getCount()
        {
            return mNumOfTabs;
        }
    }
}
