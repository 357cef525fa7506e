/*
 * Drives sign-in end to end with Robolectric. The account menu item of MainActivity starts
 * LoginActivity, whose login button is tried with an empty password, then a wrong one, then the
 * right one. Each try is checked by what it visibly produces (a field error, an info dialog or a
 * started activity) and by the "Userid" and "Feedback" SharedPreferences the login fills. The
 * steps must run in this order because those preferences carry over from one try to the next. The
 * last MainActivity is built from the intent the login started, and its account item must then
 * open ProfileActivity, which reads those preferences back.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.LoginActivity;
import com.ralmezo.magazines.Activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTestBase {

    @Test
    public void signInFromAccountMenuFillsPreferencesThatProfileReads() {
        // With no sign-in stored, the account item must start LoginActivity. The same click at the
        // end must start ProfileActivity, so the two checks show the menu choosing its target by
        // sign-in state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_account);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        EditText email = login.findViewById(R.id.loginemail);
        EditText password = login.findViewById(R.id.loginpassword);
        // These handles are taken once and read after each click. SharedPreferences of the same
        // name within one app share their content, so they see whatever LoginActivity writes.
        SharedPreferences user = login.getSharedPreferences("Userid", Context.MODE_PRIVATE);
        SharedPreferences feedback = login.getSharedPreferences("Feedback", Context.MODE_PRIVATE);

        // An empty password is refused before any request is sent.
        email.setText("ravi@example.com");
        login.findViewById(R.id.loginBtn).performClick();
        // Idling the main looper runs any work the click posted. No dialog and no "UserActive" key
        // afterwards shows the empty password stopped the flow at the field error.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Password", password.getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(user.contains("UserActive"));

        password.setText("secret2");
        login.findViewById(R.id.loginBtn).performClick();
        // A wrong password needs an answer from the server, so the test polls until the info
        // dialog appears instead of idling once.
        waitFor(() -> infoDialog() != null);
        assertEquals("Invalid email or password", shadowOf(infoDialog()).getMessage().toString());
        assertFalse(user.contains("UserActive"));
        // getNextStartedActivity removes the intent it returns, so null here means the failed
        // login started nothing at all.
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        // peek is used inside the wait so the intent stays queued for the getNextStartedActivity
        // call on the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("y", user.getString("UserActive", ""));
        assertEquals("1", user.getString("UserID", ""));
        assertEquals("ravi@example.com", user.getString("email", ""));
        // The sign-in type is stored under two keys that differ only in case, and both are
        // checked.
        assertEquals("NORMAL", user.getString("logintype", ""));
        assertEquals("NORMAL", user.getString("LoginType", ""));
        // The second preferences file holds the user's email, mobile number and name taken from
        // the login answer.
        assertEquals("ravi@example.com", feedback.getString("Email", ""));
        assertEquals("9876543210", feedback.getString("User_mobile", ""));
        assertEquals("Ravi", feedback.getString("User_name", ""));

        // The account item now leads to the profile, which shows the signed-in email.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_account);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        assertEquals("You have logged in as", ((TextView) profile.findViewById(R.id.loggedinTV)).getText().toString());
        assertEquals("ravi@example.com", ((TextView) profile.findViewById(R.id.emaildisplayTV)).getText().toString());
    }
}
