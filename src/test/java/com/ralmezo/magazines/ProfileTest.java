/*
 * Robolectric tests for the signed-in account area, which is reached through ProfileActivity. The
 * first test uses ProfileActivity as a hub and goes into my profile, change password,
 * subscriptions, bookmarks and logout in turn. It checks each screen against the test server's
 * answers and the preferences left behind. The steps share state in the server's stored account
 * and in the "Userid" and "Feedback" preference files, so they must run in the order written: the
 * password change, for example, alters what later LOGIN calls return. The second test repeats
 * logout for the NORMAL, FB and GP login types, and the third feeds unusable answers to check that
 * the screens stay open.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.ralmezo.magazines.Activity.ChangePasswordActivity;
import com.ralmezo.magazines.Activity.LoginActivity;
import com.ralmezo.magazines.Activity.MyBookmarkActivity;
import com.ralmezo.magazines.Activity.MyProfileActivity;
import com.ralmezo.magazines.Activity.ProfileActivity;
import com.ralmezo.magazines.Activity.SubscriptionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {

    @Test
    public void profileScreensAndLogout() throws Exception {
        // A stored sign-in is needed because the account item opens ProfileActivity instead of
        // LoginActivity, as the end of this test shows after logout.
        signIn("1", "ravi@example.com", "Ravi", "9876543210", "NORMAL");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_account);
        // This single ProfileActivity instance stays open for the whole test, and each later
        // section starts from a click on one of its rows.
        final ProfileActivity profile = follow(ProfileActivity.class);

        // My profile: VIEW_PROFILE fills the form; an edit saved without touching gender keeps it.
        profile.findViewById(R.id.Profile).performClick();
        Intent myProfileIntent = expectStarted(MyProfileActivity.class);
        // openMyProfile returns only once the first name reads "Ravi", so by then the VIEW_PROFILE
        // answer has filled every field checked below.
        MyProfileActivity myProfile = openMyProfile(myProfileIntent);
        assertEquals("Chennai", text(myProfile, R.id.city));
        assertEquals("ravi@example.com", text(myProfile, R.id.email));
        // White text on the male label is how the stored gender shows. It is checked again after
        // the save to prove that the unchanged gender was sent back with the edit.
        assertEquals(Color.WHITE, ((TextView) myProfile.findViewById(R.id.tmale)).getCurrentTextColor());
        ((EditText) myProfile.findViewById(R.id.city)).setText("Coimbatore");
        myProfile.findViewById(R.id.Up_date).performClick();
        // The screen finishes itself after a successful update, so this waits for the server's
        // answer rather than for a fixed time.
        waitFor(myProfile::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        // A fresh MyProfileActivity built from the same intent fetches the profile again, so
        // "Coimbatore" proves the server stored the edit and the old form is not simply being
        // reused.
        myProfile = openMyProfile(myProfileIntent);
        assertEquals("Coimbatore", text(myProfile, R.id.city));
        assertEquals(Color.WHITE, ((TextView) myProfile.findViewById(R.id.tmale)).getCurrentTextColor());

        // Change password: a wrong current one and a mismatched repeat are refused.
        profile.findViewById(R.id.ChangePassword).performClick();
        final ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        // The confirm field is kept in a variable because the mismatch check reads its error and
        // the later steps retype it.
        EditText confirm = change.findViewById(R.id.confirmpassword);
        ((EditText) change.findViewById(R.id.oldpassword)).setText("wrong1");
        ((EditText) change.findViewById(R.id.newpassword)).setText("newpass1");
        confirm.setText("newpass1");
        change.findViewById(R.id.changeBtn).performClick();
        // The server, not the app, rejects the wrong current password, so the dialog only appears
        // after the asynchronous request returns.
        waitFor(() -> infoDialog() != null);
        assertEquals("Current password is wrong", shadowOf(infoDialog()).getMessage().toString());
        infoDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's dismissal run before the next click, so the
        // next check does not see this dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) change.findViewById(R.id.oldpassword)).setText("secret1");
        confirm.setText("newpass2");
        change.findViewById(R.id.changeBtn).performClick();
        // The mismatch is caught before any request is made, so the field error is already set and
        // no wait is needed.
        assertEquals("Passwords do not match", confirm.getError().toString());
        // This direct LOGIN call proves that neither refused attempt changed the stored password.
        assertEquals("S", api("cmd=LOGIN&email=ravi@example.com&password=secret1").getString("resp_status"));
        confirm.setText("newpass1");
        change.findViewById(R.id.changeBtn).performClick();
        waitFor(() -> infoDialog() != null);
        assertEquals("Password changed", shadowOf(infoDialog()).getMessage().toString());
        infoDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(change.isFinishing());
        // After the change, the old password answers "N" and the new one answers "S".
        assertEquals("N", api("cmd=LOGIN&email=ravi@example.com&password=secret1").getString("resp_status"));
        assertEquals("S", api("cmd=LOGIN&email=ravi@example.com&password=newpass1").getString("resp_status"));

        // Subscriptions: user 1 has two, user 2 gets the API's description.
        profile.findViewById(R.id.SubScription).performClick();
        final SubscriptionActivity subs = follow(SubscriptionActivity.class);
        final RecyclerView subsList = subs.findViewById(R.id.recyclerview);
        // The wait needs a view holder at position 1, which means both rows are bound before they
        // are counted and read.
        waitFor(() -> subsList.getAdapter() != null && subsList.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, subsList.getAdapter().getItemCount());
        View row = subsList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("TXN10001", ((TextView) row.findViewById(R.id.tranid)).getText().toString());
        assertEquals("01-06-2024 to 31-05-2025", ((TextView) row.findViewById(R.id.dates)).getText().toString());
        // Switching the stored user to 2 and clicking the same row again opens a new
        // SubscriptionActivity, which requests user 2's list.
        signIn("2", "priya@example.com", "Priya", "9876500002", "NORMAL");
        profile.findViewById(R.id.SubScription).performClick();
        final SubscriptionActivity none = follow(SubscriptionActivity.class);
        // The record view becomes visible when there are no rows; its text comes from the
        // description in the API's answer.
        waitFor(() -> none.findViewById(R.id.record).getVisibility() == View.VISIBLE);
        assertEquals("No subscriptions found", text(none, R.id.record));
        // The test signs user 1 back in because the bookmark and logout checks below expect that
        // account.
        signIn("1", "ravi@example.com", "Ravi", "9876543210", "NORMAL");

        // Bookmarks: user 1's two bookmarked articles.
        profile.findViewById(R.id.my_bookmarkRL).performClick();
        MyBookmarkActivity bookmarks = follow(MyBookmarkActivity.class);
        final RecyclerView bookmarkList = bookmarks.findViewById(R.id.recyclerview_bookmark);
        // Waiting for exactly two rows confirms that the adapter holds user 1's two bookmarks once
        // loading is done.
        waitFor(() -> bookmarkList.getAdapter() != null && bookmarkList.getAdapter().getItemCount() == 2);

        // Logout: confirmed, it clears the login and the account item leads to LoginActivity.
        logOut(profile);
        assertLoggedOut();
        // Logout starts MainActivity, and that new instance is the one whose account item is now
        // checked.
        main = follow(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_account);
        expectStarted(LoginActivity.class);
    }

    @Test
    public void everyLoginTypeLogsOutAndOnlyNormalChangesPassword() {
        // Each pair holds the stored login type and the text that loggedinTV must show for it.
        String[][] types = {
                {"NORMAL", "You have logged in as"},
                {"FB", "You have logged in with your Facebook account"},
                {"GP", "You have logged in with your Google account"}};
        for (String[] type : types) {
            signIn("1", "ravi@example.com", "Ravi", "9876543210", type[0]);
            // A Facebook token is set only for FB, so the check after logout shows that logout
            // clears it. The other types start with no token.
            AccessToken.setCurrentAccessToken(type[0].equals("FB") ? new AccessToken("fb-token") : null);
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            assertEquals(type[1], text(profile, R.id.loggedinTV));
            profile.findViewById(R.id.ChangePassword).performClick();
            if (type[0].equals("NORMAL")) {
                expectStarted(ChangePasswordActivity.class);
            } else {
                assertEquals("As you logged in with your Facebook/Google account password can't be changed here",
                        shadowOf(infoDialog()).getMessage().toString());
                assertNull(shadowOf(profile).getNextStartedActivity());
                infoDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            logOut(profile);
            assertLoggedOut();
            assertNull(AccessToken.getCurrentAccessToken());
            // Every login type ends up starting MainActivity after logout.
            expectStarted(MainActivity.class);
        }
    }

    @Test
    public void errorPagesAndTheFailureTextLeaveTheProfileScreensOpen() throws Exception {
        signIn("1", "ravi@example.com", "Ravi", "9876543210", "NORMAL");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.Profile).performClick();
        Intent myProfileIntent = expectStarted(MyProfileActivity.class);
        MyProfileActivity myProfile = openMyProfile(myProfileIntent);
        // There are two kinds of bad answer: the shared HTML error page and plain text. Neither
        // may close the screen or leave the spinner showing.
        for (String body : new String[] {ERROR_PAGE, "Did not work!"}) {
            answerWith(200, body);
            myProfile.findViewById(R.id.Up_date).performClick();
            waitForRequestsDone();
            assertFalse(spinnerShowing());
            assertFalse(myProfile.isFinishing());
            // A new MyProfileActivity built from the same intent runs the profile request against
            // the same bad answer.
            Robolectric.buildActivity(MyProfileActivity.class, myProfileIntent).setup();
            waitForRequestsDone();
            assertFalse(spinnerShowing());
        }
        // The subscriptions request gets the same check with the error page.
        answerWith(200, ERROR_PAGE);
        profile.findViewById(R.id.SubScription).performClick();
        follow(SubscriptionActivity.class);
        waitForRequestsDone();
        assertFalse(spinnerShowing());
    }

    /**
     * "?" as the default separates a missing key from an empty one. Logout must write empty
     * strings and "N" as LoginType, not remove the keys.
     */
    private static void assertLoggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences user = context.getSharedPreferences("Userid", Context.MODE_PRIVATE);
        SharedPreferences feedback = context.getSharedPreferences("Feedback", Context.MODE_PRIVATE);
        assertEquals("", user.getString("UserActive", "?"));
        assertEquals("", user.getString("UserID", "?"));
        assertEquals("N", user.getString("LoginType", "?"));
        assertEquals("", feedback.getString("Email", "?"));
        assertEquals("", feedback.getString("User_mobile", "?"));
        assertEquals("", feedback.getString("User_name", "?"));
    }

    /**
     * logOut checks the confirmation text before accepting it, then idles the looper so the logout
     * steps run before the caller checks state.
     */
    private static void logOut(ProfileActivity profile) {
        profile.findViewById(R.id.LogOut).performClick();
        assertEquals("Are you sure to logout?", shadowOf(infoDialog()).getMessage().toString());
        infoDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * openMyProfile waits on the first name because it is filled from the VIEW_PROFILE answer,
     * which tells the caller the whole form is loaded.
     */
    private static MyProfileActivity openMyProfile(Intent intent) {
        final MyProfileActivity myProfile = Robolectric.buildActivity(MyProfileActivity.class, intent).setup().get();
        waitFor(() -> text(myProfile, R.id.firstname).equals("Ravi"));
        return myProfile;
    }

    /** The header of the server's answer to a plain GET. */
    private JSONObject api(String query) throws Exception {
        // baseUrl ends with the API path and its question mark, so callers pass only the cmd and
        // parameter pairs; "resp_status" in the returned header is "S" or "N" in these tests.
        return new JSONObject(get(server.baseUrl() + query)).getJSONObject("header");
    }
}
