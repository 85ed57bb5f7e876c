/*
 * Stops the StubServer, logs in through LoginActivity and expects the failure toast, no login, and
 * the login screen still open. The finally block starts the server again, because later tests
 * share it and need to reach it.
 */
package com.gallabex.tech.net;

import static org.junit.Assert.assertFalse;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A request that reaches no server ends in its handler's failure path. */
public class TransportFailureTest extends AppTestBase {

    @Test
    public void unreachableServerGivesTheFailureToast() throws Exception {
        StubServer.stop();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.et_phone, TECH_PHONE);
            type(login, R.id.et_pwd, PASSWORD);
            click(login, R.id.btn_confirm);
            waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(BaseApplication.getInstance().isLogin());
            // A failed login keeps the screen open for another try.
            assertFalse(login.isFinishing());
        } finally {
            StubServer.ensureStarted();
        }
    }
}
