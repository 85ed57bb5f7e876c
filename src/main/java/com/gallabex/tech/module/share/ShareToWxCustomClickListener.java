/*
 * Routes clicks in ShareToWxCustomActivity. The two WeChat target rows act as a radio pair. The
 * two tab texts switch between the WeChat tab and the customer tab, and the two send buttons start
 * the matching send on the activity.
 */
package com.gallabex.tech.module.share;

import android.view.View;

import com.gallabex.tech.R;

class ShareToWxCustomClickListener implements View.OnClickListener {

    final ShareToWxCustomActivity activity;

    ShareToWxCustomClickListener(ShareToWxCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wx_friends:
                // Both boxes are set on every tap, so exactly one target stays checked whichever
                // row was tapped.
                activity.friendsCheck.setChecked(true);
                activity.pyqCheck.setChecked(false);
                break;
            case R.id.layout_wx_pyq:
                activity.friendsCheck.setChecked(false);
                activity.pyqCheck.setChecked(true);
                break;
            case R.id.btn_send_wx:
                activity.sendToWx();
                break;
            case R.id.tv_send_custom:
                activity.showCustomerTab();
                break;
            case R.id.btn_send_custom:
                activity.sendToCustomers();
                break;
            case R.id.tv_send_wx:
                activity.showWxTab();
                break;
            default:
                break;
        }
    }
}
