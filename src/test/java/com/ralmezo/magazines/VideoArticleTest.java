/*
 * Tests the video screens opened from the first Home tab's list. Row 1 opens the YouTube screen
 * and row 2 opens the mp4 screen; each is checked for its player source, its title, its
 * description loaded by a later request, and its share text. Offline, the mp4 screen shows a
 * dialog but still sets up its player. The second test serves an error page, first with status 200
 * and then with 500, and checks that loading and bookmarking leave both screens open.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.Videomp4Activity;
import com.ralmezo.magazines.Activity.VideonewsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jzvd.JzvdStd;

/** Job 4: a YouTube row and an mp4 row of the first Home tab open their video screens. */
public class VideoArticleTest extends AppTestBase {

    @Test
    public void youtubeAndMp4RowsOpenTheirPlayers() {
        MainActivity main = startMain();
        RecyclerView list = homeList(main);

        // Row 1 is article 102, a YouTube video: the player gets its key.
        rowView(list, 1).findViewById(R.id.linearimage).performClick();
        VideonewsActivity youtube = follow(VideonewsActivity.class);
        ViewGroup player = youtube.findViewById(R.id.videoplayer);
        // The YouTube key is read from the text of the player's first child view.
        assertEquals("Video: cycl0neWarn", ((TextView) player.getChildAt(0)).getText().toString());
        waitFor(() -> text(youtube, R.id.videotitledes).equals("Cyclone warning for the coast"));
        assertShares(youtube, R.id.videoshare, "Cyclone warning for the coast", "102");
        youtube.finish();

        // Row 2 is article 103, an mp4 video: the player is set up with its link.
        String mp4 = server.baseUrl().replace("/mobileapi?", "/videos/flowershow.mp4");
        rowView(list, 2).findViewById(R.id.linearimage).performClick();
        Videomp4Activity video = follow(Videomp4Activity.class);
        JzvdStd jzvd = video.findViewById(R.id.videoplayer);
        assertEquals(mp4, jzvd.jzDataSource.getCurrentUrl());
        assertEquals("Flower show draws crowds", text(video, R.id.videomptitledes));
        // The description arrives through its own request after the title, so the test waits for
        // it.
        waitFor(() -> text(video, R.id.videompdes).contains("fifty thousand visitors"));
        assertShares(video, R.id.videompshare, "Flower show draws crowds", "103");
        video.finish();

        // Offline the mp4 screen says so, and the player is still set up.
        setOnline(false);
        rowView(list, 2).findViewById(R.id.linearimage).performClick();
        Videomp4Activity offline = follow(Videomp4Activity.class);
        assertEquals("Please Check Your Internet Connection and Try Again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The player still gets its link offline, so the link does not depend on the request that
        // failed.
        assertEquals(mp4, ((JzvdStd) offline.findViewById(R.id.videoplayer)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void anErrorPageOrAFailedRequestLeavesTheVideoScreensOpen() throws Exception {
        signIn("1", "ravi@example.com", "Ravi", "9876543210", "NORMAL");
        RecyclerView list = homeList(startMain());
        // The error page is served once with status 200 and once with 500, so both the parse path
        // and the failed-request path are covered.
        for (int status : new int[] {200, 500}) {
            answerWith(status, ERROR_PAGE);
            rowView(list, 1).findViewById(R.id.linearimage).performClick();
            VideonewsActivity youtube = follow(VideonewsActivity.class);
            waitForRequestsDone();
            assertFalse(spinnerShowing());
            youtube.findViewById(R.id.videonewsbookmark).performClick();
            waitForRequestsDone();
            youtube.finish();

            rowView(list, 2).findViewById(R.id.linearimage).performClick();
            Videomp4Activity video = follow(Videomp4Activity.class);
            waitForRequestsDone();
            assertFalse(spinnerShowing());
            // An unusable answer leaves the description empty rather than showing the error page's
            // text.
            assertEquals("", text(video, R.id.videompdes));
            video.findViewById(R.id.videonewsmpbookmark).performClick();
            waitForRequestsDone();
            video.finish();
        }
    }

    /** The share button sends the article's title and its short link from the NEWS_LIST answer. */
    private void assertShares(Activity screen, int shareId, String title, String artId) {
        screen.findViewById(shareId).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The short link replaces "/mobileapi?" with "/news/" and the article id. For example, id
        // 102 gives "…/news/102" after the title and ". For more details ".
        assertEquals(title + ". For more details " + server.baseUrl().replace("/mobileapi?", "/news/" + artId),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
