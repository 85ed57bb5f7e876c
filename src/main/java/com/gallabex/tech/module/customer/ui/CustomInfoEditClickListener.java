/*
 * Dispatches taps on the edit screen to dialing, saving or one of the two choice dialogs.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallabex.tech.R;

class CustomInfoEditClickListener implements View.OnClickListener {

    final CustomInfoEditActivity activity;

    CustomInfoEditClickListener(CustomInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // Opens the dialer only when a customer was passed in.
                if (activity.customer != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+activity.customer.mobile));
                    activity.startActivity(intent);
                }
                break;

            case R.id.tv_head_right:
                activity.saveCustomer();
                break;

            case R.id.layout_age:
                // The current selection is passed so the dialog shows it checked; -1 checks
                // nothing.
                activity.showChoiceDialog("请选择客户年龄", activity.ageOptions, activity.selectedAge, 0);
                break;

            case R.id.layout_cust_type:
                // Skipped until the type list has loaded into typeOptions.
                if (activity.typeOptions != null) activity.showChoiceDialog("请选择客户类型", activity.typeOptions, activity.selectedType, 1);
                break;
        }
    }
}
