package com.ralmezo.magazines;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralmezo.magazines.application.App_url;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobileapi.MobileApiServer;

/** Starts the stand-in API server for each test and points the app's API setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MobileApiServer server;

    @Before
    public void startServer() {
        server = MobileApiServer.start(0);
        System.setProperty(App_url.API_URL_SETTING, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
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
}
