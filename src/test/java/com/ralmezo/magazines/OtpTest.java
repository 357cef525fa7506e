/*
 * Covers sign-up in LoginActivity and phone verification in OtpActivity. Signing up with an email
 * the server already holds is refused. A new email starts OtpActivity with the mobile number in
 * "phonenumber" and the new user's id in "loginurl". The sent code is read back from the log under
 * the tag "PhoneAuthProvider". The main looper is advanced past the auto-verify countdown so
 * manual entry shows, and a short, a wrong and the right code are tried in turn. The server's
 * VIEW_PROFILE answer shows "user_active" turning from "0" to "1" only after the right code. The
 * second test checks that failed verification answers leave no spinner and no dialog.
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
import android.view.View;
import android.widget.EditText;

import com.ralmezo.magazines.Activity.LoginActivity;
import com.ralmezo.magazines.Activity.OtpActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

public class OtpTest extends AppTestBase {

    @Test
    public void signUpThenVerifyPhoneWithSentCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_account);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Tapping signupTV reveals the sign-up form inside the same LoginActivity.
        login.findViewById(R.id.signupTV).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.signupLayout).getVisibility());
        ((EditText) login.findViewById(R.id.signupname)).setText("Meena");
        ((EditText) login.findViewById(R.id.signupemail)).setText("ravi@example.com");
        ((EditText) login.findViewById(R.id.signupmobile)).setText("9876500004");
        ((EditText) login.findViewById(R.id.signuppassword)).setText("secret4");

        // A taken email is refused with the API's description and opens nothing.
        login.findViewById(R.id.signupBtn).performClick();
        waitFor(() -> infoDialog() != null);
        assertEquals("Email already registered", shadowOf(infoDialog()).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.signupemail)).setText("meena@example.com");
        login.findViewById(R.id.signupBtn).performClick();
        // peek is used inside the wait so the intent stays queued for the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876500004", next.getStringExtra("phonenumber"));
        // The user id of the new account, "4" here, is what the profile helper queries below.
        assertEquals("4", next.getStringExtra("loginurl"));
        // A new account starts inactive until the phone is verified.
        assertEquals("0", profile("4").getString("user_active"));

        final OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, next).setup().get();
        // The code is read right after the screen is set up, so the latest log entry is the one it
        // sent.
        String code = sentCode("9876500004");
        // The manual entry appears when the 15 s auto-verify countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        View verify = otp.findViewById(R.id.buttonSignIn);
        assertEquals(View.VISIBLE, verify.getVisibility());
        EditText entry = otp.findViewById(R.id.editTextCode);

        // A three-character entry is refused with a field error on the entry box.
        entry.setText("123");
        verify.performClick();
        assertEquals("Enter code...", entry.getError().toString());

        // Builds a wrong code of the same length by raising the first digit by one modulo 10 and
        // keeping the rest. For example "482913" becomes "582913", and a leading 9 becomes 0.
        entry.setText((char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        verify.performClick();
        waitFor(() -> infoDialog() != null);
        assertEquals("Invalid code.", shadowOf(infoDialog()).getMessage().toString());
        infoDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wrong code must leave the account inactive.
        assertEquals("0", profile("4").getString("user_active"));

        entry.setText(code);
        verify.performClick();
        waitFor(() -> infoDialog() != null);
        assertEquals("Your mobile number is verified. Please login.", shadowOf(infoDialog()).getMessage().toString());
        assertEquals("1", profile("4").getString("user_active"));
        infoDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After OK on the success dialog, idling the looper lets the screen start LoginActivity.
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(otp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anErrorPageOrTheFailureTextForTheVerificationLeavesTheScreenOpen() throws Exception {
        // This test builds OtpActivity directly for user "2", skipping sign-up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpActivity.class)
                .putExtra("phonenumber", "9876500002").putExtra("loginurl", "2");
        for (String body : new String[] {ERROR_PAGE, "Did not work!"}) {
            // Each body gets a new activity and a new code, so the two tries are independent.
            OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
            String code = sentCode("9876500002");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            // The failing answer is set just before verify is tapped, so it is the verification
            // that receives it.
            answerWith(200, body);
            ((EditText) otp.findViewById(R.id.editTextCode)).setText(code);
            otp.findViewById(R.id.buttonSignIn).performClick();
            waitForRequestsDone();
            assertFalse(spinnerShowing());
            // Neither a spinner nor an info dialog may be left after the failure.
            assertNull(infoDialog());
        }
    }

    /** The code in the latest SMS the phone-auth stand-in sent to the number. */
    private static String sentCode(String number) {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
        // Takes the latest log entry. Its shape is "SMS to <number>: <code> is your verification
        // code", so for "SMS to 9876500004: 123456 is your verification code" the method returns
        // "123456".
        String text = sms.get(sms.size() - 1).msg;
        assertTrue(text, text.startsWith("SMS to " + number + ": ") && text.endsWith(" is your verification code"));
        return text.substring(("SMS to " + number + ": ").length(), text.indexOf(" is your"));
    }

    /** VIEW_PROFILE's data for the user, fetched straight from the server. */
    private JSONObject profile(String userId) throws Exception {
        // Asks VIEW_PROFILE directly, bypassing the app, and returns the "data" object.
        return new JSONObject(get(server.baseUrl() + "cmd=VIEW_PROFILE&id=" + userId)).getJSONObject("data");
    }
}
