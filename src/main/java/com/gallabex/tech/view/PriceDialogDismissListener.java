/*
 * Click listener that dismisses its PriceDialog when it is showing; PriceDialog attaches it to
 * iv_del.
 */
package com.gallabex.tech.view;

import android.view.View;

class PriceDialogDismissListener implements View.OnClickListener {
	final PriceDialog dialog;


	PriceDialogDismissListener(PriceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
