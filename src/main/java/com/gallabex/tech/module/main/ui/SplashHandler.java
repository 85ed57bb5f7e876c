/*
 * Handles InitalActivity's delayed message 1. It starts MainActivity when the user is logged in
 * and LoginActivity otherwise, then finishes the splash so back cannot return to it.
 */
package com.gallabex.tech.module.main.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.module.login.ui.LoginActivity;

class SplashHandler extends Handler {
    final InitalActivity activity;

    SplashHandler(InitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // hideLoading runs before the switch, so it runs for every message, whatever its what.
        activity.hideLoading();

        switch (msg.what) {
            case 1: {
                if (activity.isLogin()) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                activity.finish();
            }
            break;

        }
    }
}
