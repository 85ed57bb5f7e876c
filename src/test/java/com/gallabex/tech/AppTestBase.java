/*
 * Base for Robolectric tests that run the app against the stub server. The server starts once per
 * JVM and is reset before each test. After each test the SDK's request pool is drained and the
 * main looper idled, then the plain-http record is checked. Tests log in through login() and then
 * poll with waitFor or step time with settle. Both give request threads real sleep time and the
 * main looper simulated time.
 */
package com.gallabex.tech;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.daldevia.mobile.sdk.SdkManager;
import com.gallabex.tech.module.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

/**
 * Runs a test against the backend stand-in, started once in this JVM and reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seeded technician (level 2) and shop manager (level 1), see stubs/server/README.md. */
    public static final String TECH_PHONE = "13800000002";
    public static final String MANAGER_PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /**
     * Runs once per class; ensureStarted is also what a test calls to bring the server back after
     * StubServer.stop().
     */
    @BeforeClass
    public static void startStandIn() {
        StubServer.ensureStarted();
    }

    @Before
    public void reseedStandIn() {
        // Reseeds the data so orders a test changes or removes do not carry into the next test.
        StubServer.reset();
    }

    /**
     * Waits (10 s at most) until the requests in flight have ended and their answers are handled.
     * After each test too, so that no answer reaches an old screen's handler while the next test runs.
     */
    @After
    public void awaitRequests() throws InterruptedException {
        // The cast assumes the SDK executor is a ThreadPoolExecutor; any other type throws
        // ClassCastException here.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) SdkManager.getInstance().getExecutor();
        // Runs up to 500 rounds of 20 ms, about 10 s. Each round first idles the looper so answers
        // already posted run, then stops once no task is running or queued.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) {
                break;
            }
            Thread.sleep(20);
        }
        // One more idle handles answers posted after the last pool check.
        shadowOf(Looper.getMainLooper()).idle();
        StubServer server = StubServer.get();
        // Fails the test if the server recorded any plain-http call during it, even when the
        // test's own asserts passed.
        assertTrue("token sent over plain http: " + server.plainHttpCalls, server.plainHttpCalls.isEmpty());
    }

    /** Lets the main looper run, 100 ms of clock at a time, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                // The real sleep lets request threads progress; idleFor then runs due main-thread
                // work and advances the looper clock 100 ms.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the main looper and the requests in flight run for about the given clock time. */
    public static void settle(long millis) {
        // Rounds are 100 ms each, rounded up: settle(250) runs three rounds, which is 300 ms of
        // looper time and about 60 ms of real sleep.
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Logs in through the login screen as a user does and waits for the saved session. */
    public static void login(String phone) {
        // setup() takes the screen through create, start and resume, so its views exist before
        // typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, PASSWORD);
        login.findViewById(R.id.btn_confirm).performClick();
        // Only the session and the login screen's finish are awaited; the main screen it starts is
        // not built here, so callers that need it build it themselves.
        waitFor(() -> BaseApplication.getInstance().isLogin() && login.isFinishing()); // MainActivity started
    }

    /**
     * Sets the text without focus or key events; the id must name an EditText on that screen, or a
     * ClassCastException or NullPointerException follows.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Throws NullPointerException when the screen has no view with that id.
     */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
