/*
 * Handles the barcode button, which is shown only for orderState "2". It opens an
 * OrderDetailDialog for the AppointmentOrder at its position, read from the adapter's items when
 * clicked.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.view.OrderDetailDialog;

class DetailClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	private final int position;

	DetailClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		OrderDetailDialog dialog = new OrderDetailDialog(
				adapter.activity,
				(AppointmentOrder) adapter.items.get(position));
		dialog.show();
	}
}
