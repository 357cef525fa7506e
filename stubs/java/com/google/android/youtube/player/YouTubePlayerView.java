// Stand-in for the YouTube Android Player API (not available here): a view that plays nothing.
// initialize() hands the listener a player at once; the player keeps the video id it is given
// by cueVideo/loadVideo and shows it as the text "Video: <id>". No network traffic.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView videoText;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoText = new TextView(context);
        videoText.setGravity(Gravity.CENTER);
        addView(videoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The key is not checked. A fresh player is handed over, so wasRestored is false.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private class Player implements YouTubePlayer {

        @Override
        public void cueVideo(String videoId) {
            videoText.setText("Video: " + videoId);
        }

        @Override
        public void loadVideo(String videoId) {
            videoText.setText("Video: " + videoId);
        }

        /**
         * This player has no fullscreen mode, so the listener is never called.
         */
        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
        }
    }
}
