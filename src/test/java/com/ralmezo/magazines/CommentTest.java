package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmezo.magazines.Activity.CommentActivity;
import com.ralmezo.magazines.Activity.CurrentnewsActivity;
import com.ralmezo.magazines.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the comments of an article, reached from its comment icon. */
public class CommentTest extends AppTestBase {

    @Test
    public void articleCommentsListedAndPostedWhenLoggedIn() {
        // Logged out: article 101 lists its two comments, newest first, and refuses a post.
        MainActivity guest = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        CommentActivity comments = openComments(guest, 0);
        RecyclerView list = comments.findViewById(R.id.commentrecycler);
        waitForRows(list, 2);
        assertEquals("Arun", text(row(list, 0), R.id.commentname));
        assertEquals("Hope the fares stay low.", text(row(list, 0), R.id.commenttext));
        assertEquals("Priya", text(row(list, 1), R.id.commentname));
        EditText field = comments.findViewById(R.id.commentET);
        field.setText("Nice");
        comments.findViewById(R.id.commentsend).performClick();
        assertEquals("Please login", ShadowToast.getTextOfLatestToast());
        comments.finish();

        // Article 5001 has none: the screen shows the answer's description.
        CommentActivity none = openComments(guest, 4);
        final TextView record = none.findViewById(R.id.record);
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
        MainActivity main = startMain(nextStarted(MainActivity.class));
        comments = openComments(main, 0);
        list = comments.findViewById(R.id.commentrecycler);
        waitForRows(list, 2);
        field = comments.findViewById(R.id.commentET);
        field.setText("  ");
        comments.findViewById(R.id.commentsend).performClick();
        assertEquals("Enter comment", field.getError().toString());
        field.setText("Great news for commuters");
        comments.findViewById(R.id.commentsend).performClick();
        waitForRows(list, 3);
        assertEquals("Comment added", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi", text(row(list, 0), R.id.commentname));
        assertEquals("Great news for commuters", text(row(list, 0), R.id.commenttext));
        assertEquals("", field.getText().toString());
    }

    /** Opens the Home row's article and taps its comment icon. */
    private static CommentActivity openComments(MainActivity main, int position) {
        View row = row(homeList(main), position);
        row.findViewById(position == 0 ? R.id.newsLayout : R.id.linearimage).performClick();
        CurrentnewsActivity article = follow(CurrentnewsActivity.class);
        article.findViewById(R.id.commenticon).performClick();
        return follow(CommentActivity.class);
    }

    private static void waitForRows(final RecyclerView list, final int rows) {
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MainActivity startMain(Intent intent) {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> homeList(main) != null && homeList(main).getAdapter() != null
                && homeList(main).getAdapter().getItemCount() > 4);
        return main;
    }

    private static RecyclerView homeList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CurrentNewsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerview_h);
            }
        }
        return null;
    }

    private static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextStarted(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T follow(Class<T> cls) {
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup().get();
    }
}
