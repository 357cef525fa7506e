package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.CommentActivity;
import com.ralmezo.magazines.Activity.CurrentnewsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3: a text row of the first Home tab opens its article. */
public class ArticleTest extends AppTestBase {

    @Test
    @Config(qualifiers = "xhdpi")
    public void textRowOpensArticleWithFontSizeShareAndComments() {
        MainActivity main = startMain();
        RecyclerView list = homeList(main);

        // The header row is article 101.
        rowView(list, 0).findViewById(R.id.newsLayout).performClick();
        final CurrentnewsActivity article = follow(CurrentnewsActivity.class);
        final TextView title = article.findViewById(R.id.titledes);
        // The article's text comes from a request answered off the main thread, so the title is
        // polled rather than read at once.
        waitFor(() -> "City gets new metro line".equals(title.getText().toString()));
        TextView body = article.findViewById(R.id.des);
        assertTrue(body.getText().toString().contains("The second metro line opened to the public today"));
        // The pattern matches 20 to 29 minutes, which leaves a ten-minute window for the article's
        // age.
        assertTrue(((TextView) article.findViewById(R.id.hrs)).getText().toString().matches("2\\d mins ago"));
        assertEquals(main.getString(R.string.currentnews_tab),
                ((TextView) article.findViewById(R.id.ttitle)).getText().toString());

        // Font size: the slider sets the body size; a release below 18 snaps back to 18; OK stores it.
        article.findViewById(R.id.bsetting).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar seek = dialog.findViewById(R.id.seekBar1);
        // scaledDensity is 2 at xhdpi with the default font scale, so progress 26 expects a body
        // size of 52 pixels.
        float density = article.getResources().getDisplayMetrics().scaledDensity;
        seek.setProgress(26);
        assertEquals(26 * density, body.getTextSize(), 0.01);
        // The tap lands a tenth of the way along the slider, and the next assertion expects the
        // release to end at 18.
        tap(seek, seek.getWidth() / 10);
        assertEquals(18, seek.getProgress());
        assertEquals(18 * density, body.getTextSize(), 0.01);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the OK button run before the dialog is reopened.
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the dialog starts from the stored size (sp, not pixels at density 2).
        article.findViewById(R.id.bsetting).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(18, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
        dialog.dismiss();

        // Share sends the title and the article's short link.
        article.findViewById(R.id.share).performClick();
        // The share intent names no component, so it is read without expectStarted's class check.
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("City gets new metro line. For more details "
                        + server.baseUrl().replace("/mobileapi?", "/news/101"),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The comment icon can be tapped and opens the comments of this article.
        View comment = article.findViewById(R.id.commenticon);
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.performClick();
        Intent comments = expectStarted(CommentActivity.class);
        assertEquals("101", comments.getStringExtra("artid"));

        // A second text row (with an image) opens its own article.
        article.finish();
        rowView(list, 4).findViewById(R.id.linearimage).performClick();
        final CurrentnewsActivity second = follow(CurrentnewsActivity.class);
        final TextView secondTitle = second.findViewById(R.id.titledes);
        waitFor(() -> "Current news brief 1".equals(secondTitle.getText().toString()));
        assertTrue(((TextView) second.findViewById(R.id.des)).getText().toString()
                .contains("Short update number 1 of the day."));

        // A row without an image opens from its text.
        second.finish();
        rowView(list, 3).findViewById(R.id.lineartext).performClick();
        final CurrentnewsActivity third = follow(CurrentnewsActivity.class);
        final TextView thirdTitle = third.findViewById(R.id.titledes);
        waitFor(() -> "Water supply to be cut on Sunday".equals(thirdTitle.getText().toString()));

        // Offline, the article asks to check the connection and loads nothing.
        third.finish();
        // With no active network, ConnectionDetector returns false, so the article shows its
        // dialog instead of sending a request.
        setOnline(false);
        rowView(list, 0).findViewById(R.id.newsLayout).performClick();
        CurrentnewsActivity offline = follow(CurrentnewsActivity.class);
        assertEquals("Please Check Your Internet Connection and Try Again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The empty title shows that no answer was applied.
        assertEquals("", ((TextView) offline.findViewById(R.id.titledes)).getText().toString());
    }

    @Test
    public void anErrorPageOrAFailedRequestLeavesTheArticleOpen() throws Exception {
        RecyclerView list = homeList(startMain());
        // Status 200 with HTML gives an answer that is not JSON, while 500 makes the request
        // itself fail.
        for (int status : new int[] {200, 500}) {
            answerWith(status, ERROR_PAGE);
            rowView(list, 0).findViewById(R.id.newsLayout).performClick();
            CurrentnewsActivity article = follow(CurrentnewsActivity.class);
            // Only after this can the spinner and title checks see the final state.
            waitForRequestsDone();
            assertFalse(spinnerShowing());
            assertEquals("", text(article, R.id.titledes));
            // The bookmark tap sends its own request to the same error answer; the loop goes on
            // only if that answer is handled without throwing.
            article.findViewById(R.id.newsbookmark).performClick();
            waitForRequestsDone();
            article.finish();
        }
    }

    /** A finger put down and lifted at x on the view's vertical centre. */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifty milliseconds between down and up stays short of a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
