/*
 * Lets the user change their password by entering the old one, a new one and its confirmation. The
 * entries are checked locally, then the old and new values go to a ChangePwdTask, and message 116
 * closes the screen with RESULT_OK. initEvents looks up the three fields, and initData binds each
 * one to a DelImgView clear button and wires the confirm button through ConfirmClickListener.
 * initEvents must therefore run before initData, or the clear buttons are bound to null fields.
 * Two intent extras are also stored in fields during initViews.
 */
package com.gallabex.tech.module.my.ui.updatepwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.request.ChangePwdTask;
import com.gallabex.tech.view.DelImgView;

public class UpdatePwd2Actvity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
    }

    @Override
    protected void initViews() {
        setTitleText("修改密码");
        // The extras are read under the keys "operating_srl" and "verfiycode". If an extra is
        // absent, getStringExtra returns null and the field stays null.
        operatingSrl = getIntent().getStringExtra("operating_srl");
        verifyCode = getIntent().getStringExtra("verfiycode");
    }

    @Override
    protected void initData() {
        // confirmListener is a field initialised when the instance is built, so it already exists
        // when this runs.
        findViewById(R.id.btn_confirm).setOnClickListener(confirmListener);

        DelImgView imgClear1 = (DelImgView) findViewById(R.id.img_del1);
        DelImgView imgClear2 = (DelImgView) findViewById(R.id.img_del2);
        DelImgView imgClear3 = (DelImgView) findViewById(R.id.img_del3);
        // These bindings depend on initEvents having already assigned oldPwdEdit, pwdEdit and
        // pwdConfirmEdit.
        imgClear1.bindEditText(oldPwdEdit);
        imgClear2.bindEditText(pwdEdit);
        imgClear3.bindEditText(pwdConfirmEdit);
    }

    @Override
    protected void initEvents() {
        oldPwdEdit = (EditText) this.findViewById(R.id.et_old_pwd);
        pwdEdit = (EditText) this.findViewById(R.id.et_pwd);
        pwdConfirmEdit = (EditText) this.findViewById(R.id.et_pwd_confirm);
    }

    private EditText oldPwdEdit, pwdEdit, pwdConfirmEdit;

    private String operatingSrl;
    private String verifyCode;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
        case 116:
            // The caller receives RESULT_OK with an empty intent, then the screen closes. Every
            // other message code, including failures, falls through without action here.
            this.setResult(RESULT_OK, new Intent());
            showToast("修改密码成功");
            this.finish();
            break;
        default:
            break;
        }
    }

    /**
     * Built together with the instance and holding this activity, so a click can reach
     * changePassword.
     */
    View.OnClickListener confirmListener = new ConfirmClickListener(this);

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns.
     * The old password, new password and confirmation must each be non-empty, the two new entries
     * must be equal, and the new password must be at least 6 characters. For example, "abc12"
     * typed twice passes the equality check but fails the length check at 5 characters. Only when
     * every check passes is the task started and loading shown.
     */
    final void changePassword() {
        String oldPwd = oldPwdEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String confirmPwd = pwdConfirmEdit.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入原始密码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast("请输入确认密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            showToast("请确认两次的密码是否一致");
            return;
        }
        if (pwd.length() < 6) {
            showToast("请输入6位以上的密码");
            return;
        }
        ChangePwdTask task = new ChangePwdTask(messageHandler);
        // Only the old and new passwords are sent, since the confirmation served just the local
        // match.
        task.execute(oldPwd, pwd);
        showLoading();
    }

}
