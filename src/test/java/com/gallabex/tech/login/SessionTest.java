/*
 * Drives whole-app session flows under Robolectric against the stub server that AppTestBase sets
 * up. The flows are: an expired token sending a screen to LoginActivity, and the re-login
 * answering that screen's handler; logout from the profile screen; and the back key on the login
 * and main screens. Tests that need a session log in first, then clear the application's queued
 * starts, so that later getNextStartedActivity checks see only what the flow under test launched.
 * LoginActivity.callbackHandler is static shared state, so it is reset before every test.
 */
package com.gallabex.tech.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.calendar.ui.MembersActivity;
import com.gallabex.tech.module.login.ui.LoginActivity;
import com.gallabex.tech.module.login.ui.ResetPwd1Actvity;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.my.ui.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Session expiry, logout and exit. */
public class SessionTest extends AppTestBase {

    /**
     * LoginActivity.callbackHandler is static and outlives a test. Resetting it stops a handler
     * left by an earlier test from being answered by a later login, or from satisfying the waitFor
     * in the expiry test.
     */
    @Before
    public void noCaller() {
        LoginActivity.callbackHandler = null;
    }

    /**
     * Sends a full down/up pair because an activity handles back on the key release after tracking
     * the press. Idling the main looper then runs whatever the press posted, such as finishing
     * other screens or showing the toast.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredSessionLogsInAgainAndAnswersTheScreenThatAsked() throws Exception {
        login(TECH_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // From here on the stub server refuses the tokens issued at login. The first request
        // MembersActivity makes therefore fails as expired and must route to LoginActivity, with
        // its messageHandler registered as the caller.
        StubServer.get().state().expireTokens();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        // The redirect follows a request's answer, not setup itself, so the test polls until the
        // handler is registered.
        waitFor(() -> LoginActivity.callbackHandler != null);
        assertFalse(BaseApplication.getInstance().isLogin());
        assertEquals(members.messageHandler, LoginActivity.callbackHandler);
        Intent toLogin = shadowOf(members).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_pwd, PASSWORD); // the phone is filled from the last login
        click(login, R.id.btn_confirm);
        // Polls for up to ten seconds, running one main-looper task at a time. The loop stops as
        // soon as message 3011 is queued on the members handler, before idle() lets it be handled,
        // which proves the login result went to the screen that asked.
        long end = System.currentTimeMillis() + 10000;
        while (!members.messageHandler.hasMessages(3011)) { // the login result, before it is handled
            assertTrue("no 3011", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Now lets the queued 3011 run, together with the login screen's own finishing work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity()); // no second MainActivity
        assertNull(LoginActivity.callbackHandler);
        assertTrue(BaseApplication.getInstance().isLogin());
        assertFalse(members.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionClosesMainAndOpensLogin() {
        login(TECH_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1000); // the calendar's own requests
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.tv_logout);
        // Logout asks for confirmation first; the confirm button of the latest dialog carries it
        // out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BaseApplication.getInstance().userInfo);
        // Logout sets the push alias on JPushInterface to an empty string, so pushes are no longer
        // tied to the technician.
        assertEquals("", JPushInterface.alias);
        // Both the earlier MainActivity and the profile screen must finish, so that back from
        // LoginActivity cannot return into a logged-out session.
        assertTrue(main.isFinishing());
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnLoginClosesEveryScreen() {
        // Two screens are open; back on the login screen must close both, not just itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ResetPwd1Actvity other = Robolectric.buildActivity(ResetPwd1Actvity.class).setup().get();
        pressBack(login);
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void mainExitsOnASecondBackWithinTwoSeconds() throws Exception {
        login(TECH_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBack(main);
        // The first press only shows the exit prompt and starts the two-second window.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms clears the two-second window with margin; advancing the Robolectric looper clock
        // would not move a wall-clock comparison.
        Thread.sleep(2100); // the code measures System.currentTimeMillis
        pressBack(main); // too late: asks again
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the previous one, so the activity finishes.
        pressBack(main);
        assertTrue(main.isFinishing());
    }
}
