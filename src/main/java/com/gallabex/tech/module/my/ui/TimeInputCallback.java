/*
 * Checks an hour typed into the start or end field against the other bound and the activity's hour
 * limit. If the hour fits, it is stored and the grid is redrawn; otherwise a toast is shown.
 */
package com.gallabex.tech.module.my.ui;

import android.text.TextUtils;

import com.gallabex.tech.view.TimeInputListener;

/**
 * 时间输入回调
 * 
 */
class TimeInputCallback implements TimeInputListener {
	final WorkTimeSetActivity activity;

	TimeInputCallback(WorkTimeSetActivity workTimeSetActivity) {
		activity = workTimeSetActivity;
	}

	@Override
	public void onTimeInput(boolean isStart, String time) {
		// A non-numeric string makes parseInt throw NumberFormatException.
		int hour = Integer.parseInt(time);

		if (isStart) {
			// canSet is true when endHour's text is empty or longer than two characters; in that
			// case any start hour is accepted.
			boolean canSet = TextUtils.isEmpty(activity.endHour + "") || (activity.endHour + "").length() > 2;

			int length = activity.getHourLimit(false);

			// If getHourLimit(false) returns 24 and endHour is 18, a start of 9 passes (9 < 18, 9
			// <= 12) and 13 fails. A limit of -1 drops the upper check.
			if ((hour < activity.endHour && (hour <= length / 2 || length == -1))
					|| canSet) {

				activity.startHour = hour;
				activity.refreshGrid();

			} else {
				activity.showToast("设置的开始时间不符合规则");
			}

		} else {
			boolean canSet = TextUtils.isEmpty(activity.startHour + "")
					|| (activity.startHour + "").length() > 2;

			// With startHour 9 and getHourLimit(true) returning 20, an end of 18 passes (18 > 9,
			// 18 > 10).
			if ( (hour > activity.startHour
					&& hour > (activity.getHourLimit(true) / 2)) || canSet) {

				activity.endHour = hour;
				activity.refreshGrid();

			} else {
				activity.showToast("设置的结束时间不符合规则");
			}
		}

	}

}
