// Stand-in for the Google Mobile Ads SDK (not available here): a banner ad view that sits in a
// layout but never loads an ad, so it stays empty. No network traffic.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad service is reachable here, so the banner stays empty.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
