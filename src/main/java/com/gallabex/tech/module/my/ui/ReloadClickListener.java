/*
 * Dialog button handler that asks the owning WorkTimeSetActivity to load its time slots again,
 * passing true to loadTimeSlots; the view and dialog are not read.
 */
package com.gallabex.tech.module.my.ui;

import android.view.View;

import com.gallabex.tech.view.DialogClickListener;
import com.gallabex.tech.view.DialogView;

class ReloadClickListener implements DialogClickListener {
	final WorkTimeSetActivity activity;

	ReloadClickListener(WorkTimeSetActivity workTimeSetActivity) {
		activity = workTimeSetActivity;
	}

	@Override
	public void onClick(View v, DialogView dialog) {
		activity.loadTimeSlots(true);
	}
}
