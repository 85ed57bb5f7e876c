/*
 * Click handler for one grid cell. On tap it reads the Integer at its fixed position in the
 * activity's timeSlots list and passes its int value to onTimeSlotClick.
 */
package com.gallabex.tech.module.my.ui;

import android.view.View;

class TimeSlotClickListener implements View.OnClickListener {
	private final int position;
	final TimeSlotAdapter adapter;

	TimeSlotClickListener(TimeSlotAdapter timeSlotAdapter, int position) {
		adapter = timeSlotAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.onTimeSlotClick(((Integer) adapter.activity.timeSlots
				.get(position)).intValue());
	}
}
