/*
 * One listener per row holds the adapter and the row's position. onClick fetches the order from
 * adapter.items at click time and shows an OrderActionDialog whose two buttons run
 * CancelWarningCallback and ConfirmOrderCallback, each given this listener and the position.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.view.OrderActionDialog;

/**
 * Bound to the confirm icon, which is visible only while status is "0"; offers cancelling or
 * confirming.
 */
class OrderActionClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	private final int position;

	OrderActionClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		OrderActionDialog dialog = new OrderActionDialog(
				adapter.activity,
				(AppointmentOrder) adapter.items.get(position));
		dialog.setCancelButton("取消订单", new CancelWarningCallback(this, position))
				.setConfirmButton("确认订单", new ConfirmOrderCallback(this, position))
				.show();
	}
}
