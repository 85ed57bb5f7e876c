/*
 * Handles the send-coupon reply for SendCouponDialog: on 308 it shows a success toast through the
 * dialog's activity and closes the dialog; other codes are ignored.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Handler;
import android.os.Message;

class SendCouponHandler extends Handler {

    final SendCouponDialog dialog;

    SendCouponHandler(SendCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 308:
                dialog.activity.showToast("发券成功");
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
