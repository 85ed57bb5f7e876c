/*
 * Second step of cancelling an order: when the dialog this callback is attached to is confirmed,
 * it opens a warning dialog. Its cancel button has no callback; its confirm button passes the same
 * position to CancelOrderCallback, which sends the request.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class CancelWarningCallback implements DialogClickListener {
	final OrderActionClickListener owner;
	private final int position;

	CancelWarningCallback(OrderActionClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view, CustomDialog dialog) {
		CustomDialog dia = new CustomDialog(owner.adapter.activity);
		dia.setMessage("订单一旦取消，将不能恢复，请三思!");
		dia.setCancelButton("我再想想", null)
				.setConfirmButton("确认取消", new CancelOrderCallback(this, position))
				.show();
	}
}
