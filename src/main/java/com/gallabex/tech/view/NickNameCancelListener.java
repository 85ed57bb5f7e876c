/*
 * Cancel handler that dismisses the NickNameDialog captured at construction, only if it is
 * showing; it ignores the dialog argument.
 */
package com.gallabex.tech.view;

import android.view.View;

class NickNameCancelListener implements DialogClickListener {
	final NickNameDialog dialog;

	NickNameCancelListener(NickNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view, CustomDialog dialog) {
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}
}
