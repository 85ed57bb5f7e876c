/*
 * Confirm handler for NickNameDialog. Empty input shows the toast "昵称不能为空" and keeps the dialog
 * open. Otherwise the text goes to the callback, if there is one, and then the dialog is dismissed
 * if it is showing.
 */
package com.gallabex.tech.view;

import android.text.TextUtils;
import android.view.View;

class NickNameConfirmListener implements DialogClickListener {
	final NickNameDialog dialog;

	NickNameConfirmListener(NickNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view, CustomDialog dialog) {
		if(TextUtils.isEmpty(this.dialog.nickEditText.getText().toString())) {
			this.dialog.activity.showToast("昵称不能为空");
		}else {
			if (this.dialog.callback != null) {
				this.dialog.callback.onNickNameConfirmed(this.dialog.nickEditText.getText().toString());
			}
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
		}
	}

}
