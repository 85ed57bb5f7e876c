/*
 * Tests the change-password screen. Local checks reject an empty password, a mismatched
 * confirmation and one shorter than six characters, without closing the screen. A valid change is
 * sent, the screen finishes, and the new password works for a fresh login. A wrong old password is
 * reported from the server and leaves the stored password unchanged.
 */
package com.gallabex.tech.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.ui.LoginActivity;
import com.gallabex.tech.module.my.ui.UserInfoActivity;
import com.gallabex.tech.module.my.ui.updatepwd.UpdatePwd2Actvity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdatePwdTest extends MyTestBase {

    /**
     * Types the old, new and confirmation passwords and presses confirm.
     */
    static void fill(UpdatePwd2Actvity a, String old, String pwd, String again) {
        type(a, R.id.et_old_pwd, old);
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_pwd_confirm, again);
        click(a, R.id.btn_confirm);
    }

    @Test
    public void passwordIsCheckedChangedAndLogsIn() {
        login(TECH_PHONE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.layout_set_pwd);
        UpdatePwd2Actvity pwd = follow(info, UpdatePwd2Actvity.class);

        // The checks fire in this order: empty, mismatch, length. "abc12" matches its confirmation
        // but has only five characters.
        fill(pwd, PASSWORD, "", "");
        assertEquals("请输入密码", toast());
        fill(pwd, PASSWORD, "abcdefg", "abcdefh");
        assertEquals("请确认两次的密码是否一致", toast());
        fill(pwd, PASSWORD, "abc12", "abc12");
        assertEquals("请输入6位以上的密码", toast());
        assertFalse(pwd.isFinishing());

        fill(pwd, PASSWORD, "newpass1", "newpass1");
        waitFor(pwd::isFinishing);
        assertEquals("修改密码成功", toast());

        // Drops the saved session, so a new LoginActivity starts logged out and the changed
        // password must work on the server.
        BaseApplication.getInstance().clearUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, TECH_PHONE);
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.btn_confirm);
        waitFor(() -> BaseApplication.getInstance().isLogin());
        // 1002 is the technician id behind TECH_PHONE in the stub data.
        assertTrue(BaseApplication.getInstance().userInfo.techId.equals("1002"));
    }

    @Test
    public void wrongOldPasswordIsReportedAndKept() {
        login(TECH_PHONE);
        UpdatePwd2Actvity pwd = Robolectric.buildActivity(UpdatePwd2Actvity.class).setup().get();
        // "999999" is not PASSWORD, so the server rejects the old password.
        fill(pwd, "999999", "newpass1", "newpass1");
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(pwd.isFinishing());
        assertEquals(PASSWORD, stubserver.StubServer.get().state().password(TECH_PHONE));
    }
}
