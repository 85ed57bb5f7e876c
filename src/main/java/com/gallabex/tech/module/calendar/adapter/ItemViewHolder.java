/*
 * Caches the child views of one list_item_appointtime row. AppointmentAdapter.getView fills it
 * once when it inflates a view and keeps it in the view's tag, then rebinds these views for
 * whichever row a recycled view shows.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {
	LinearLayout bottomLayout;
	RelativeLayout topLayout;
	ImageView selectPriceIcon;
	ImageView callIcon, barcodeIcon, confirmOrderIcon;
	TextView phoneView, timeView, serverTypeView, serverPriceView, statusView;
	LinearLayout callLayout, selectPriceLayout, barcodeLayout,
			confirmOrderLayout;
	ImageView statusIcon;
	final AppointmentAdapter adapter;

	public ItemViewHolder(AppointmentAdapter adapter) {

		this.adapter = adapter;

	}
}
