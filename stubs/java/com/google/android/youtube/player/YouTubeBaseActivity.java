// Stand-in for the YouTube Android Player API (not available here): the activity base class a
// YouTubePlayerView lives in. A plain activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
