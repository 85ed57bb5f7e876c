/*
 * Dialog button handler that closes the owning WorkTimeSetActivity by calling its finish(); the
 * clicked view and the dialog are not read.
 */
package com.gallabex.tech.module.my.ui;

import android.view.View;

import com.gallabex.tech.view.DialogClickListener;
import com.gallabex.tech.view.CustomDialog;

class FinishClickListener implements DialogClickListener {
	final WorkTimeSetActivity activity;

	FinishClickListener(WorkTimeSetActivity workTimeSetActivity) {
		activity = workTimeSetActivity;
	}

	@Override
	public void onClick(View v, CustomDialog dialog) {
		activity.finish();
	}
}
