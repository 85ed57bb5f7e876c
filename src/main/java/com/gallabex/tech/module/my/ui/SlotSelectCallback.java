/*
 * Turns a tapped half-hour slot into a timestamp string built from the activity's selected date,
 * then sends an update task when status is true and a delete task when false. Both tasks reply to
 * the activity's handler, and a progress view is shown once the request is sent.
 */
package com.gallabex.tech.module.my.ui;

import com.gallabex.tech.model.appoint.AppointSchedule;
import com.gallabex.tech.module.my.listener.SlotSelectListener;
import com.gallabex.tech.module.my.task.WorkTimeDeleteTask;
import com.gallabex.tech.module.my.task.WorkTimeUpdateTask;

/**
 * 时间选择回调
 * 
 */
class SlotSelectCallback implements SlotSelectListener {
	final WorkTimeSetActivity activity;

	SlotSelectCallback(WorkTimeSetActivity workTimeSetActivity) {
		activity = workTimeSetActivity;
	}

	@Override
	public void onSlotSelected(boolean status, int slot) {
		String time;
		int t;

		// Slots count half hours: the hour is slot / 2, and an odd slot is half past. Slot 19
		// appends "093000" to the date; slot 20 appends "100000".
		t = slot / 2;

		if (slot % 2 == 0) {
			if (t < 10) {
				// Hours below 10 get a leading zero, so the hour always takes two digits.
				time = String.valueOf(((AppointSchedule) activity.dates.get(activity.selectedIndex)).date) + "0"
						+ t + "0000";
			} else {
				time = String.valueOf(((AppointSchedule) activity.dates.get(activity.selectedIndex)).date) + t
						+ "0000";
			}

		} else {
			if (t < 10) {
				time = String.valueOf(((AppointSchedule) activity.dates.get(activity.selectedIndex)).date) + "0"
						+ t + "3000";
			} else {
				time = String.valueOf(((AppointSchedule) activity.dates.get(activity.selectedIndex)).date) + t
						+ "3000";
			}

		}

		// Both tasks get the built time and the slot index as text.
		if (status)
			new WorkTimeUpdateTask(activity.handler).request(time, slot + "");
		else
			new WorkTimeDeleteTask(activity.handler).request(time, slot + "");

		activity.showProgress();
	}

}
