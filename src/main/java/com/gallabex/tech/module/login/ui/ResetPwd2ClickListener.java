/*
 * Forwards confirm-button clicks to ResetPwd2Actvity.resetPwd; no other view id is handled.
 */
package com.gallabex.tech.module.login.ui;

import android.view.View;

import com.gallabex.tech.R;

class ResetPwd2ClickListener implements View.OnClickListener {
	final ResetPwd2Actvity activity;

	ResetPwd2ClickListener(ResetPwd2Actvity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			activity.resetPwd();
			break;
		}
	}
}
