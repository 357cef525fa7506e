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
import android.widget.ImageView;

import com.ralmezo.magazines.Activity.CurrentnewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 17: MainActivity's interstitial shows nothing; the house ads it stores from CUSTOM_ADS; the
 * article screen's back-press ad counter.
 */
public class AdsTest extends AppTestBase {

    private ActivityController<MainActivity> main;
    private SharedPreferences user;

    @Test
    public void startStoresTheHouseAdsThatTheArticleShows() {
        RecyclerView home = startHome();
        waitFor(() -> user.contains("square_ad_url"));
        String images = server.baseUrl().replace("mobileapi?", "images/");
        assertEquals(images + "square_ad.png", user.getString("square_ad_url", ""));
        assertEquals(images + "banner_ad.png", user.getString("banner_ad_url", ""));
        // The interstitial MainActivity asks for never loads: nothing covers Home.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // Exits 1 to 6 then wrap to 0; exit 3 shows the square ad, whose close button (shown after
        // the countdown) closes the article; exit 5's interstitial is never loaded, the screen just closes.
        for (int expected : new int[] {1, 2, 3, 4, 5, 6, 0}) {
            CurrentnewsActivity article = openArticle(home);
            if (expected == 1) {
                ImageView banner = article.findViewById(R.id.custom_banner_ads);
                assertEquals(View.VISIBLE, banner.getVisibility());
                waitFor(() -> banner.getDrawable() != null);
            }
            article.findViewById(R.id.bback).performClick();
            assertEquals(expected, user.getInt("adVisibleCount", -1));
            if (expected == 3) {
                assertFalse(article.isFinishing());
                Dialog popup = ShadowDialog.getLatestDialog();
                assertTrue(popup.isShowing());
                ImageView square = popup.findViewById(R.id.popupImageView);
                waitFor(() -> square.getDrawable() != null);
                View close = popup.findViewById(R.id.closePopupImageView);
                assertEquals(View.GONE, close.getVisibility());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(View.VISIBLE, close.getVisibility());
                close.performClick();
                assertFalse(popup.isShowing());
            }
            assertTrue(article.isFinishing());
            returnHome();
        }
    }

    @Test
    public void withoutHouseAdsTheArticleHasNoBannerAndItsPopupStepCloses() {
        server.data().remove("custom_ads");
        RecyclerView home = startHome();
        user.edit().putInt("adVisibleCount", 2).commit();
        CurrentnewsActivity article = openArticle(home);
        assertEquals(View.GONE, article.findViewById(R.id.custom_banner_ads).getVisibility());
        assertFalse(user.contains("square_ad_url") || user.contains("banner_ad_url"));
        article.findViewById(R.id.bback).performClick();
        assertEquals(3, user.getInt("adVisibleCount", -1));
        assertTrue(article.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Starts MainActivity as the launcher does and waits for the Home list's rows. */
    private RecyclerView startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        user = main.get().getSharedPreferences("Userid", 0);
        final RecyclerView home = main.get().findViewById(R.id.recyclerview_h);
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Taps the first Home row and waits for the article it opens. */
    private CurrentnewsActivity openArticle(RecyclerView home) {
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsLayout).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        final CurrentnewsActivity article = Robolectric.buildActivity(CurrentnewsActivity.class, open).setup().get();
        waitFor(() -> text(article, R.id.titledes).equals("City gets new metro line"));
        ShadowDialog.reset();
        return article;
    }

    /** Every exit tells Home to skip its interstitial once; Home's resume consumes that. */
    private void returnHome() {
        assertEquals("NO", user.getString("showad", ""));
        main.resume();
        assertEquals("YES", user.getString("showad", ""));
    }
}
