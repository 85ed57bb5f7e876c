/*
 * Routes login-screen clicks by view id. Confirm runs validation and login, the two clear icons
 * empty the phone or password field, and the forgot-password link opens the reset flow with
 * request code 3015, which LoginActivity.onActivityResult handles.
 */
package com.gallabex.tech.module.login.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:// 登录
			activity.attemptLogin();
			break;
		case R.id.img_del1:// 清空账号
			activity.phoneEdit.setText("");
			break;
		case R.id.img_del2:// 清空密码
			activity.pwdEdit.setText("");
			break;
		case R.id.tv_forget_pwd:// 忘记密码
			activity.startActivityForResult(new Intent(activity,ResetPwd1Actvity.class), 3015);
			break;
		}
	}
}
