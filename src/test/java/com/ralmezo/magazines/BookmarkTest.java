/*
 * Robolectric tests drive the bookmark toggle on Home rows, on the article screen and in the My
 * Bookmark list. They check checkbox state, alert messages, log lines and the "value" string that
 * each toggle leaves in the "bookmark" preferences. The first test signs in through the login
 * screen and relies on the account already holding two bookmarks. The second writes the signed-in
 * preferences directly for an account with none. The third scripts delayed answers and error-page
 * answers from the test server, then checks that the screens keep working.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.CategoryActivity;
import com.ralmezo.magazines.Activity.CurrentnewsActivity;
import com.ralmezo.magazines.Activity.LoginActivity;
import com.ralmezo.magazines.Activity.MyBookmarkActivity;
import com.ralmezo.magazines.Activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 5: bookmarks toggled on Home rows and articles, listed, opened and removed in My Bookmark. */
public class BookmarkTest extends AppTestBase {
    /**
     * Matched against messages logged under the tag "description"; the test waits until two such
     * lines exist, one from the row toggle and one from the article toggle.
     */
    private static final String ADDED = "This news added in your bookmark list.";

    @Test
    public void bookmarkRowAndArticleThenListOpenAndRemove() {
        // Logged out, a row's toggle asks for a login and sends nothing.
        MainActivity guest = startMain();
        // Row 0 of Home is article 101; while logged out, its toggle has to stay unchecked after
        // the tap.
        CheckBox guestBox = rowView(homeList(guest), 0).findViewById(R.id.bookmark);
        guestBox.performClick();
        assertFalse(guestBox.isChecked());
        // The message is read from the most recent alert dialog, so any later dialog would replace
        // it here.
        assertEquals("Please login to add bookmark",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Ravi logs in; his Home list shows his own bookmarks: 104 yes, 101 still no.
        shadowOf(guest).clickMenuItem(R.id.action_account);
        // Picks up the LoginActivity that the account menu item started, so its email and password
        // fields can be filled.
        final LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.loginemail)).setText("ravi@example.com");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        // Waiting for the login screen to finish is what tells the test that the login answer came
        // back successfully, before the next Home is taken.
        waitFor(login::isFinishing);
        // Home is restarted from the MainActivity intent that the login screen started, so this
        // list reflects the logged-in user.
        MainActivity main = startMain(expectStarted(MainActivity.class));
        RecyclerView list = homeList(main);
        // Row 3 (article 104) holds its toggle under textbookmark rather than bookmark, so that
        // row's layout differs from row 0's.
        assertTrue(((CheckBox) rowView(list, 3).findViewById(R.id.textbookmark)).isChecked());
        CheckBox box = rowView(list, 0).findViewById(R.id.bookmark);
        assertFalse(box.isChecked());

        // Toggle on a row (101) and on an article (5001).
        box.performClick();
        assertTrue(box.isChecked());
        // The preference is written only once the add request is answered, so the test waits for
        // it instead of asserting it at once.
        waitFor(() -> "add".equals(bookmarkPref()));
        // Row 4 opens article 5001 through its image area.
        rowView(list, 4).findViewById(R.id.linearimage).performClick();
        CurrentnewsActivity article = follow(CurrentnewsActivity.class);
        final TextView title = article.findViewById(R.id.titledes);
        // The article fills its title after its own request returns; waiting here keeps the toggle
        // tap from racing that load.
        waitFor(() -> "Current news brief 1".equals(title.getText().toString()));
        CheckBox articleBox = article.findViewById(R.id.newsbookmark);
        assertFalse(articleBox.isChecked());
        articleBox.performClick();
        assertTrue(articleBox.isChecked());
        waitFor(() -> ShadowLog.getLogsForTag("description").stream().filter(l -> ADDED.equals(l.msg)).count() == 2);
        article.finish();

        // My Bookmark lists them newest first: 5001, 101, 302, 104.
        shadowOf(main).clickMenuItem(R.id.action_account);
        ProfileActivity profile = follow(ProfileActivity.class);
        // Four rows: the two bookmarks the account started with (302, 104) plus 101 and 5001 added
        // above.
        RecyclerView marks = openBookmarks(profile, 4);
        assertEquals("Current news brief 1", text(rowView(marks, 0), R.id.titlee));
        assertEquals("New metro line opens", text(rowView(marks, 1), R.id.titlee));
        assertEquals("Family drama trailer", text(rowView(marks, 2), R.id.titlee));
        // The last row shows its title under texttitlee, a different view id from the rows above
        // it.
        assertEquals("Water cut on Sunday", text(rowView(marks, 3), R.id.texttitlee));

        // Opening one shows the article, marked as bookmarked.
        rowView(marks, 1).findViewById(R.id.linearimage).performClick();
        CurrentnewsActivity opened = follow(CurrentnewsActivity.class);
        final TextView openedTitle = opened.findViewById(R.id.titledes);
        waitFor(() -> "City gets new metro line".equals(openedTitle.getText().toString()));
        // Checked because 101 was bookmarked earlier in this same test.
        assertTrue(((CheckBox) opened.findViewById(R.id.newsbookmark)).isChecked());
        opened.finish();

        // Its toggle removes one; the list then has three.
        CheckBox first = rowView(marks, 0).findViewById(R.id.bookmark);
        assertTrue(first.isChecked());
        first.performClick();
        assertFalse(first.isChecked());
        waitFor(() -> "remove".equals(bookmarkPref()));
        // Reopening the screen loads a fresh list, now three rows with 101 first.
        marks = openBookmarks(profile, 3);
        assertEquals("New metro line opens", text(rowView(marks, 0), R.id.titlee));
    }

    @Test
    public void togglingTwiceRestoresAndEmptyListShowsItsDescription() {
        // Priya (no bookmarks) is signed in, as LoginActivity stores it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Userid", Context.MODE_PRIVATE).edit()
                .putString("UserActive", "y").putString("UserID", "2").putString("email", "priya@example.com")
                .putString("logintype", "NORMAL").putString("LoginType", "NORMAL").commit();
        // The "Feedback" preferences hold the user's name and mobile alongside the email.
        RuntimeEnvironment.getApplication().getSharedPreferences("Feedback", Context.MODE_PRIVATE).edit()
                .putString("Email", "priya@example.com").putString("User_mobile", "9876500002")
                .putString("User_name", "Priya").commit();
        MainActivity main = startMain();
        CheckBox box = rowView(homeList(main), 0).findViewById(R.id.bookmark);
        box.performClick();
        waitFor(() -> "add".equals(bookmarkPref()));
        // The second tap undoes the first, so the preference ends at "remove" and the box ends
        // unchecked.
        box.performClick();
        assertFalse(box.isChecked());
        waitFor(() -> "remove".equals(bookmarkPref()));

        shadowOf(main).clickMenuItem(R.id.action_account);
        MyBookmarkActivity marks = openBookmarkScreen(follow(ProfileActivity.class));
        final TextView record = marks.findViewById(R.id.record);
        // With no bookmarks, the screen shows the answer's description in record and hides the
        // list, which is asserted next.
        waitFor(() -> record.getVisibility() == View.VISIBLE);
        assertEquals("No bookmarks found", record.getText().toString());
        assertEquals(View.GONE, marks.findViewById(R.id.recyclerview_bookmark).getVisibility());
    }

    @Test
    public void answersAfterLeavingAndErrorPagesChangeNothing() throws Exception {
        // Signs in as user 1 directly instead of through the login screen.
        signIn("1", "ravi@example.com", "Ravi", "9876543210", "NORMAL");
        MainActivity main = startMain();
        // The row's toggle is answered after the user has left Home.
        answerDelayMillis = 1000;
        // Sets, as the scripted answer, the body of an ADD_BOOKMARK request for user 1 and article
        // 101.
        answerWith(200, get(server.baseUrl() + "cmd=ADD_BOOKMARK&id=1&art_id=101"));
        rowView(homeList(main), 0).findViewById(R.id.bookmark).performClick();
        TabLayout mainTabs = main.findViewById(R.id.maintab_layout);
        tapTab(mainTabs, 1);
        waitForRequestsDone();
        // Delay and scripted answer are cleared before returning to tab 0, so later requests get
        // normal answers.
        answerDelayMillis = 0;
        answerNormally();
        tapTab(mainTabs, 0);

        // Each tab's toggle, and a category's, answered with an error page.
        TabLayout tabs = main.findViewById(R.id.hometab_layout);
        // Toggles the first row of every Home page, each under an error-page answer.
        for (int i = 0; i < HOME_PAGES.length; i++) {
            tapTab(tabs, i);
            toggleFirstRow(list(page(main, HOME_PAGES[i])));
        }
        // Category 2 is opened straight from an intent carrying the same extras the category grid
        // hands on.
        Intent open = new Intent(main, CategoryActivity.class).putExtra("catid", "2").putExtra("catname", "Technology");
        toggleFirstRow(Robolectric.buildActivity(CategoryActivity.class, open).setup().get()
                .findViewById(R.id.recyclerview_cate));

        shadowOf(main).clickMenuItem(R.id.action_account);
        ProfileActivity profile = follow(ProfileActivity.class);
        // Expects two rows, then toggles the first of them under an error page.
        toggleFirstRow(openBookmarks(profile, 2));
        // The error page is set before reopening the screen, so its list request fails; the
        // spinner must then be hidden.
        answerWith(200, ERROR_PAGE);
        openBookmarkScreen(profile);
        waitForRequestsDone();
        assertFalse(spinnerShowing());
    }

    /** Waits for the list's rows, then taps the first row's toggle while an error page answers. */
    private void toggleFirstRow(final RecyclerView list) throws Exception {
        // Rows are waited for because each list fills after its own request.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = rowView(list, 0);
        CheckBox box = row.findViewById(R.id.bookmark);
        // The error page only covers this toggle's request; answerNormally restores the server's
        // own answers afterwards. Rows whose bookmark box is not shown are toggled through
        // textbookmark instead.
        answerWith(200, ERROR_PAGE);
        (box.isShown() ? box : row.findViewById(R.id.textbookmark)).performClick();
        waitForRequestsDone();
        answerNormally();
    }

    /**
     * Returns "0" when nothing has been stored; the tests only wait for "add" or "remove".
     */
    private static String bookmarkPref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("bookmark", Context.MODE_PRIVATE)
                .getString("value", "0");
    }

    /**
     * My Bookmark is reached from the profile screen's my_bookmarkRL entry.
     */
    private static MyBookmarkActivity openBookmarkScreen(ProfileActivity profile) {
        profile.findViewById(R.id.my_bookmarkRL).performClick();
        return follow(MyBookmarkActivity.class);
    }

    /**
     * rows must be at least one, because the wait only ends once the adapter holds a row; the
     * empty case is checked through the record view instead.
     */
    private static RecyclerView openBookmarks(ProfileActivity profile, final int rows) {
        final RecyclerView list = openBookmarkScreen(profile).findViewById(R.id.recyclerview_bookmark);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }
}
