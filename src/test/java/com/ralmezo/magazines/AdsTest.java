package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.CurrentnewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 17: MainActivity's interstitial shows nothing; the article screen's back-press ad counter. */
public class AdsTest extends AppTestBase {

    private ActivityController<MainActivity> main;
    private SharedPreferences user;

    @Test
    public void articleBackStepsTheAdCounter() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        user = main.get().getSharedPreferences("Userid", 0);
        final RecyclerView home = main.get().findViewById(R.id.recyclerview_h);
        waitFor(new Condition() {
            public boolean met() {
                return home.getAdapter() != null && home.getAdapter().getItemCount() > 0;
            }
        });
        // The interstitial MainActivity asks for never loads: nothing covers Home.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // Exits 1 to 6 then wrap to 0; exit 3 without a square ad URL keeps the screen open,
        // exit 5's interstitial is never loaded so the screen just closes.
        for (int expected : new int[] {1, 2, 3, 5, 6, 0, 1, 2}) {
            CurrentnewsActivity article = openArticleAndGoBack(home);
            assertEquals(expected, user.getInt("adVisibleCount", -1));
            if (expected == 3) {
                assertFalse(article.isFinishing());
                assertNull(ShadowDialog.getLatestDialog());
                article.findViewById(R.id.bback).performClick();
                assertEquals(4, user.getInt("adVisibleCount", -1));
            }
            assertTrue(article.isFinishing());
            returnHome();
        }

        // With a square ad URL, exit 3 shows the house-ad popup; its close button appears after
        // the countdown and closes the article.
        user.edit().putString("square_ad_url", server.baseUrl().replace("mobileapi?", "images/red.png")).commit();
        CurrentnewsActivity article = openArticleAndGoBack(home);
        assertEquals(3, user.getInt("adVisibleCount", -1));
        assertFalse(article.isFinishing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        View close = popup.findViewById(R.id.closePopupImageView);
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(popup.isShowing());
        assertTrue(article.isFinishing());
        returnHome();
    }

    /** Taps the first Home row, waits for the article and taps the article's back button. */
    private CurrentnewsActivity openArticleAndGoBack(RecyclerView home) {
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsLayout).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        final CurrentnewsActivity article = Robolectric.buildActivity(CurrentnewsActivity.class, open).setup().get();
        waitFor(new Condition() {
            public boolean met() {
                return ((TextView) article.findViewById(R.id.titledes)).getText().toString().equals("City gets new metro line");
            }
        });
        ShadowDialog.reset();
        article.findViewById(R.id.bback).performClick();
        return article;
    }

    /** Every exit tells Home to skip its interstitial once; Home's resume consumes that. */
    private void returnHome() {
        assertEquals("NO", user.getString("showad", ""));
        main.resume();
        assertEquals("YES", user.getString("showad", ""));
    }
}
