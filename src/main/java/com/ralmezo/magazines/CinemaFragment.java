/*
 * Inflates fragment_cinema and returns it as the fragment's view with no further setup. The
 * container supplies layout parameters only and is not attached to.
 */
package com.ralmezo.magazines;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class CinemaFragment extends Fragment {
    WebView webView;
    public CinemaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cinema, container, false);
    }

}
