/*
 * Closes the owning WorkRestPopup's window on click and does nothing if it is already hidden.
 * WorkRestPopup attaches it to the empty area of its layout.
 */
package com.gallabex.tech.module.my.update;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final WorkRestPopup owner;

	DismissClickListener(WorkRestPopup popup) {
		owner = popup;
	}

	@Override
	public void onClick(View v) {
		if (owner.mPopupWindow.isShowing()) {
			owner.mPopupWindow.dismiss();
		}
	}

}
