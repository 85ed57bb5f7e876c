/*
 * Holds the time and status text views for one list row, along with the owning adapter.
 */
package com.gallabex.tech.module.my.ui;

import android.widget.TextView;

class SlotViewHolder {
	TextView timeText;
	TextView statusText;

	final TimeSlotAdapter adapter;

	SlotViewHolder(TimeSlotAdapter adapter) {
		this.adapter = adapter;
	}
}
