/*
 * Tests SearchmagazinesActivity, reached from the main menu's search item. A date search needs a
 * year and then a date. Each is chosen in MagazinesdateActivity, which the search screen starts
 * for a result (request code 1 for years, 2 for dates); the test hands that result back with
 * receiveResult. A keyword search sends the typed text instead. Either way the search button
 * starts MagazineIssueActivity, whose title and row count are checked. The helpers hold the shared
 * steps: openSearch waits for the type spinner to fill, pick must follow a click that starts the
 * picker, and openIssues must follow a search click.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.MagazineIssueActivity;
import com.ralmezo.magazines.Activity.MagazinesdateActivity;
import com.ralmezo.magazines.Activity.SearchmagazinesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Menu search: magazine type, year and date from MagazinesdateActivity, or a keyword. */
public class MagazineSearchTest extends AppTestBase {

    @Test
    public void searchByDateAndByKeyword() {
        SearchmagazinesActivity search = openSearch();
        Spinner types = search.findViewById(R.id.select_type);
        // The spinner holds seven types, and the default selection is the one whose name later
        // appears in the issue title.
        assertEquals(7, types.getAdapter().getCount());
        assertEquals("Kumudam", types.getSelectedItem().toString());

        // With no date chosen, searching only shows a toast. Asking for a date before a year only
        // shows a dialog, which is closed with its positive button.
        search.findViewById(R.id.magsearch).performClick();
        assertEquals("Choose Date", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.mag_seldate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Year", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        search.findViewById(R.id.yearsBtn).performClick();
        // The year list has two rows (pick waits for two when the request code is 1), and row 0 is
        // taken.
        pick(search, 1, "2025", 0);
        assertEquals("2025", ((TextView) search.findViewById(R.id.yearsTV)).getText().toString());
        search.findViewById(R.id.mag_seldate).performClick();
        // Request code 2 marks the date picker, which lists one row for the chosen year.
        pick(search, 2, "2025-01-06", 0);
        assertEquals("2025-01-06", ((TextView) search.findViewById(R.id.magdate)).getText().toString());

        search.findViewById(R.id.magsearch).performClick();
        // A type-and-date search gives the title "type (date)" and two issues for that day.
        MagazineIssueActivity found = openIssues(search);
        assertEquals("Kumudam (2025-01-06)", ((TextView) found.findViewById(R.id.ttitle)).getText().toString());
        waitForRows((RecyclerView) found.findViewById(R.id.recyclerviewsubmag), 2);

        ((EditText) search.findViewById(R.id.keywordET)).setText("special");
        search.findViewById(R.id.magsearch).performClick();
        found = openIssues(search);
        assertEquals("Search by special", ((TextView) found.findViewById(R.id.ttitle)).getText().toString());
        waitForRows((RecyclerView) found.findViewById(R.id.recyclerviewsubmag), 5);

        // A keyword of two words is sent whole: only the issue whose title holds both.
        ((EditText) search.findViewById(R.id.keywordET)).setText("Pongal special");
        search.findViewById(R.id.magsearch).performClick();
        found = openIssues(search);
        waitForRows((RecyclerView) found.findViewById(R.id.recyclerviewsubmag), 1);
    }

    @Test
    public void pickedValuesReplaceTheKeywordAndAMissIsReported() {
        SearchmagazinesActivity search = openSearch();
        EditText keyword = search.findViewById(R.id.keywordET);
        keyword.setText("special");
        // Picking a year empties the keyword field, so a picked value wins over a keyword typed
        // earlier.
        search.findViewById(R.id.yearsBtn).performClick();
        pick(search, 1, "2024", 1);
        assertEquals("2024", ((TextView) search.findViewById(R.id.yearsTV)).getText().toString());
        assertEquals("", keyword.getText().toString());

        // Leaving the date list without a choice changes nothing.
        search.findViewById(R.id.mag_seldate).performClick();
        // A back press finishes the date list without RESULT_OK. Its result code and intent are
        // passed on unchanged, and the date label must stay empty.
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        MagazinesdateActivity dates = Robolectric.buildActivity(MagazinesdateActivity.class, request.intent).setup().get();
        dates.onBackPressed();
        shadowOf(search).receiveResult(request.intent, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        assertEquals("", ((TextView) search.findViewById(R.id.magdate)).getText().toString());

        // A keyword that matches nothing still opens the issue screen.
        keyword.setText("no such magazine");
        search.findViewById(R.id.magsearch).performClick();
        final MagazineIssueActivity found = openIssues(search);
        final TextView record = found.findViewById(R.id.record);
        // The "No magazines found" label only becomes visible once the answer is handled, so the
        // test waits on its visibility and then checks that the list is empty.
        waitFor(new Condition() {
            public boolean met() {
                return record.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("No magazines found", record.getText().toString());
        waitForRows((RecyclerView) found.findViewById(R.id.recyclerviewsubmag), 0);
    }

    @Test
    public void aTypeNameWithASpaceFindsItsIssues() throws Exception {
        // server.data() is edited before the screen loads. Giving a type a name with a space
        // checks that the name still finds its issues and appears whole in the title.
        server.data().getJSONArray("magazine_types").getJSONObject(0).put("maga_type", "Kumudam Weekly");
        SearchmagazinesActivity search = openSearch();
        assertEquals("Kumudam Weekly", ((Spinner) search.findViewById(R.id.select_type)).getSelectedItem().toString());
        search.findViewById(R.id.yearsBtn).performClick();
        pick(search, 1, "2025", 0);
        search.findViewById(R.id.mag_seldate).performClick();
        pick(search, 2, "2025-01-06", 0);
        search.findViewById(R.id.magsearch).performClick();
        MagazineIssueActivity found = openIssues(search);
        assertEquals("Kumudam Weekly (2025-01-06)", ((TextView) found.findViewById(R.id.ttitle)).getText().toString());
        waitForRows((RecyclerView) found.findViewById(R.id.recyclerviewsubmag), 2);
    }

    @Test
    public void anErrorPageLeavesTheSearchScreensOpen() throws Exception {
        SearchmagazinesActivity search = openSearch();
        // From here on the server answers with an error page under status 200. Both the date list
        // and a new search screen must finish their requests with no progress spinner left
        // showing.
        answerWith(200, ERROR_PAGE);
        search.findViewById(R.id.yearsBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        Robolectric.buildActivity(MagazinesdateActivity.class, request.intent).setup();
        waitForRequestsDone();
        assertFalse(spinnerShowing());
        // A second SearchmagazinesActivity built from the same intent runs the type-list load
        // again under the error answer.
        Robolectric.buildActivity(SearchmagazinesActivity.class, search.getIntent()).setup();
        waitForRequestsDone();
        assertFalse(spinnerShowing());
    }

    private SearchmagazinesActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchmagazinesActivity search = Robolectric.buildActivity(SearchmagazinesActivity.class, intent).setup().get();
        final Spinner types = search.findViewById(R.id.select_type);
        // Waits until the spinner's adapter is set and holds more than one entry, so callers can
        // read the types at once.
        waitFor(new Condition() {
            public boolean met() {
                return types.getAdapter() != null && types.getAdapter().getCount() > 1;
            }
        });
        return search;
    }

    /**
     * Opens the MagazinesdateActivity that the search screen started for a result, taps the image
     * of the given row and hands the result it sets back to the search screen.
     */
    private static void pick(SearchmagazinesActivity search, int requestCode, String value, int row) {
        ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
        // The request code shows which picker was started: 1 for years, 2 for dates. The row count
        // to wait for follows from it.
        assertEquals(requestCode, request.requestCode);
        MagazinesdateActivity dates = Robolectric.buildActivity(MagazinesdateActivity.class, request.intent).setup().get();
        RecyclerView list = dates.findViewById(R.id.recyclerviewdatemag);
        waitForRows(list, requestCode == 1 ? 2 : 1);
        // findViewByPosition only returns rows that have been laid out, so the chosen row must be
        // on screen.
        View item = list.getLayoutManager().findViewByPosition(row);
        assertEquals(value, ((TextView) item.findViewById(R.id.magadate)).getText().toString());
        // Tapping the row's image makes the choice. The list must finish with RESULT_OK, and its
        // result intent is then delivered to the search screen's onActivityResult through
        // receiveResult.
        item.findViewById(R.id.limag_seldate).performClick();
        assertTrue(dates.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        shadowOf(search).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
    }

    private static MagazineIssueActivity openIssues(SearchmagazinesActivity search) {
        // This removes the next started intent, which must be the MagazineIssueActivity the search
        // button just started.
        Intent intent = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(MagazineIssueActivity.class, intent).setup().get();
    }
}
