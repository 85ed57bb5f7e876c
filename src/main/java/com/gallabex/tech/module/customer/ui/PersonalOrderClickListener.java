/*
 * Routes clicks from the personal order screen by view id to four targets: back, this customer's
 * unused coupons, the phone dialer, and the red bag creation screen.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.module.share.CreateRedBagActivity;

class PersonalOrderClickListener implements View.OnClickListener {
	final PersonalOrderActivity activity;

	PersonalOrderClickListener(final PersonalOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			activity.onBackPressed();
			break;
		case R.id.rlUnuseCoupon:
			// The unused coupon screen's title is whatever the count text currently shows.
			activity.startActivity(new Intent(activity,UnusedCouponActivity.class)
			.putExtra("title", activity.unusedCountText.getText().toString())
			.putExtra("user_id", activity.customer.userId));
			break;
		case R.id.btn_dial:
			String uri = "tel:" + activity.customer.mobile;
			// ACTION_DIAL opens the dialer with the tel: URI filled in; the user still places the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(uri));
			activity.startActivity(intent);
			break;
		case R.id.sendCoupon:
			activity.startActivity(new Intent(activity,CreateRedBagActivity.class)
			.putExtra("CustomerBean", activity.customer));
			break;

		}

	}

}
