/*
 * Tests the login screen against the stub server. Each test builds a fresh LoginActivity after
 * clearing its static callbackHandler. The tests cover a successful login that stores the session
 * and starts MainActivity, and the field checks that stop a request before it is sent. They also
 * cover a wrong password, whose message from the server is shown, and the clear buttons beside the
 * two fields.
 */
package com.gallabex.tech.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.ui.LoginActivity;
import com.gallabex.tech.module.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    private LoginActivity login;

    @Before
    public void openLogin() {
        // callbackHandler is static, so a value left by an earlier test would outlive that test's
        // activity. Clearing it makes every test start from the same state.
        LoginActivity.callbackHandler = null;
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_confirm);
    }

    @Test
    public void loginSavesTheSessionAndOpensMain() {
        submit(TECH_PHONE, PASSWORD);
        waitFor(login::isFinishing);
        BaseApplication app = BaseApplication.getInstance();
        assertEquals("1002", app.userInfo.techId);
        // Dropping the in-memory user and then restoring it proves the session was written to
        // preferences, not only held in the field.
        app.userInfo = null;
        app.restoreUserInfo(); // from prefs user_info_obj
        assertEquals("1002", app.userInfo.techId);
        assertEquals(TECH_PHONE, app.getString("user_id", ""));
        assertEquals("", app.getString("user_pwd", null)); // the password is not kept
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksTheFieldsBeforeSending() {
        submit("", "");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the phone format check, even though the password is valid.
        submit("1380000000", PASSWORD);
        assertEquals(login.getString(R.string.pls_enter_right_phone), ShadowToast.getTextOfLatestToast());
        submit(TECH_PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Five characters fail the password format check while the phone is valid.
        submit(TECH_PHONE, "12345");
        assertEquals("请输入正确格式的密码", ShadowToast.getTextOfLatestToast());
        // Waits long enough for any request that a wrongly accepted submit might have started,
        // then checks that no login happened.
        settle(500);
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        submit(TECH_PHONE, "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(BaseApplication.getInstance().userInfo);
    }

    @Test
    public void clearButtonsShowWithTextAndEmptyTheirField() {
        View del1 = login.findViewById(R.id.img_del1);
        View del2 = login.findViewById(R.id.img_del2);
        assertEquals(View.INVISIBLE, del1.getVisibility());
        type(login, R.id.et_phone, TECH_PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        assertEquals(View.VISIBLE, del1.getVisibility());
        click(login, R.id.img_del1);
        assertEquals("", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(View.INVISIBLE, del1.getVisibility());
        click(login, R.id.img_del2);
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        // Only not-visible is required here, so either INVISIBLE or GONE passes.
        assertTrue(del2.getVisibility() != View.VISIBLE);
    }
}
