/*
 * Runs the splash screen InitalActivity and checks where it goes: to LoginActivity with no saved
 * user, and to MainActivity after a user was saved and restored from storage.
 */
package com.gallabex.tech.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.model.profile.ShopDetail;
import com.gallabex.tech.module.login.ui.LoginActivity;
import com.gallabex.tech.module.main.ui.InitalActivity;
import com.gallabex.tech.module.main.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    /**
     * Settles 1600 ms so the splash delay can pass. It then requires the splash to have finished
     * and returns the class name of the screen it started.
     */
    private String splashTarget() {
        InitalActivity splash = Robolectric.buildActivity(InitalActivity.class).setup().get();
        settle(1600);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWhenLoggedOut() {
        assertEquals(LoginActivity.class.getName(), splashTarget());
    }

    @Test
    public void splashOpensMainWithASavedSession() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // Saves a minimal user with only tech_id, drops it from memory and restores it. The splash
        // therefore sees a session that came back from storage, not the field set here.
        app.userInfo = new ShopDetail(new JSONObject("{\"tech_id\":\"2\"}"));
        app.saveUserInfo();
        app.userInfo = null;
        app.restoreUserInfo();
        assertEquals("2", app.userInfo.techId);
        assertEquals(MainActivity.class.getName(), splashTarget());
    }
}
