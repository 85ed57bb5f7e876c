/*
 * Routes clicks on the coupon form to CreateRedBagActivity: tv_head_right and btn_appoint both
 * call submitRedBag, layout_type fetches coupon types, and the two date rows show
 * DateSelectDialogs. Each dialog is created on its first click, with 0 for the begin row or 1 for
 * the end row plus the activity's messageHandler. It is then stored in the activity's field and
 * reused.
 */
package com.gallabex.tech.module.share;

import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.view.DateSelectDialog;

class RedBagClickListener implements View.OnClickListener {
    final CreateRedBagActivity activity;

    RedBagClickListener(CreateRedBagActivity createRedBagActivity) {
        activity = createRedBagActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_right://发券

                activity.submitRedBag();

                break;
            case R.id.layout_type://类型

                activity.requestCouponTypes();

                break;

            case R.id.rlCouponBeginDate:

                if (activity.beginDatePicker == null) {
                    activity.beginDatePicker =
                        new DateSelectDialog(activity, 0, activity.messageHandler);
                }
                activity.beginDatePicker.show();
                break;

            case R.id.rlCouponEndDate:
                if (activity.endDatePicker == null) {
                    activity.endDatePicker =
                        new DateSelectDialog(activity, 1, activity.messageHandler);
                }
                activity.endDatePicker.show();
                break;
            case R.id.btn_appoint:

                activity.submitRedBag();

                break;
        }
    }
}
