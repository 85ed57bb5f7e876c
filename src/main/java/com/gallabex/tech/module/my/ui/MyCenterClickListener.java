/*
 * Routes taps on the profile tab of MyCenterFragment by view id. Most ids start a screen through
 * the fragment, and the barcode icon opens a QR code dialog instead. The statistics row chooses
 * between store and personal statistics by the logged-in user's level. Ids without a case are
 * ignored.
 */
package com.gallabex.tech.module.my.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.ui.comment.TechCommentActivity;
import com.gallabex.tech.module.my.ui.crashticket.MyCashTicketActivity;
import com.gallabex.tech.module.my.ui.project.BaseProjectActivity;
import com.gallabex.tech.module.my.ui.statisc.SelfStaticsDataActivity;
import com.gallabex.tech.module.my.ui.statisc.StoreStaticsDataActivity;
import com.gallabex.tech.module.order.ui.OrderCenterActivity;
import com.gallabex.tech.module.share.ShareHomePageActivity;
import com.gallabex.tech.view.QRCodeDialog;

class MyCenterClickListener implements View.OnClickListener {
    final MyCenterFragment fragment;

    MyCenterClickListener(MyCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The ids handled here match the nine that MyCenterFragment.initData registers this
        // listener on. A new row needs both a registration there and a case here, or its taps fall
        // to default and do nothing.
        switch (view.getId()) {
            case R.id.layout_comment:
                // The launch goes through Fragment.startActivity. The fragment's activity field
                // only supplies the Intent's context.
                fragment.startActivity(new Intent(fragment.activity, TechCommentActivity.class));
                break;
            case R.id.iv_barcode:
                // A fresh dialog is built on each tap, and nothing here keeps a reference to it.
                QRCodeDialog dialog = new QRCodeDialog(fragment.activity);
                dialog.show();
                break;
            case R.id.iv_setting:
                fragment.startActivity(new Intent(fragment.activity, SettingActivity.class));
                break;
            case R.id.layout_usercenter:
                fragment.startActivity(new Intent(fragment.activity, UserInfoActivity.class));
                break;
            case R.id.layout_order:
                fragment.startActivity(new Intent(fragment.activity, OrderCenterActivity.class));
                break;
            // level "1" opens store statistics and any other value personal statistics.
            // level must not be null.
            case R.id.layout_data:
                if (BaseApplication.getInstance().userInfo.level.equals("1")) {
                    fragment.startActivity(new Intent(fragment.activity, StoreStaticsDataActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.activity, SelfStaticsDataActivity.class));
                }
                break;
            case R.id.layout_cash:
                fragment.startActivity(new Intent(fragment.activity, MyCashTicketActivity.class));
                break;
            case R.id.layout_share:
                fragment.startActivity(new Intent(fragment.activity, ShareHomePageActivity.class));
                break;
            case R.id.layout_service_project:
                fragment.startActivity(new Intent(fragment.activity, BaseProjectActivity.class));
                break;
            default:
                break;
        }
    }
}
