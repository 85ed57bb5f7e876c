/*
 * Forwards a pick from a single-choice dialog to the edit screen by its type: 0 for age, 1 for
 * customer type; any other type only closes the dialog.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.DialogInterface;

class CustomInfoEditChoiceListener implements DialogInterface.OnClickListener {

    final CustomInfoEditActivity activity;
    private final int type;

    CustomInfoEditChoiceListener(CustomInfoEditActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 0) {
            activity.selectAge(which);
        } else if (type == 1) {
            activity.selectCustomerType(which);
        }
        dialog.dismiss();
    }
}
