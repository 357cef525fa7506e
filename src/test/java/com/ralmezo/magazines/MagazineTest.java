/*
 * Follows the magazines tab (index 2) of MainActivity down to one issue's page. Each horizontal
 * list on the tab shows six issues of one type. A "more" control opens SubMagazineActivity with
 * all of that type's issues, a row there opens MagazineIssueActivity for that day, and a row there
 * opens MagazineActivity, whose WebView loads the issue's URL on the server. The first test also
 * covers the offline dialog. The second serves failing answers and checks that no progress spinner
 * is left showing. Switching to tab 0 and back to tab 2 makes the tab load again.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.MagazineActivity;
import com.ralmezo.magazines.Activity.MagazineIssueActivity;
import com.ralmezo.magazines.Activity.SubMagazineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Magazines tab rows -> a magazine's issues -> that day's issues -> the issue's page. */
public class MagazineTest extends AppTestBase {

    @Test
    public void magazinesTabLeadsToAnIssuePage() {
        // While offline, opening the tab shows a connection dialog instead of loading. The dialog
        // is closed before going back online.
        setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.maintab_layout);
        tapTab(tabs, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Check Your Internet Connection and Try Again", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        setOnline(true);
        // Leaving and re-entering the tab makes it load again now that the network is up.
        tapTab(tabs, 0);
        tapTab(tabs, 2);
        RecyclerView kumudam = main.findViewById(R.id.recyclerview1);
        RecyclerView reporter = main.findViewById(R.id.recyclerview2);
        waitForRows(kumudam, 6);
        waitForRows(reporter, 6);
        // Row 0 of each list holds its type's newest issue, read by its date view.
        assertEquals("2025-01-06", date(kumudam, 0, R.id.date));
        assertEquals("2025-01-03", date(reporter, 0, R.id.date));
        // Rows 5, 6 and 7 each keep their own type's issues, whichever answer comes last.
        int[] rows = {R.id.recyclerview5, R.id.recyclerview6, R.id.recyclerview7};
        String[] newest = {"2025-01-04", "2025-01-01", "2025-01-05"};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView row = main.findViewById(rows[i]);
            waitForRows(row, 6);
            assertEquals(newest[i], date(row, 0, R.id.date));
        }

        // more2 opens the full list for the second row's type. Its title is shown with two leading
        // spaces.
        main.findViewById(R.id.more2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubMagazineActivity sub = Robolectric.buildActivity(SubMagazineActivity.class, intent).setup().get();
        assertEquals("  Reporter", ((TextView) sub.findViewById(R.id.ttitle)).getText().toString());
        waitForRows((RecyclerView) sub.findViewById(R.id.recyclerviewsubcat), 6);

        main.findViewById(R.id.tmore1).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        // tmore1 passes the type name in the extra "key". The full list holds seven issues, one
        // more than the six on the tab.
        assertEquals("Kumudam", intent.getStringExtra("key"));
        sub = Robolectric.buildActivity(SubMagazineActivity.class, intent).setup().get();
        RecyclerView issues = sub.findViewById(R.id.recyclerviewsubcat);
        waitForRows(issues, 7);
        assertEquals("2024-10-28", date(issues, 6, R.id.pub_date));
        // Row 0, the newest issue, opens that day's issues under the title "type (date)".
        tapRow(issues, 0);
        intent = shadowOf(sub).getNextStartedActivity();
        MagazineIssueActivity day = Robolectric.buildActivity(MagazineIssueActivity.class, intent).setup().get();
        assertEquals("Kumudam (2025-01-06)", ((TextView) day.findViewById(R.id.ttitle)).getText().toString());
        RecyclerView dayIssues = day.findViewById(R.id.recyclerviewsubmag);
        waitForRows(dayIssues, 2);

        tapRow(dayIssues, 1);
        intent = shadowOf(day).getNextStartedActivity();
        MagazineActivity page = Robolectric.buildActivity(MagazineActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The page URL is the server's base URL with "/mobileapi?" swapped for "/issues/" plus the
        // issue id. Row 1 of the day's list is issue 1002.
        assertEquals(server.baseUrl().replace("/mobileapi?", "/issues/1002"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void errorPagesAndTheFailureTextLeaveTheMagazineScreensOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.maintab_layout);
        tapTab(tabs, 2);
        waitForRows((RecyclerView) main.findViewById(R.id.recyclerview1), 6);
        main.findViewById(R.id.tmore1).performClick();
        Intent sub = shadowOf(main).getNextStartedActivity();
        // The day screen's intent is built by hand with the extras titlename, magdate and an empty
        // keyword, so it asks by date.
        Intent day = new Intent(main, MagazineIssueActivity.class).putExtra("titlename", "Kumudam")
                .putExtra("magdate", "2025-01-06").putExtra("keyword", "");

        // Each failing body (an HTML error page, then plain failure text) is served to the tab
        // reload, the type's full list and the day's issues. After each request finishes, no
        // progress spinner may remain.
        for (String body : new String[] {ERROR_PAGE, "Did not work!"}) {
            answerWith(200, body);
            tapTab(tabs, 0);
            tapTab(tabs, 2);
            waitForRequestsDone();
            Robolectric.buildActivity(SubMagazineActivity.class, sub).setup();
            waitForRequestsDone();
            assertFalse(spinnerShowing());
            Robolectric.buildActivity(MagazineIssueActivity.class, day).setup();
            waitForRequestsDone();
            assertFalse(spinnerShowing());
        }
    }

    private static String date(RecyclerView rv, int position, int id) {
        // The view id differs by screen: R.id.date on the tab's lists, R.id.pub_date on the full
        // list.
        return ((TextView) rowView(rv, position).findViewById(id)).getText().toString();
    }
}
