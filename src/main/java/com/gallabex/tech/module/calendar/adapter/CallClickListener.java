/*
 * Handles a row's call button. It opens a CustomDialog showing the row's contact number; its
 * confirm button goes to DialCallback, and its cancel button has no callback.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.view.CustomDialog;

class CallClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	private final int position;

	CallClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CustomDialog dialog = new CustomDialog(adapter.activity);
		// The dialog shows the full number, while the row shows the masked form from
		// maskMobileNumber.
		dialog.setMessage(((AppointmentOrder) adapter.items.get(position)).contactMobile);

		dialog.setConfirmButton("拨打客户电话", new DialCallback(this, position));
		dialog.setCancelButton("取消", null);
		dialog.show();

	}
}
