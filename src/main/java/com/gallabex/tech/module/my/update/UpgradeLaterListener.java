/*
 * Handler for the "下次吧" button of the optional upgrade dialog. It runs no code of its own.
 */
package com.gallabex.tech.module.my.update;

import android.view.View;

import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class UpgradeLaterListener implements DialogClickListener {
	final UpdateChecker checker;

	UpgradeLaterListener(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	@Override
	public void onClick(View v, CustomDialog dlg) {
		
	}

}
