/*
 * On click, opens a PriceDialog on the adapter's activity for the order id found at this row's
 * position, passing the adapter's refreshListener to the dialog.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.view.PriceDialog;

/**
 * Bound to the select-price icon; opens the price dialog for this row's order.
 */
class PriceClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	private final int position;

	PriceClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		PriceDialog dialog = new PriceDialog(adapter.activity);
		// The position was fixed when the row was bound, so the item is read from the list as it
		// stands at click time.
		dialog.setPriceInfo(
				((AppointmentOrder) adapter.items.get(position)).orderId,
				adapter.refreshListener);
		dialog.show();
	}
}
