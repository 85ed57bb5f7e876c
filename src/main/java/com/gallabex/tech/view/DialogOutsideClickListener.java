/*
 * Click handler that runs no app callback; it can only dismiss the dialog.
 */
package com.gallabex.tech.view;

import android.view.View;

/**
 * A tap beside the dialog's card closes it when the dialog cancels on outside touches.
 */
class DialogOutsideClickListener implements View.OnClickListener {
	private final CustomDialog dialog;

	DialogOutsideClickListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The flag is read at click time, so changing it later still applies.
		if (dialog.canceledOnTouchOutside) {
			dialog.dismiss();
		}
	}
}
