package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.ralmezo.magazines.application.App_url;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobileapi.MobileApiServer;

/** Starts the stand-in API server for each test and points the app's API setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** A web server's error page, as a proxy in front of the API might send instead of JSON. */
    protected static final String ERROR_PAGE = "<html><body><h1>502 Bad Gateway</h1></body></html>";

    /** The Home pager's eight tab pages, in tab order. */
    protected static final Class<?>[] HOME_PAGES = {CurrentNewsFragment.class, Tab_elevenFragment.class, TabOneFragment.class,
            TabSecFragment.class, Tab_thirdFragment.class, Tab_fourFragment.class, Tab_fiveFragment.class, Tab_sixFragment.class};

    protected MobileApiServer server;
    private NetworkInfo network;
    private HttpServer replacement;
    /** Queue threads left by earlier tests, whose answers their main looper never handled. */
    private Set<Thread> earlierQueues;
    /** How long answerWith's answers take, so that a test can act before one arrives. */
    protected long answerDelayMillis;

    @Before
    public void startServer() {
        server = MobileApiServer.start(0);
        System.setProperty(App_url.API_URL_SETTING, server.baseUrl());
        network = connectivity().getActiveNetworkInfo();
        earlierQueues = volleyThreads();
    }

    @After
    public void stopServer() {
        server.stop();
        if (replacement != null) {
            replacement.stop(0);
        }
    }

    /** From now on the API's address answers every request with this status and body. */
    protected void answerWith(final int status, String body) throws IOException {
        server.stop();
        if (replacement != null) {
            replacement.stop(0);
        }
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        replacement = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        replacement.createContext("/", ex -> {
            try {
                Thread.sleep(answerDelayMillis);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        replacement.start();
    }

    /** Puts a fresh API server back on its address after answerWith. */
    protected void answerNormally() {
        replacement.stop(0);
        replacement = null;
        server = MobileApiServer.start(port());
    }

    private int port() {
        return Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
    }

    /** Runs the listener the screen gave its SwipeRefreshLayout (R.id.swipe), as a completed pull does. */
    protected static void pullToRefresh(View screen) throws Exception {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (answers arrive on worker threads). */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Switches the device's network off or back on, as ConnectionDetector sees it. */
    protected void setOnline(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Taps the tab at position in a TabLayout, as a finger on its tab view does. */
    public static void tapTab(TabLayout tabs, int position) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger tap (down, then up) at the centre of the visible part of the row shown at position,
     * sent to the list; the clock moves on first so that two taps are never taken for a double tap.
     */
    public static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tapNow(list, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the row at position sent at once, before an answer on its way is handled. */
    public static void tapNow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = (Math.max(row.getTop(), 0) + Math.min(row.getBottom(), list.getHeight())) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits until the list's adapter holds exactly that many rows. */
    protected static void waitForRows(final RecyclerView list, final int rows) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** Scrolls the list to position and returns that row's view once it is laid out. */
    protected static View rowView(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the row whose title (R.id.vdart_title) is title. */
    protected static int positionOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = rowView(list, i).findViewById(R.id.vdart_title);
            if (title.equals(text.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The text of the TextView id in the row. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on the screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts MainActivity as the launcher does and waits until the Home list has rows. */
    protected static MainActivity startMain() {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Starts MainActivity with the intent and waits until the Home list has rows. */
    protected static MainActivity startMain(Intent intent) {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> homeList(main) != null && homeList(main).getAdapter() != null
                && homeList(main).getAdapter().getItemCount() > 4);
        return main;
    }

    /** The list of the Home tab's first page (CurrentNewsFragment), or null while it has no view. */
    protected static RecyclerView homeList(MainActivity main) {
        for (Fragment f : fragments(main)) {
            if (f instanceof CurrentNewsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerview_h);
            }
        }
        return null;
    }

    /** The main screen's fragment or Home tab page of that type. */
    protected static Fragment page(MainActivity main, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fragments(main)) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The news list of a Home tab page. */
    protected static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerview_h);
    }

    /** Writes the preferences exactly as LoginActivity does after a sign-in. */
    protected static void signIn(String id, String email, String name, String mobile, String type) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Userid", Context.MODE_PRIVATE).edit().putString("UserActive", "y")
                .putString("UserID", id).putString("email", email).putString("logintype", type)
                .putString("LoginType", type).commit();
        context.getSharedPreferences("Feedback", Context.MODE_PRIVATE).edit().putString("Email", email)
                .putString("User_mobile", mobile).putString("User_name", name).commit();
    }

    /** Waits until every request this test sent is answered: each queue's threads end with its request. */
    protected void waitForRequestsDone() {
        waitFor(() -> earlierQueues.containsAll(volleyThreads()));
    }

    private static Set<Thread> volleyThreads() {
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(t -> !(t instanceof NetworkDispatcher));
        return threads;
    }

    /** Whether the latest dialog is a progress spinner still on screen. */
    protected static boolean spinnerShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    /** The main screen's fragments and the pages they hold (Home's tab pages are its children). */
    protected static List<Fragment> fragments(MainActivity main) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    /** The intent of the activity started next (by any screen), checked to be for cls. */
    protected static Intent expectStarted(Class<? extends Activity> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the activity started next, checked to be a cls. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        return Robolectric.buildActivity(cls, expectStarted(cls)).setup().get();
    }

    /** The latest shown dialog that is not a progress spinner, or null. */
    protected static AlertDialog infoDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || dialog instanceof ProgressDialog || !dialog.isShowing() ? null : dialog;
    }

    /** The body of the server's answer to a plain GET of url. */
    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
