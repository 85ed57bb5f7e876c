/*
 * Click handler that starts CreateCouponActivity from the popup's activity with the popup's
 * customer, reading both popup fields at click time rather than at construction.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Intent;
import android.view.View;

class CreateCouponHeaderClickListener implements View.OnClickListener {
	final CouponSelectPopup popup;

	CreateCouponHeaderClickListener(final CouponSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// The extra key is customerBean with a lowercase c. The popup closes once the screen is
		// started.
		popup.activity.startActivity(new Intent(popup.activity,CreateCouponActivity.class).putExtra("customerBean", popup.customer));
		popup.dismiss();
	}

}
