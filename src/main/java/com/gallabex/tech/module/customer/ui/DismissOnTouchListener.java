/*
 * Dismisses the coupon select popup on any touch that reaches its content view, returning true so
 * the event is consumed.
 */
package com.gallabex.tech.module.customer.ui;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
	final CouponSelectPopup popup;

	DismissOnTouchListener(final CouponSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return true;
	}

}
