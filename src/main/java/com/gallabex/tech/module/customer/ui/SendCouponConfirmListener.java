/*
 * Confirm callback for SendCouponDialog: it reads the dialog's customer and coupon at click time
 * and passes their userId and tplId to requestSendCoupon, ignoring both arguments, so both fields
 * must be non-null.
 */
package com.gallabex.tech.module.customer.ui;

import android.view.View;

import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class SendCouponConfirmListener implements DialogClickListener {

    final SendCouponDialog dialog;

    SendCouponConfirmListener(SendCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view, CustomDialog customDialog) {
        // Sends the template created earlier, identified by its tplId, to this dialog's customer.
        dialog.requestSendCoupon(dialog.customer.userId, dialog.coupon.tplId);
    }
}
