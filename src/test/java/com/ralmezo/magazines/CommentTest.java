/*
 * Tests the comments screen, which is opened from an article's comment icon. Logged out, it lists
 * an article's comments newest first and refuses posts. For an article with no comments it shows
 * the answer's description. After logging in through the login screen, blank text is rejected with
 * a field error and a real comment is posted, then appears at the top once the list reloads.
 */
package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.CommentActivity;
import com.ralmezo.magazines.Activity.CurrentnewsActivity;
import com.ralmezo.magazines.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the comments of an article, reached from its comment icon. */
public class CommentTest extends AppTestBase {

    @Test
    public void articleCommentsListedAndPostedWhenLoggedIn() {
        // Logged out: article 101 lists its two comments, newest first, and refuses a post.
        MainActivity guest = startMain();
        // Home row 0 is article 101, which has two comments.
        CommentActivity comments = openComments(guest, 0);
        RecyclerView list = comments.findViewById(R.id.commentrecycler);
        waitForRows(list, 2);
        assertEquals("Arun", text(rowView(list, 0), R.id.commentname));
        assertEquals("Hope the fares stay low.", text(rowView(list, 0), R.id.commenttext));
        assertEquals("Priya", text(rowView(list, 1), R.id.commentname));
        EditText field = comments.findViewById(R.id.commentET);
        field.setText("Nice");
        comments.findViewById(R.id.commentsend).performClick();
        // The guest's post is refused with a toast, and the list is left unchanged.
        assertEquals("Please login", ShadowToast.getTextOfLatestToast());
        comments.finish();

        // Article 5001 has none: the screen shows the answer's description.
        CommentActivity none = openComments(guest, 4);
        final TextView record = none.findViewById(R.id.record);
        // The description shows only after the answer arrives, so its visibility is waited for.
        waitFor(() -> record.getVisibility() == View.VISIBLE);
        assertEquals("No comments yet", record.getText().toString());
        none.finish();

        // Ravi logs in; an empty comment is refused, a real one is added and shows after the reload.
        shadowOf(guest).clickMenuItem(R.id.action_account);
        final LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.loginemail)).setText("ravi@example.com");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        // As in the bookmark flow, Home is restarted from the intent the login screen started.
        MainActivity main = startMain(expectStarted(MainActivity.class));
        comments = openComments(main, 0);
        list = comments.findViewById(R.id.commentrecycler);
        waitForRows(list, 2);
        field = comments.findViewById(R.id.commentET);
        // Whitespace-only text gets the "Enter comment" field error rather than being sent.
        field.setText("  ");
        comments.findViewById(R.id.commentsend).performClick();
        assertEquals("Enter comment", field.getError().toString());
        field.setText("Great news for commuters");
        comments.findViewById(R.id.commentsend).performClick();
        // The post reloads the list, so three rows are waited for; the new comment appears first,
        // and the field is emptied.
        waitForRows(list, 3);
        assertEquals("Comment added", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi", text(rowView(list, 0), R.id.commentname));
        assertEquals("Great news for commuters", text(rowView(list, 0), R.id.commenttext));
        assertEquals("", field.getText().toString());
    }

    /** Opens the Home row's article and taps its comment icon. */
    private static CommentActivity openComments(MainActivity main, int position) {
        View row = rowView(homeList(main), position);
        // Row 0 opens through newsLayout and other rows through linearimage, because row 0's
        // layout differs.
        row.findViewById(position == 0 ? R.id.newsLayout : R.id.linearimage).performClick();
        CurrentnewsActivity article = follow(CurrentnewsActivity.class);
        article.findViewById(R.id.commenticon).performClick();
        return follow(CommentActivity.class);
    }
}
