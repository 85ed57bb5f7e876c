/*
 * Routes the create-coupon screen's clicks: the save button validates and submits, the type row
 * fetches types, and the two date rows open date dialogs.
 */
package com.gallabex.tech.module.customer.ui;

import android.text.TextUtils;
import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.model.coupon.CouponTypeBean;
import com.gallabex.tech.util.FormatUtils;
import com.gallabex.tech.view.DateSelectDialog;

class CreateCouponClickListener implements View.OnClickListener {

    final CreateCouponActivity activity;

    CreateCouponClickListener(CreateCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_right:
                // Checks run in order and stop at the first failure: a type must be picked, the
                // amount must be non-empty, and the begin and end text must pass
                // FormatUtils.isWithinDateRange. Only then is loading shown and createCoupon
                // called.
                if (activity.selectedTypeIndex == -1) {
                    activity.showToast("请选择券类型~");
                } else if (TextUtils.isEmpty(activity.amountEdit.getText().toString())) {
                    activity.showToast("请输入券金额~");
                } else {
                    if (FormatUtils.isWithinDateRange(activity.beginDateText.getText().toString(), activity.endDateText.getText().toString())) {
                        activity.showLoading();
                        // The selected type supplies both the template id and name; the amount
                        // goes through appendDoubleZero before it is sent.
                        activity.createCoupon(((CouponTypeBean) activity.couponTypes.get(activity.selectedTypeIndex)).serviceProjectId,
                                ((CouponTypeBean) activity.couponTypes.get(activity.selectedTypeIndex)).serviceProjectName,
                                activity.beginDateText.getText().toString(),
                                activity.endDateText.getText().toString(),
                                FormatUtils.appendDoubleZero(activity.amountEdit.getText().toString()));
                    } else {
                        activity.showToast("请选择正确的券日期~");
                    }
                }
                break;

            case R.id.layout_type:
                activity.requestCouponTypes();
                break;

            // 0: 开始日期
            case R.id.rlCouponBeginDate:
                // Built once per screen, so later taps reopen the same dialog.
                if (activity.beginDateDialog == null) activity.beginDateDialog = new DateSelectDialog(activity, 0, activity.messageHandler);
                activity.beginDateDialog.show();
                break;

            // 1: 结束日期
            case R.id.rlCouponEndDate:
                if (activity.endDateDialog == null) activity.endDateDialog = new DateSelectDialog(activity, 1, activity.messageHandler);
                activity.endDateDialog.show();
                break;
        }
    }
}
