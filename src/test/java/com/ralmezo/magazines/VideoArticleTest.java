package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.Videomp4Activity;
import com.ralmezo.magazines.Activity.VideonewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jzvd.JzvdStd;

/** Job 4: a YouTube row and an mp4 row of the first Home tab open their video screens. */
public class VideoArticleTest extends AppTestBase {

    @Test
    public void youtubeAndMp4RowsOpenTheirPlayers() {
        MainActivity main = startMain();
        RecyclerView list = homeList(main);

        // Row 1 is article 102, a YouTube video: the player gets its key.
        row(list, 1).findViewById(R.id.linearimage).performClick();
        VideonewsActivity youtube = follow(VideonewsActivity.class);
        ViewGroup player = youtube.findViewById(R.id.videoplayer);
        assertEquals("Video: cycl0neWarn", ((TextView) player.getChildAt(0)).getText().toString());
        assertEquals("Cyclone warning issued", text(youtube, R.id.videotitledes));
        youtube.finish();

        // Row 2 is article 103, an mp4 video: the player is set up with its link.
        String mp4 = server.baseUrl().replace("/mobileapi?", "/videos/flowershow.mp4");
        row(list, 2).findViewById(R.id.linearimage).performClick();
        Videomp4Activity video = follow(Videomp4Activity.class);
        JzvdStd jzvd = video.findViewById(R.id.videoplayer);
        assertEquals(mp4, jzvd.jzDataSource.getCurrentUrl());
        assertEquals("Flower show draws crowds", text(video, R.id.videomptitledes));
        video.finish();

        // Offline the mp4 screen says so, and the player is still set up.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, 2).findViewById(R.id.linearimage).performClick();
        Videomp4Activity offline = follow(Videomp4Activity.class);
        assertEquals("Please Check Your Internet Connection and Try Again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(mp4, ((JzvdStd) offline.findViewById(R.id.videoplayer)).jzDataSource.getCurrentUrl());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MainActivity startMain() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> homeList(main) != null && homeList(main).getAdapter() != null
                && homeList(main).getAdapter().getItemCount() > 2);
        return main;
    }

    private static RecyclerView homeList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CurrentNewsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerview_h);
            }
        }
        return null;
    }

    private static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
