/*
 * Sends confirm clicks to checkVerifyCode and get-code clicks to requestVerifyCode; other views
 * are ignored.
 */
package com.gallabex.tech.module.login.ui;

import android.view.View;

import com.gallabex.tech.R;

class ResetPwd1ClickListener implements View.OnClickListener {
	final ResetPwd1Actvity activity;

	ResetPwd1ClickListener(ResetPwd1Actvity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			activity.checkVerifyCode();
			break;
		case R.id.btn_getcode:
			activity.requestVerifyCode();
			break;
		}
	}
}
