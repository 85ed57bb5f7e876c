/*
 * Click listener that dismisses its NickNameDialog when it is showing; NickNameDialog attaches it
 * to iv_del.
 */
package com.gallabex.tech.view;

import android.view.View;

class NickNameDismissListener implements View.OnClickListener {
	final NickNameDialog dialog;


	NickNameDismissListener(NickNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
