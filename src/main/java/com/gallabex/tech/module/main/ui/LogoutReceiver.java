/*
 * Finishes the owning MainActivity on any broadcast it receives. MainActivity registers it for its
 * logout action and unregisters it in onDestroy.
 */
package com.gallabex.tech.module.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LogoutReceiver extends BroadcastReceiver {
    final MainActivity activity;

    LogoutReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
