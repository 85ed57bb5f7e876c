/*
 * On a type tap, starts a template request for that type's serviceProjectId and dismisses the
 * menu; the reply arrives later on the menu's handler.
 */
package com.gallabex.tech.module.customer.ui;

import android.view.View;
import android.widget.AdapterView;

import com.gallabex.tech.model.coupon.CouponTypeBean;

class CouponTypeMenuItemClickListener implements AdapterView.OnItemClickListener {

	final CouponTypeMenuPopup popup;

	CouponTypeMenuItemClickListener(final CouponTypeMenuPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		popup.requestCouponTemplates(((CouponTypeBean)popup.couponTypes.get(position)).serviceProjectId);
		popup.dismiss();
	}

}
