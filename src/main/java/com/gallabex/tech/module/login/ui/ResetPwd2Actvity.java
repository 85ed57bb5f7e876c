/*
 * Second step of password reset. It takes the account, operating_srl and verification code from
 * the intent, reads and validates the new password, and sends ResetPwdTask. On message 116 it
 * returns the account and new password as a RESULT_OK result, which ResetPwd1Actvity passes on to
 * LoginActivity for automatic login.
 */
package com.gallabex.tech.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.login.request.ResetPwdTask;

public class ResetPwd2Actvity extends BaseFragmentActivity {

	View.OnClickListener clickListener = new ResetPwd2ClickListener(this);
	private String account;
	private String operatingSrl;
	private String pwd;
	private String verifyCode;

	/**
	 * 重置密码请求
	 */
	final void resetPwd() {
		// Kept in a field because onMessage returns it once the server confirms the reset.
		pwd = ((EditText) findViewById(R.id.et_pwd)).getText().toString();
		String pwdConfirm = ((EditText) findViewById(R.id.et_pwd_confirm)).getText().toString();

		// Checks run in order: empty password, empty confirmation, mismatch, then length. For
		// example, "abc12" typed twice passes the match check but fails the six-character minimum.
		if (TextUtils.isEmpty(pwd)) {
			showToast("请输入密码");
		} else if (TextUtils.isEmpty(pwdConfirm)) {
			showToast("请输入确认密码");
		} else if (!pwd.equals(pwdConfirm)) {
			showToast("请确认两次的密码是否一致");
		} else if (pwd.length() < 6) {
			showToast("请输入6位以上的密码");
		} else {
			// Argument order must match ResetPwdTask.execute: password, code, serial, account.
			new ResetPwdTask(messageHandler).execute(pwd, verifyCode, operatingSrl, account);
			showLoading();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd2);
	}

	@Override
	protected void initViews() {
		setTitleText("重置密码");
		account = getIntent().getStringExtra("account");
		operatingSrl = getIntent().getStringExtra("operating_srl");
		verifyCode = getIntent().getStringExtra("verfiycode");
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 116:// 重置成功
			Intent i = new Intent();
			i.putExtra("account", account);
			i.putExtra("pwd", pwd);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}

	@Override
	protected void initData() {
		findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
	}

	@Override
	protected void initEvents() {
	}
}
