/*
 * Runs when the cancel warning dialog is confirmed. It builds an OrderOperator on the adapter's
 * handler with the row's orderId, action "1" and userId, starts it, then shows the loading overlay
 * that AdapterHandler hides on any reply. It reaches the adapter through owner.owner.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.module.calendar.request.OrderOperator;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class CancelOrderCallback implements DialogClickListener {
	final CancelWarningCallback owner;
	private final int position;

	CancelOrderCallback(CancelWarningCallback owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view, CustomDialog dialog) {
		OrderOperator orderOperator = new OrderOperator(
				owner.owner.adapter.handler);
		// The row is read by position when clicked, so items must not have shifted since the
		// dialogs opened.
		orderOperator.setOrderParams(((AppointmentOrder)
		owner.owner.adapter.items.get(position)).orderId, "1",
				((AppointmentOrder) owner.owner.adapter.items
						.get(position)).userId);
		orderOperator.execute();
		owner.owner.adapter.activity.showLoading();
	}
}
