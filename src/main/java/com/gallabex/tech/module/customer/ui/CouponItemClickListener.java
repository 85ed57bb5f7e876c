/*
 * Turns a tap on a coupon row into a send-confirmation dialog for the popup's customer, then
 * closes the popup.
 */
package com.gallabex.tech.module.customer.ui;

import android.view.View;
import android.widget.AdapterView;

import com.gallabex.tech.model.order.RedbagTemplate;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

	final CouponSelectPopup popup;

	CouponItemClickListener(final CouponSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header row, so a tap at position 3 reads coupons index 2.
		new SendCouponDialog(popup.activity,popup.customer, (RedbagTemplate) popup.coupons.get(position - 1)).show();
		popup.dismiss();
	}

}
