/*
 * Syncs the hour grid with the appointment list. When a row is chosen, its preServiceTime is
 * split, parts[1] becomes selectedHour, and the day whose yyyyMMdd text prefixes that time is
 * selected. A -1 position or an unparsable time clears selectedHour, and the grid is redrawn in
 * every case.
 */
package com.gallabex.tech.module.calendar.ui;

import com.gallabex.tech.model.common.ResultData;
import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.module.calendar.adapter.OnPositionSelectedListener;
import com.gallabex.tech.util.DateUtils;

class CalendarItemListener implements OnPositionSelectedListener {

	final AppointmentPage fragment;

	CalendarItemListener(AppointmentPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositionSelected(int position) {

		if (position != -1) {
			int[] parts = DateUtils.splitDateTime(((AppointmentOrder) fragment.dayPlans
					.get(position)).preServiceTime);
			// dayPlans holds only the selected day's orders, so selectDay is normally a no-op and
			// the selectedHour just set is kept.
			if (parts != null && parts.length == 3) {
				fragment.selectedHour = String.valueOf(parts[1]);
				// Every matching day is selected in turn; since each day's text is distinct, at
				// most one matches.
				for (int i = 0; i < fragment.dayCount; i++) {
					ResultData day = (ResultData) fragment.dayList.get(i);
					if (((AppointmentOrder) fragment.dayPlans.get(position)).preServiceTime
							.startsWith(day.text)) {
						fragment.selectDay(i);
					}
				}
			} else {
				fragment.selectedHour = null;
			}

		} else {
			fragment.selectedHour = null;
		}

		fragment.timeGridAdapter.notifyDataSetChanged();
	}
}
