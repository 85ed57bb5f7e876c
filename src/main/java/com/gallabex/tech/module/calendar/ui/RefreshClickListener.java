/*
 * Both buttons of the empty-list error layout use this to reload the appointment list through
 * stateHelper.
 */
package com.gallabex.tech.module.calendar.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final AppointmentPage fragment;

	RefreshClickListener(AppointmentPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.stateHelper.refresh();
	}
}
