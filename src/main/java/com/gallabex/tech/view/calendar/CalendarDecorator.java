/*
 * Recolors the day number of each current-month cell whose date falls before the limit, so past
 * days and the next few days are greyed. Other cells keep their colors.
 */
package com.gallabex.tech.view.calendar;

import com.gallabex.tech.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Calendar;
import java.util.Date;

/**
 * Greys the days fewer than four days ahead, which cannot be picked as rest days.
 */
public class CalendarDecorator implements CalendarCellDecorator {

	@Override
	public void decorate(CalendarCellView cellView, Date date) {
		Calendar limit = Calendar.getInstance();
		// The limit is now plus three days, with the time of day included. At 10:00 on day D the
		// limit is D+3 10:00, so cells from D to D+3 midnight are greyed and D+4 is not.
		limit.add(Calendar.DATE, 3);
		if (cellView.isCurrentMonth() && date.before(limit.getTime())) {
			cellView.getDayOfMonthTextView().setTextColor(
					cellView.getResources().getColor(R.color.pub_color_ten));
		}
	}
}
