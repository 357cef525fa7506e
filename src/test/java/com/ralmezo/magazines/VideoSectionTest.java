/*
 * Tests the Videos tab, tab 3 of the main tabs. Offline it shows a reload message; online it loads
 * an 11-row video list and a 3-item category strip. A strip row starts VideoCatActivity with the
 * category id, and in that screen each video row writes its details to the "MyPrefs" preferences
 * and starts the YouTube or the mp4 screen. The second test checks that repeated pulls do not
 * duplicate rows or clicks and that an error page empties the list. The third checks that a
 * category with no videos shows the server's message.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.VideoCatActivity;
import com.ralmezo.magazines.Activity.Videomp4Activity;
import com.ralmezo.magazines.Activity.VideonewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Videos tab: the category strip opens VideoCatActivity, whose rows open the video screens. */
public class VideoSectionTest extends AppTestBase {

    @Test
    public void videosTabOpensACategoryAndItsVideos() {
        // Starting offline makes the tab show its record message instead of a list.
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.maintab_layout);
        tapTab(tabs, 3);
        TextView record = main.findViewById(R.id.record);
        assertEquals(View.VISIBLE, record.getVisibility());
        assertEquals("No interent connection. Pull down to reload the records", record.getText().toString());

        // Back online, the user opens the tab again.
        setOnline(true);
        // Leaving the tab and opening it again is what makes it load once back online.
        tapTab(tabs, 0);
        tapTab(tabs, 3);
        RecyclerView list = main.findViewById(R.id.recyclerview_video);
        RecyclerView strip = main.findViewById(R.id.recyclerviewcatt);
        waitForRows(list, 11);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Entertainment", ((TextView) rowView(strip, 1)).getText().toString());

        // Strip row 0 is the category with id "1", which the intent carries as VdoCatId.
        tapRow(strip, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("VdoCatId"));
        VideoCatActivity cat = Robolectric.buildActivity(VideoCatActivity.class, intent).setup().get();
        assertEquals("News Videos", ((TextView) cat.findViewById(R.id.ttitle)).getText().toString());
        RecyclerView videos = cat.findViewById(R.id.recyclerviewvideocat);
        waitForRows(videos, 5);

        // The video rows pass their details through these preferences, not through intent extras,
        // so the test checks the preferences after each tap.
        SharedPreferences prefs = cat.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // positionOf finds the row by its title, so the test does not depend on the order the
        // server returns.
        tapRow(videos, positionOf(videos, "Cyclone warning issued"));
        intent = shadowOf(cat).getNextStartedActivity();
        assertEquals(VideonewsActivity.class.getName(), intent.getComponent().getClassName());
        // A YouTube row stores its key under "newskey" and starts VideonewsActivity.
        assertEquals("cycl0neWarn", prefs.getString("newskey", null));

        tapRow(videos, positionOf(videos, "Flower show draws crowds"));
        intent = shadowOf(cat).getNextStartedActivity();
        assertEquals(Videomp4Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Flower show draws crowds", prefs.getString("newstitle", null));
        // An mp4 row stores its title and its link, which ends in ".mp4", and starts
        // Videomp4Activity.
        assertTrue(prefs.getString("vdolink", "").endsWith(".mp4"));
    }

    @Test
    public void repeatedRefreshesAndAnErrorPageKeepTheVideosTabRight() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main.findViewById(R.id.maintab_layout), 3);
        View tab = main.findViewById(R.id.main_container);
        RecyclerView list = main.findViewById(R.id.recyclerview_video);
        RecyclerView strip = main.findViewById(R.id.recyclerviewcatt);
        waitForRows(list, 11);

        // Pulled twice before an answer: no row doubles, and a tap opens one screen, not three.
        pullToRefresh(tab);
        // Both pulls happen before any answer arrives, so both loads can finish on the same list;
        // the counts below must still be 11 and 3.
        pullToRefresh(tab);
        waitForRequestsDone();
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(3, strip.getAdapter().getItemCount());
        tapRow(strip, 0);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("VdoCatId"));
        // An empty queue after the first intent means the tap started exactly one screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        tapRow(list, 0);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());

        // An error page instead of JSON, for the tab and for a category.
        answerWith(200, ERROR_PAGE);
        pullToRefresh(tab);
        waitForRequestsDone();
        // An error page empties the list instead of keeping the old rows.
        assertEquals(0, list.getAdapter().getItemCount());
        // The intent is built by hand with the same extras a strip tap sends.
        Intent intent = new Intent(main, VideoCatActivity.class).putExtra("VdoCatId", "1").putExtra("VdoCatName", "News Videos");
        Robolectric.buildActivity(VideoCatActivity.class, intent).setup();
        waitForRequestsDone();
        assertFalse(spinnerShowing());
    }

    @Test
    public void categoryWithoutVideosShowsTheServersMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCatActivity.class);
        // Category "9" has no videos in the server's answer.
        intent.putExtra("VdoCatId", "9");
        intent.putExtra("VdoCatName", "Sports");
        final VideoCatActivity cat = Robolectric.buildActivity(VideoCatActivity.class, intent).setup().get();
        final TextView record = cat.findViewById(R.id.record);
        waitFor(new Condition() {
            public boolean met() {
                return record.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("No videos found", record.getText().toString());
        // The list stays at zero rows while the message shows.
        waitForRows((RecyclerView) cat.findViewById(R.id.recyclerviewvideocat), 0);
    }
}
