/*
 * Reports a coupon type choice to the caller's handler as message 65536 carrying the row position,
 * then closes the popup.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class CouponTypeItemClickListener implements AdapterView.OnItemClickListener {

	final CouponTypePopup popup;

	CouponTypeItemClickListener(final CouponTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Message msg = popup.handler.obtainMessage();
		msg.what = 65536;
		// The row position is boxed as an Integer; this list has no header row.
		msg.obj = position;
		popup.handler.sendMessage(msg);

		popup.dismiss();
	}

}
