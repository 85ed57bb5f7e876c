/*
 * Tests the two-step password reset reached from the login screen. Step one takes a phone number
 * and fetches an SMS code, which starts a 60-second countdown on its button. It checks the code
 * with the stub server and then launches step two for a result. Step two takes a matching new
 * password and finishes with RESULT_OK. Results flow back from step two to step one to login,
 * which fills in the password and logs in. Other tests cover confirming without a fetched code or
 * with a wrong one, and new passwords that do not match.
 */
package com.gallabex.tech.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.ui.LoginActivity;
import com.gallabex.tech.module.login.ui.ResetPwd1Actvity;
import com.gallabex.tech.module.login.ui.ResetPwd2Actvity;
import com.gallabex.tech.module.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

public class ResetPasswordTest extends AppTestBase {
    private ResetPwd1Actvity step1;
    private Button getCode;

    @Before
    public void noCaller() {
        LoginActivity.callbackHandler = null;
    }

    /**
     * Builds step one, either from the login screen's recorded intent or with no intent, types the
     * test phone and taps get-code. It returns once the button is disabled, which shows the
     * countdown has begun. It sets the step1 and getCode fields that the tests read afterwards.
     */
    private void requestCode(IntentForResult from) {
        step1 = from == null ? Robolectric.buildActivity(ResetPwd1Actvity.class).setup().get()
                : Robolectric.buildActivity(ResetPwd1Actvity.class, from.intent).setup().get();
        getCode = (Button) step1.findViewById(R.id.btn_getcode);
        type(step1, R.id.et_phone, TECH_PHONE);
        click(step1, R.id.btn_getcode);
        waitFor(() -> !getCode.isEnabled());
    }

    @Test
    public void threeStepsSetTheNewPasswordAndLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        IntentForResult toStep1 = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(3015, toStep1.requestCode);

        requestCode(toStep1);
        assertEquals("重置密码", ((TextView) step1.findViewById(R.id.title)).getText().toString());
        // The countdown label reads 60 right away, and 59 after the main looper is advanced by one
        // second.
        assertEquals("60秒后重新获取", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", getCode.getText().toString());
        // The stub server keeps the code it issued for this phone, so the test can type the right
        // one.
        type(step1, R.id.et_code, StubServer.get().state().smsCode(TECH_PHONE));
        click(step1, R.id.btn_confirm);
        waitFor(() -> shadowOf(step1).peekNextStartedActivityForResult() != null);
        IntentForResult toStep2 = shadowOf(step1).getNextStartedActivityForResult();
        assertEquals(ResetPwd2Actvity.class.getName(), toStep2.intent.getComponent().getClassName());

        ResetPwd2Actvity step2 = Robolectric.buildActivity(ResetPwd2Actvity.class, toStep2.intent).setup().get();
        type(step2, R.id.et_pwd, "654321");
        type(step2, R.id.et_pwd_confirm, "654321");
        click(step2, R.id.btn_confirm);
        waitFor(step2::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());

        shadowOf(step1).receiveResult(toStep2.intent, Activity.RESULT_OK, shadowOf(step2).getResultIntent());
        assertTrue(step1.isFinishing());
        // Clearing the recorded launches means the later getNextStartedActivity on login sees only
        // the launch of MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(login).receiveResult(toStep1.intent, Activity.RESULT_OK, shadowOf(step1).getResultIntent());
        assertEquals("654321", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        waitFor(login::isFinishing);
        assertEquals("1002", BaseApplication.getInstance().userInfo.techId);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Another 60 seconds on the main looper ends the countdown, so the button is enabled again
        // and labelled for a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取验证码", getCode.getText().toString());
    }

    @Test
    public void codeMustBeFetchedAndRight() {
        step1 = Robolectric.buildActivity(ResetPwd1Actvity.class).setup().get();
        type(step1, R.id.et_phone, TECH_PHONE);
        type(step1, R.id.et_code, "1234");
        click(step1, R.id.btn_confirm);
        assertEquals(step1.getString(R.string.pls_getcode_first), ShadowToast.getTextOfLatestToast());

        requestCode(null);
        String right = StubServer.get().state().smsCode(TECH_PHONE);
        // Picks a code that is sure to differ from the issued one: 0000, or 1111 when 0000 was
        // issued.
        type(step1, R.id.et_code, right.equals("0000") ? "1111" : "0000");
        click(step1, R.id.btn_confirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // peek leaves the queue unchanged; null means step two was never launched.
        assertNull(shadowOf(step1).peekNextStartedActivityForResult());
    }

    @Test
    public void newPasswordsMustMatch() {
        ResetPwd2Actvity step2 = Robolectric.buildActivity(ResetPwd2Actvity.class).setup().get();
        type(step2, R.id.et_pwd, "654321");
        type(step2, R.id.et_pwd_confirm, "654322");
        click(step2, R.id.btn_confirm);
        assertEquals("请确认两次的密码是否一致", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertFalse(step2.isFinishing());
    }
}
