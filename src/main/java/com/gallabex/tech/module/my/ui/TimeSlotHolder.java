/*
 * Holds a grid cell's time and status text views, plus the adapter that created it.
 */
package com.gallabex.tech.module.my.ui;

import android.widget.TextView;

class TimeSlotHolder {
	final TimeSlotAdapter adapter;
	TextView timeText;
	TextView statusText;
	
	TimeSlotHolder(TimeSlotAdapter timeSlotAdapter) {
		adapter = timeSlotAdapter;
	}
}
