/*
 * Logs the user out when the logout dialog is confirmed. It broadcasts a logout action so other
 * open screens can close, clears the stored user info, opens the login screen on a cleared back
 * stack and finishes the current activity.
 */
package com.gallabex.tech.module.my.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.module.login.ui.LoginActivity;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class LogoutListener implements DialogClickListener {
    final UserInfoActivity activity;

    LogoutListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CustomDialog dialog) {
        // 关闭所有界面
        Intent intent = new Intent("android.intent.action.LOGOUTFINISH");
        // Only receivers holding AppConfig.broadcastPermission get this broadcast.
        activity.sendBroadcast(intent, AppConfig.broadcastPermission);
        BaseApplication.getInstance().clearUserInfo();
        Intent intentLogout = new Intent(activity, LoginActivity.class);
        intentLogout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentLogout);
        activity.finish();
    }
}
