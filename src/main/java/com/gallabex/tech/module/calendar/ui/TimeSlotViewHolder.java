/*
 * Caches a time-slot row's layout, status icon and time label; TimeSlotAdapter builds one per
 * inflated row and keeps it in the view's tag.
 */
package com.gallabex.tech.module.calendar.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *  ViewHolder(时间段列表项)
 */
class TimeSlotViewHolder {
    final TimeSlotAdapter adapter;
    RelativeLayout parentLayout;
    ImageView statusView;
    TextView timeView;

    TimeSlotViewHolder(TimeSlotAdapter adapter) {
        this.adapter = adapter;
    }
}
