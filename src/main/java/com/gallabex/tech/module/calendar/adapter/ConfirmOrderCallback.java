/*
 * Runs when the dialog it is attached to is confirmed. It builds an OrderOperator on the adapter's
 * handler with the row's orderId, action "0" and userId, starts it, then shows the loading overlay
 * that AdapterHandler hides on any reply.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.module.calendar.request.OrderOperator;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class ConfirmOrderCallback implements DialogClickListener {
	final OrderActionClickListener owner;
	private final int position;

	ConfirmOrderCallback(OrderActionClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view, CustomDialog dialog) {
		OrderOperator orderOperator = new OrderOperator(
				owner.adapter.handler);
		// The row is read by position at click time, so items must still hold the same order at
		// that index.
		orderOperator
				.setOrderParams(((AppointmentOrder) owner.adapter.items
						.get(position)).orderId, "0",
						((AppointmentOrder) owner.adapter.items.get(position)).userId);
		orderOperator.execute();
		owner.adapter.activity.showLoading();
	}
}
