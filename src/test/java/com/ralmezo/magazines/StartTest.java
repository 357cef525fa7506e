/*
 * Tests the app's entry point. The launcher intent must resolve to MainActivity, which opens on
 * the Home fragment; each main tab swaps the fragment in main_container and loads its own content;
 * and each toolbar item starts its screen. The account item's target is decided by the "Userid"
 * preferences at click time. The second test follows the "showad" value in those same preferences
 * through a trip to Settings and back.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.LoginActivity;
import com.ralmezo.magazines.Activity.MoreSetting_Activity;
import com.ralmezo.magazines.Activity.ProfileActivity;
import com.ralmezo.magazines.Activity.SearchmagazinesActivity;
import com.ralmezo.magazines.Activity.Subscribe_nowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher opens on Home and reaches every top-level screen; the "showad" flag. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensHomeAndReachesEveryScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager's launcher entry, so this checks the
        // manifest and not a hand-built intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(shown(main) instanceof HomeFragment);
        waitUntilShows(main, R.id.recyclerview_h);

        // Each tab replaces the container with its screen, which loads its own content.
        Class<?>[] screens = {HomeFragment.class, CategoryFragment.class, MostpopularFragment.class,
                VideoFragment.class, GalleryFragment.class, PollofdayFragment.class};
        // Video and Gallery share the recyclerview_video id. The poll tab shows a text view, which
        // waitUntilShows handles separately.
        int[] content = {R.id.recyclerview_h, R.id.recycler_category, R.id.recyclerview1,
                R.id.recyclerview_video, R.id.recyclerview_video, R.id.fpollqus};
        TabLayout tabs = main.findViewById(R.id.maintab_layout);
        for (int i = 1; i <= screens.length; i++) {
            // i runs from 1 to 6, so tab takes the values 1, 2, 3, 4, 5 and then 0. Home is
            // checked last, after being left, which proves that returning to it reloads it.
            int tab = i % screens.length;
            tapTab(tabs, tab);
            assertEquals(screens[tab], shown(main).getClass());
            waitUntilShows(main, content[tab]);
        }

        assertEquals(SearchmagazinesActivity.class.getName(), menu(main, R.id.action_search).getComponent().getClassName());
        Intent subscribe = menu(main, R.id.action_subscribe);
        Activity plan = Robolectric.buildActivity(Subscribe_nowActivity.class, subscribe).setup().get();
        assertEquals("499 INR", ((TextView) plan.findViewById(R.id.des_price)).getText().toString());
        assertEquals(LoginActivity.class.getName(), menu(main, R.id.action_account).getComponent().getClassName());
        // These prefs are written without rebuilding the activity, and the account item then leads
        // to ProfileActivity, so the login state is read on each click.
        main.getSharedPreferences("Userid", Context.MODE_PRIVATE).edit()
                .putString("UserActive", "y").putString("UserID", "1").putString("email", "ravi@example.com")
                .putString("logintype", "NORMAL").putString("LoginType", "NORMAL").commit();
        assertEquals(ProfileActivity.class.getName(), menu(main, R.id.action_account).getComponent().getClassName());
        assertEquals(MoreSetting_Activity.class.getName(), menu(main, R.id.action_settings).getComponent().getClassName());
    }

    @Test
    public void returningScreenSkipsTheInterstitialOnce() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences user = first.get().getSharedPreferences("Userid", Context.MODE_PRIVATE);

        // Settings' back stores "NO" and starts MainActivity again.
        Intent settings = menu(first.get(), R.id.action_settings);
        first.pause();
        ActivityController<MoreSetting_Activity> more = Robolectric.buildActivity(MoreSetting_Activity.class, settings).setup();
        more.get().onBackPressed();
        assertTrue(more.get().isFinishing());
        // Back from Settings stores "NO" before it starts MainActivity.
        assertEquals("NO", user.getString("showad", ""));
        Intent back = shadowOf(more.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // The return consumes the flag, so the next resume asks for an ad again.
        Robolectric.buildActivity(MainActivity.class, back).setup();
        // The new MainActivity resets the flag to "YES" as it starts, so only the first return
        // skips the ad.
        assertEquals("YES", user.getString("showad", ""));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Waits until the screen's list has rows, or its text view has text. */
    private static void waitUntilShows(final MainActivity main, final int id) {
        // The condition is met when a list has an adapter with at least one row, or when any other
        // view is present and has text.
        waitFor(new Condition() {
            public boolean met() {
                View v = main.findViewById(id);
                if (v instanceof RecyclerView) {
                    RecyclerView.Adapter a = ((RecyclerView) v).getAdapter();
                    return a != null && a.getItemCount() > 0;
                }
                // Any id that is not a RecyclerView is cast to TextView, so callers must pass only
                // those two kinds of view.
                return v != null && ((TextView) v).getText().length() > 0;
            }
        });
    }

    private static Intent menu(Activity activity, int item) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call to menu
        // sees only the start caused by its own click.
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }
}
