/*
 * Handles taps on the customer info screen: dialing the customer, or opening the order list or the
 * edit screen for them.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallabex.tech.R;

class CustomInfoClickListener implements View.OnClickListener {

    final CustomInfoActivity activity;

    CustomInfoClickListener(CustomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; with no customer
                // set the tap does nothing.
                if (activity.customer != null) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+activity.customer.mobile));
                    activity.startActivity(intent);
                }
                break;

            case R.id.btn_confirm:
                // Both screens get the customer under CustomerBean and share request code 3011, so
                // a result cannot be told apart by its code.
                intent = new Intent(activity, PersonalOrderActivity.class);
                intent.putExtra("CustomerBean", activity.customer);
                activity.startActivityForResult(intent, 3011);
                break;

            case R.id.tv_head_right:
                intent = new Intent(activity, CustomInfoEditActivity.class);
                intent.putExtra("CustomerBean", activity.customer);
                activity.startActivityForResult(intent, 3011);
                break;
        }
    }
}
