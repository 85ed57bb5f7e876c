/*
 * Dialog button handler that calls the application's sendExitBroadcast. UpdateChecker uses it for
 * the "退出" button of the forced-upgrade dialog, which is set up so it cannot be cancelled or
 * dismissed by touching outside.
 */
package com.gallabex.tech.module.my.update;

import android.view.View;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class ExitAppListener implements DialogClickListener {
	final UpdateChecker checker;

	ExitAppListener(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	@Override
	public void onClick(View v, CustomDialog dlg) {
		BaseApplication.getInstance().sendExitBroadcast();
	}

}
