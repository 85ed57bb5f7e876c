/*
 * Toggles the order and new-message notice switches on the notice settings screen, and persists
 * each new state under its own preference key through the application.
 */
package com.gallabex.tech.module.my.ui;

import android.view.View;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;

class NoticeSwitchListener implements View.OnClickListener {
    final NoticeSetActivity activity;

    NoticeSwitchListener(NoticeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_notice:
                // The view's selected state is the switch value. It is flipped first, so the value
                // saved on the next line is the new one.
                activity.orderSwitch.setSelected(!activity.orderSwitch.isSelected());
                BaseApplication.getInstance().putBoolean("notice_order_switch", activity.orderSwitch.isSelected());
                break;
            case R.id.iv_new_notice:
                activity.newSwitch.setSelected(!activity.newSwitch.isSelected());
                BaseApplication.getInstance().putBoolean("notice_new_switch", activity.newSwitch.isSelected());
                break;
            default:
                break;
        }
    }
}
