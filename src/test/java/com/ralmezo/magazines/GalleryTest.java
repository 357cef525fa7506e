/*
 * Tests the gallery tab, which is main tab 4, with its list of galleries and its category strip. A
 * gallery opens GalleryViewActivity's swipe pager and a strip entry opens GalleryCatActivity. The
 * tests also cover offline opening, refreshes that overlap their answers, error-page answers and a
 * category with no galleries. Galleries are found by title through positionOf, and pager captions
 * are read from the page actually on screen.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.GalleryCatActivity;
import com.ralmezo.magazines.Activity.GalleryViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Gallery tab: a gallery opens the swipe pager; the category strip opens GalleryCatActivity. */
public class GalleryTest extends AppTestBase {

    @Test
    public void galleryTabOpensGalleriesAndCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main tab 4 is the gallery tab.
        tapTab(main.findViewById(R.id.maintab_layout), 4);
        RecyclerView list = main.findViewById(R.id.recyclerview_video);
        RecyclerView strip = main.findViewById(R.id.recyclerviewcatt);
        waitForRows(list, 4);
        // The strip's count is asserted without a wait of its own, once the list holds four rows.
        assertEquals(4, strip.getAdapter().getItemCount());

        // Without a connection the pager only shows the info dialog.
        setOnline(false);
        // The gallery is found by title, not by a fixed row index.
        tapRow(list, positionOf(list, "Film launch"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        GalleryViewActivity view = Robolectric.buildActivity(GalleryViewActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Check Your Internet Connection and Try Again", shadowOf(dialog).getMessage().toString());
        // Offline, the pager gets no adapter and only the info dialog is shown.
        assertNull(((ViewPager) view.findViewById(R.id.viewPager)).getAdapter());

        setOnline(true);
        tapRow(list, positionOf(list, "Film launch"));
        intent = shadowOf(main).getNextStartedActivity();
        // "Film launch" is gallery 2, which has three pages.
        assertEquals("2", intent.getStringExtra("id"));
        view = Robolectric.buildActivity(GalleryViewActivity.class, intent).setup().get();
        assertEquals("Gallery", ((TextView) view.findViewById(R.id.ttitle)).getText().toString());
        ViewPager pager = view.findViewById(R.id.viewPager);
        waitForPages(pager, 3);
        assertEquals("Cast on stage", caption(pager, 0));
        assertEquals("Fans outside", caption(pager, 2));

        // Strip row 0 is the "Events" category.
        tapRow(strip, 0);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryCatActivity.class.getName(), intent.getComponent().getClassName());
        GalleryCatActivity cat = Robolectric.buildActivity(GalleryCatActivity.class, intent).setup().get();
        assertEquals("Events", ((TextView) cat.findViewById(R.id.ttitle)).getText().toString());
        RecyclerView galleries = cat.findViewById(R.id.recyclerviewvideocat);
        waitForRows(galleries, 2);
        // "Temple festival" is gallery 4, which has two pages.
        tapRow(galleries, positionOf(galleries, "Temple festival"));
        intent = shadowOf(cat).getNextStartedActivity();
        assertEquals("4", intent.getStringExtra("id"));
        view = Robolectric.buildActivity(GalleryViewActivity.class, intent).setup().get();
        pager = view.findViewById(R.id.viewPager);
        waitForPages(pager, 2);
        assertEquals("Evening lamps", caption(pager, 1));
    }

    @Test
    public void repeatedRefreshesAndAnErrorPageKeepTheGalleryTabRight() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main.findViewById(R.id.maintab_layout), 4);
        View tab = main.findViewById(R.id.main_container);
        RecyclerView list = main.findViewById(R.id.recyclerview_video);
        RecyclerView strip = main.findViewById(R.id.recyclerviewcatt);
        waitForRows(list, 4);

        // A category tapped while a refresh is on its way opens the one on screen.
        pullToRefresh(tab);
        // The tap comes before the refresh answers, and must still open the category currently
        // shown.
        tapNow(strip, 0);
        assertEquals("Events", shadowOf(main).getNextStartedActivity().getStringExtra("VdoCatName"));
        // Pulled again before that answer: no row doubles, and a tap opens one screen, not three.
        pullToRefresh(tab);
        waitForRequestsDone();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(4, strip.getAdapter().getItemCount());
        tapRow(strip, 0);
        assertEquals("Events", shadowOf(main).getNextStartedActivity().getStringExtra("VdoCatName"));
        // No second intent: one tap opens exactly one screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        tapRow(list, 0);
        // This gallery's intent is kept to open the pager under an error page below.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getNextStartedActivity());

        // An error page instead of JSON, for the tab, a gallery and a category.
        answerWith(200, ERROR_PAGE);
        pullToRefresh(tab);
        waitForRequestsDone();
        // With an error page, the refresh leaves the list empty.
        assertEquals(0, list.getAdapter().getItemCount());
        Robolectric.buildActivity(GalleryViewActivity.class, view).setup();
        waitForRequestsDone();
        assertFalse(spinnerShowing());
        // Category screens read their id and name from the VdoCatId and VdoCatName extras.
        Intent cat = new Intent(main, GalleryCatActivity.class).putExtra("VdoCatId", "1").putExtra("VdoCatName", "Events");
        Robolectric.buildActivity(GalleryCatActivity.class, cat).setup();
        waitForRequestsDone();
        assertFalse(spinnerShowing());
    }

    @Test
    public void categoryWithoutGalleriesSaysSo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main.findViewById(R.id.maintab_layout), 4);
        RecyclerView strip = main.findViewById(R.id.recyclerviewcatt);
        waitForRows(strip, 4);
        tapRow(strip, 3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Sports", intent.getStringExtra("VdoCatName"));
        GalleryCatActivity cat = Robolectric.buildActivity(GalleryCatActivity.class, intent).setup().get();
        RecyclerView galleries = cat.findViewById(R.id.recyclerviewvideocat);
        // Zero rows is the expected count here; the empty case shows a "No galleries" toast.
        waitForRows(galleries, 0);
        assertEquals("No galleries", ShadowToast.getTextOfLatestToast());
    }

    /** Moves the pager to the page and reads the caption of the page now on screen. */
    private static String caption(ViewPager pager, int page) {
        // The page is changed without smooth scrolling and the main looper is idled, so the pager
        // finishes laying out before children are read.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll; e.g. with
            // pages at 0, w and 2w, page 2 matches at a scroll of 2w. Child 1 of that page holds
            // its caption.
            if (child.getLeft() == pager.getScrollX()) {
                return ((TextView) child.getChildAt(1)).getText().toString();
            }
        }
        // Reached when no child lines up with the scroll position.
        throw new AssertionError("page " + page + " not on screen");
    }

    /**
     * Waits for the page count to match exactly, since the pager fills after its request.
     */
    private static void waitForPages(final ViewPager pager, final int count) {
        waitFor(new Condition() {
            public boolean met() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == count;
            }
        });
    }
}
