/*
 * Tests the Home pager's category tabs, the categories grid and CategoryActivity, running against
 * a scripted test server. Each screen is checked for row count, newest-first order and share text.
 * The tests also cover pull-to-refresh offline and online, overlapping refreshes, error-page and
 * failed answers, and the Tamil names in the grid. Lists are read only after waiting for their
 * rows, because every list fills after its own request. Offline dialogs are dismissed and reset so
 * that each check sees only the newest dialog.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.CategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 2: the Home pager's category tabs, and the category grid -> CategoryActivity. */
public class CategoryNewsTest extends AppTestBase {

    @Test
    public void homeTabsAndCategoryGridShowTheirNews() throws Exception {
        // Home is built straight through Robolectric; the scripted server answers its tab
        // requests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dropping "mobileapi?" from the API base leaves the site root, which the share texts
        // prefix to "news/" and the article id.
        String site = server.baseUrl().replace("mobileapi?", "");

        // First tab: category 11 has 45 rows, the tab asks for the first 40, newest first.
        RecyclerView current = list(page(main, CurrentNewsFragment.class));
        // Category 11 has 45 rows, but the tab requests only 40, so exactly 40 are expected.
        waitForRows(current, 40);
        // The first row shows its title under art_title, while later rows such as row 39 use
        // titlee; the two layouts differ.
        assertEquals("New metro line opens", text(rowView(current, 0), R.id.art_title));
        assertEquals("Current news brief 36", text(rowView(current, 39), R.id.titlee));
        rowView(current, 0).findViewById(R.id.share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share text is the title, ". For more details ", the site root, "news/" and the id, here
        // 101.
        assertEquals("New metro line opens. For more details " + site + "news/101", share.getStringExtra(Intent.EXTRA_TEXT));

        // Every other tab loads its own category (ids 10, 9, 8, 20, 1, 7, 12), newest first.
        TabLayout tabs = main.findViewById(R.id.hometab_layout);
        assertEquals(8, tabs.getTabCount());
        // Index i belongs to tab i + 1; e.g. i = 1 is tab 2, category 9, with 3 rows, newest "Film
        // festival line-up out".
        int[] rows = {2, 3, 2, 2, 3, 2, 2};
        String[] newest = {"Ten winter getaways", "Film festival line-up out", "Assembly session next week",
                "Pongal hampers from Jan 5", "Rail corridor approved", "Habits for a healthy heart", "Temple car festival"};
        for (int i = 0; i < rows.length; i++) {
            tapTab(tabs, i + 1);
            RecyclerView tab = list(page(main, HOME_PAGES[i + 1]));
            waitForRows(tab, rows[i]);
            assertEquals(newest[i], text(rowView(tab, 0), R.id.art_title));
        }
        // Tab 2 is TabOneFragment, the cinema page checked row by row below.
        tapTab(tabs, 2);
        Fragment cinema = page(main, TabOneFragment.class);
        RecyclerView cinemaList = list(cinema);
        waitForRows(cinemaList, 3);
        assertEquals("Family drama trailer", text(rowView(cinemaList, 1), R.id.titlee));
        // Rows after the first share through tshare rather than share.
        rowView(cinemaList, 1).findViewById(R.id.tshare).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(site + "news/302"));

        // Pulling down reloads: offline it says so, back online the rows return.
        TextView record = cinema.getView().findViewById(R.id.record);
        // Offline, a pull hides the list and shows the offline text in record instead.
        setOnline(false);
        pullToRefresh(cinema.getView());
        assertEquals(View.GONE, cinemaList.getVisibility());
        assertEquals("No interent connection. Pull down to reload the records", record.getText().toString());
        // Pulled twice before the first answer arrives: each answer fills its own list, none doubles.
        setOnline(true);
        // The current adapter is kept so the wait below can detect a replacement by identity.
        RecyclerView.Adapter before = cinemaList.getAdapter();
        pullToRefresh(cinema.getView());
        pullToRefresh(cinema.getView());
        waitForNewAdapter(cinemaList, before);
        waitForRequestsDone();
        // Two pulls still give three rows, not six, because each answer fills its own list.
        assertEquals(3, cinemaList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cinemaList.getVisibility());
        assertEquals(View.GONE, record.getVisibility());

        // Categories grid (English names) -> the tapped category's news, all of its rows.
        TabLayout mainTabs = main.findViewById(R.id.maintab_layout);
        // Main tab 1 holds the categories grid of ten entries.
        tapTab(mainTabs, 1);
        RecyclerView grid = main.findViewById(R.id.recycler_category);
        waitForRows(grid, 10);
        assertEquals("Current News", text(rowView(grid, 0), R.id.catnamee));
        assertEquals("Technology", text(rowView(grid, 8), R.id.catnamee));
        // Grid row 8 is Technology; its intent carries category id "2".
        tapRow(grid, 8);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("catid"));
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
        // The category title is shown with two leading spaces.
        assertEquals("  Technology", ((TextView) category.findViewById(R.id.ttitle)).getText().toString());
        RecyclerView news = category.findViewById(R.id.recyclerview_cate);
        // Unlike the Home tab's 40, the category screen lists all 45 rows of category 2.
        waitForRows(news, 45);
        assertEquals("Free Wi-Fi zones", text(rowView(news, 0), R.id.art_title));
        assertEquals("Budget phone review", text(rowView(news, 1), R.id.titlee));

        // Back on Home, its new tab pages show their news again.
        tapTab(mainTabs, 0);
        // Returning to Home rebuilds its pages, so the first page's 40 rows are waited for again.
        waitFor(() -> homeList(main) != null && homeList(main).getAdapter() != null
                && homeList(main).getAdapter().getItemCount() == 40);
    }

    @Test
    public void anErrorPageInsteadOfJsonLeavesEveryNewsScreenOpen() throws Exception {
        MainActivity main = startMain();
        // Every request from here on gets an HTML error page with status 200 instead of JSON.
        answerWith(200, ERROR_PAGE);
        TabLayout tabs = main.findViewById(R.id.hometab_layout);
        for (int i = 0; i < HOME_PAGES.length; i++) {
            tapTab(tabs, i);
            Fragment page = page(main, HOME_PAGES[i]);
            pullToRefresh(page.getView());
            waitForRequestsDone();
            // The fragment's class name is the failure message, which names the page that kept
            // rows.
            assertEquals(HOME_PAGES[i].getSimpleName(), 0, list(page).getAdapter().getItemCount());
        }

        // The category grid and a category's news, for an error page and for a failed request.
        TabLayout mainTabs = main.findViewById(R.id.maintab_layout);
        Intent open = new Intent(main, CategoryActivity.class).putExtra("catid", "2").putExtra("catname", "Technology");
        // The grid and the category screen are each checked for an error body under both status
        // 200 and status 500.
        for (int status : new int[] {200, 500}) {
            answerWith(status, ERROR_PAGE);
            tapTab(mainTabs, 1);
            waitForRequestsDone();
            assertFalse(spinnerShowing());
            tapTab(mainTabs, 0);
            // Only the setup is needed; the check is that the spinner ends hidden after the
            // request fails.
            Robolectric.buildActivity(CategoryActivity.class, open).setup();
            waitForRequestsDone();
            assertFalse(spinnerShowing());
        }
    }

    @Test
    public void tamilNamesAndOffline() {
        // With the Tamil switch on, the grid shows and hands on the Tamil names.
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", 0).edit().putBoolean("ischecked", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout mainTabs = main.findViewById(R.id.maintab_layout);
        tapTab(mainTabs, 1);
        RecyclerView grid = main.findViewById(R.id.recycler_category);
        waitForRows(grid, 10);
        assertEquals("சினிமா", text(rowView(grid, 2), R.id.catnamee));
        tapRow(grid, 2);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Grid row 2 is category 9, and the intent hands on its Tamil name as catname.
        assertEquals("9", open.getStringExtra("catid"));
        assertEquals("சினிமா", open.getStringExtra("catname"));

        // Offline, both the grid and the category screen only tell the user; nothing loads.
        setOnline(false);
        // Leaving the grid tab and coming back makes it load again, this time offline.
        tapTab(mainTabs, 0);
        tapTab(mainTabs, 1);
        assertOfflineDialog();
        // Offline, the grid gets no adapter at all.
        assertNull(((RecyclerView) main.findViewById(R.id.recycler_category)).getAdapter());
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
        assertOfflineDialog();
        assertNull(((RecyclerView) category.findViewById(R.id.recyclerview_cate)).getAdapter());
    }

    /**
     * Dismisses the dialog through its positive button and resets the shadow, so a later call
     * finds no stale dialog and fails if no new one appeared.
     */
    private static void assertOfflineDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Check Your Internet Connection and Try Again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }

    /**
     * Waits for an adapter other than old, since each refresh installs a new adapter rather than
     * refilling the old one.
     */
    private static void waitForNewAdapter(final RecyclerView list, final RecyclerView.Adapter old) {
        waitFor(new Condition() {
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter() != old;
            }
        });
    }
}
