/*
 * Receives coupon template results on the menu popup's handler and, for message 306, opens a
 * CouponSelectPopup at the bottom of the activity's root view.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.gallabex.tech.R;

import java.util.ArrayList;

class CouponTypeMenuHandler extends Handler {
	final CouponTypeMenuPopup popup;

	CouponTypeMenuHandler(final CouponTypeMenuPopup popup) {
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 306:
			// A null result still shows the popup, with an empty list.
			ArrayList coupons = msg.obj != null ? (ArrayList) msg.obj : new ArrayList();
			popup.couponPopup = new CouponSelectPopup(popup.activity,coupons,popup.customer);
			popup.couponPopup.showAtLocation(
					(android.view.View) popup.activity.findViewById(R.id.root), Gravity.BOTTOM, 0,
					0);
			break;
		}
	}
}
