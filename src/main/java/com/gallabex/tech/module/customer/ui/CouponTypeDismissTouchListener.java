/*
 * Closes the full-screen coupon type popup on any touch delivered to it, returning true so the
 * touch is consumed.
 */
package com.gallabex.tech.module.customer.ui;

import android.view.MotionEvent;
import android.view.View;

class CouponTypeDismissTouchListener implements View.OnTouchListener {
	final CouponTypePopup popup;

	CouponTypeDismissTouchListener(final CouponTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		return true;
	}

}
