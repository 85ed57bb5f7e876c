/*
 * Adapts a DialogClickListener to a plain View.OnClickListener for one dialog button.
 */
package com.gallabex.tech.view;

import android.view.View;

/**
 * Hands a button click to the dialog's listener, then closes the dialog when it dismisses itself.
 */
class DialogConfirmListener implements View.OnClickListener {
	private final CustomDialog dialog;
	private final DialogClickListener listener;

	DialogConfirmListener(CustomDialog dialog, DialogClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v, dialog);
		}
		// With a null listener the click only dismisses; with autoDismiss false the dialog stays
		// open after the listener returns.
		if (dialog.autoDismiss) {
			dialog.dismiss();
		}
	}
}
