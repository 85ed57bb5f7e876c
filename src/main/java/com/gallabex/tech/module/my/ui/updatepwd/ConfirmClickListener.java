/*
 * Handles clicks for the password form. Only a click on the view with id btn_confirm calls
 * changePassword on the owning activity, and clicks from any other id are ignored.
 */
package com.gallabex.tech.module.my.ui.updatepwd;

import android.view.View;

import com.gallabex.tech.R;

class ConfirmClickListener implements View.OnClickListener {

	final UpdatePwd2Actvity activity;

	ConfirmClickListener(UpdatePwd2Actvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			activity.changePassword();
			break;
		default:
			break;
		}

	}

}
