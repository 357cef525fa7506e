// Stand-in for the YouTube Android Player API (not available here): the reason a player failed
// to initialize. The stand-in player always initializes, so no reason is ever reported.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
