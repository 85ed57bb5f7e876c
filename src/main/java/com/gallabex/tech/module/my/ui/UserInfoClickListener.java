/*
 * Dispatches taps on the user info screen by view id. The rows open the nickname dialog, a QR code
 * dialog, the info editor, password change, the logout dialog or store statistics. The profile and
 * reward rows both open UpdateInfoActivity for a result, and the int extra flag says which of the
 * two was tapped.
 */
package com.gallabex.tech.module.my.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.module.my.ui.statisc.StoreStaticsDataActivity;
import com.gallabex.tech.module.my.ui.updatepwd.UpdatePwd2Actvity;
import com.gallabex.tech.view.QRCodeDialog;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The nickname row goes through showNickNameDialog.
            case R.id.layout_nick:
                activity.showNickNameDialog();
                break;
            case R.id.layout_barcode:
                // A new QR code dialog is created on each tap, anchored to this activity.
                QRCodeDialog dialog = new QRCodeDialog(activity);
                dialog.show();
                break;
            case R.id.layout_profile:
                // The two rows differ only in flag, 1 here and 2 below. Both use request code 101,
                // so the request code alone cannot tell their results apart.
                activity.startActivityForResult(new Intent(activity, UpdateInfoActivity.class)
                        .putExtra("flag", 1), 101);
                break;
            case R.id.layout_reward:
                activity.startActivityForResult(new Intent(activity, UpdateInfoActivity.class)
                        .putExtra("flag", 2), 101);
                break;
            case R.id.layout_set_pwd:
                activity.startActivity(new Intent(activity, UpdatePwd2Actvity.class));
                break;
            case R.id.tv_logout:
                activity.showLogoutDialog();
                break;
            // Always opens store statistics, without the level check the profile tab makes.
            case R.id.layout_data:
                activity.startActivity(new Intent(activity, StoreStaticsDataActivity.class));
                break;
            default:
                break;
        }
    }
}
