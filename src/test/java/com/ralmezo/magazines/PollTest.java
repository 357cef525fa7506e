/*
 * Covers the poll tab (index 5) of MainActivity and the results screen, PollofdayActivity. Tapping
 * an option starts the results screen with the option's letter in the extra "Options" ("a" for the
 * first, "c" for the third), and that screen loads the percentages. A signed-in user's first vote
 * changes the figures. After voting, the tab opens the results at once and a second vote leaves
 * them unchanged. A logged-out vote is counted as well. Other tests edit the results answer to
 * hide bars and serve failures to check that the progress spinner closes. Sign-in must come first,
 * because the MainActivity under test is built from the intent the login started.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.LoginActivity;
import com.ralmezo.magazines.Activity.PollofdayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Poll tab: choosing an option records the vote and PollofdayActivity shows the percentages. */
public class PollTest extends AppTestBase {

    /**
     * The question the server returns for the poll, checked on both screens.
     */
    private static final String QUESTION = "Which festival do you look forward to most?";

    @Test
    public void signedInUserVotesOnce() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(start).clickMenuItem(R.id.action_account);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.loginemail)).setText("ravi@example.com");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        // nextStarted waits until the login answer starts MainActivity, and building from that
        // intent carries the sign-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();

        TabLayout tabs = main.findViewById(R.id.maintab_layout);
        tapTab(tabs, 5);
        final TextView opt1 = main.findViewById(R.id.fpollopt1);
        // The option texts appear only once the poll answer is handled, so the test waits for the
        // first one.
        waitFor(new Condition() {
            public boolean met() {
                return opt1.getText().toString().equals("Pongal");
            }
        });
        assertEquals(QUESTION, ((TextView) main.findViewById(R.id.fpollqus)).getText().toString());
        assertEquals("Christmas", ((TextView) main.findViewById(R.id.fpollopt3)).getText().toString());
        // Not voted yet, so the tab stays on the question.
        assertNull(shadowOf(main).getNextStartedActivity());

        opt1.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("a", intent.getStringExtra("Options"));
        // The figures fit three votes in all: two for option 1 give 2/3, shown as 67%, and one for
        // option 3 gives 1/3, shown as 33%.
        assertResults(intent, "67%", "0%", "33%", "0%");

        // Having voted, the tab opens the results straight away; a second vote is not counted.
        tapTab(tabs, 0);
        tapTab(tabs, 5);
        // The tab now starts the results itself once its answer arrives, so the test waits for
        // that start.
        assertResults(nextStarted(main), "67%", "0%", "33%", "0%");
        main.findViewById(R.id.fpollopt3).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        // The second tap still sends "c", but the percentages stay as they were.
        assertEquals("c", intent.getStringExtra("Options"));
        assertResults(intent, "67%", "0%", "33%", "0%");
    }

    @Test
    public void loggedOutVoteIsSentUnderTheDefaultUserId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main.findViewById(R.id.maintab_layout), 5);
        final TextView opt2 = main.findViewById(R.id.fpollopt2);
        waitFor(new Condition() {
            public boolean met() {
                return opt2.getText().toString().equals("Diwali");
            }
        });
        opt2.performClick();
        // A vote for option 2 without sign-in gives three equal shares, each shown as 33%.
        assertResults(shadowOf(main).getNextStartedActivity(), "33%", "33%", "33%", "0%");
    }

    @Test
    public void resultsWithoutAPercentageOrWithoutRowsHideTheirBars() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main.findViewById(R.id.maintab_layout), 5);
        final TextView opt2 = main.findViewById(R.id.fpollopt2);
        waitFor(() -> opt2.getText().toString().equals("Diwali"));
        // The tab keeps the poll id in the "Pollid" preferences under "Poll_id". Here it is used
        // to fetch the POLLING_ACT answer directly so the answer can be edited and served back.
        String pollId = main.getSharedPreferences("Pollid", 0).getString("Poll_id", "");
        JSONObject answer = new JSONObject(get(server.baseUrl() + "cmd=POLLING_ACT&poll_id=" + pollId));
        opt2.performClick();
        Intent vote = shadowOf(main).getNextStartedActivity();

        // Option 4 comes without a percentage: its bar is hidden, the others drawn.
        answer.getJSONArray("data").getJSONObject(0).put("option4", "");
        answerWith(200, answer.toString());
        // Each results screen is built from the same vote intent, and only the served answer
        // differs.
        PollofdayActivity poll = Robolectric.buildActivity(PollofdayActivity.class, vote).setup().get();
        waitForRequestsDone();
        assertEquals("50%", text(poll, R.id.percentage1));
        assertEquals(View.VISIBLE, poll.findViewById(R.id.relativeopt1).getVisibility());
        assertEquals(View.GONE, poll.findViewById(R.id.relativeopt4).getVisibility());

        // No result rows: the question shows and every bar is hidden.
        answer.put("data", new JSONArray());
        answerWith(200, answer.toString());
        poll = Robolectric.buildActivity(PollofdayActivity.class, vote).setup().get();
        waitForRequestsDone();
        assertEquals(QUESTION, text(poll, R.id.pollqus));
        assertEquals(View.GONE, poll.findViewById(R.id.relativeopt1).getVisibility());

        // An error page must still leave no spinner showing.
        answerWith(200, ERROR_PAGE);
        Robolectric.buildActivity(PollofdayActivity.class, vote).setup();
        waitForRequestsDone();
        assertFalse(spinnerShowing());
    }

    @Test
    public void theTabsSpinnerClosesOnFailuresAndALateAnswerIsDropped() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.maintab_layout);
        // The real poll list is fetched first so it can be served again after the failing answers
        // have replaced it.
        String polls = get(server.baseUrl() + "cmd=POLL_LIST&id=1");
        // First plain failure text under status 200, then an error page under status 500. Each
        // time the tab is left and entered again to trigger a new load.
        answerWith(200, "Did not work!");
        tapTab(tabs, 5);
        waitForRequestsDone();
        assertFalse(spinnerShowing());
        answerWith(500, ERROR_PAGE);
        tapTab(tabs, 0);
        tapTab(tabs, 5);
        waitForRequestsDone();
        assertFalse(spinnerShowing());

        // The poll's answer arrives after the user has left the tab.
        answerDelayMillis = 1000;
        // With the delay set above, leaving tab 5 right after opening it makes the answer arrive
        // after the tab is gone. The test passes if that late answer is handled without failing.
        answerWith(200, polls);
        tapTab(tabs, 0);
        tapTab(tabs, 5);
        tapTab(tabs, 0);
        waitForRequestsDone();
    }

    /** Waits for the activity to start another screen (it does so when an answer arrives). */
    private static Intent nextStarted(final Activity activity) {
        // A one-element array lets the anonymous Condition hand back the intent, because captured
        // locals must be final.
        final Intent[] next = new Intent[1];
        waitFor(new Condition() {
            public boolean met() {
                // getNextStartedActivity removes what it returns, so the intent is taken once and
                // not seen again by later calls.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    private static void assertResults(Intent intent, String a, String b, String c, String d) {
        PollofdayActivity poll = Robolectric.buildActivity(PollofdayActivity.class, intent).setup().get();
        final TextView p1 = poll.findViewById(R.id.percentage1);
        // Waits until the first percentage is filled, which marks the results answer as handled,
        // before checking the question, the first option and all four percentages.
        waitFor(new Condition() {
            public boolean met() {
                return p1.getText().length() > 0;
            }
        });
        assertEquals(QUESTION, ((TextView) poll.findViewById(R.id.pollqus)).getText().toString());
        assertEquals("Pongal", ((TextView) poll.findViewById(R.id.pollopt1)).getText().toString());
        assertEquals(a, p1.getText().toString());
        assertEquals(b, ((TextView) poll.findViewById(R.id.percentage2)).getText().toString());
        assertEquals(c, ((TextView) poll.findViewById(R.id.percentage3)).getText().toString());
        assertEquals(d, ((TextView) poll.findViewById(R.id.percentage4)).getText().toString());
    }
}
