/*
 * Handles the push SDK's reply to the alias requests that MainActivity sends through message 1001.
 * On timeout code 6002 it posts message 1001 again with the same alias 20 seconds later, so the
 * retry runs through MainActivity.onMessage like the first try. Success and all other codes are
 * only logged.
 */
package com.gallabex.tech.module.main.ui;

import cn.jpush.android.api.TagAliasCallback;

import com.daldevia.mobile.sdk.log.Logger;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
    final MainActivity activity;

    AliasResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set tags) {
        switch (code) {
            case 0:
                Logger.debug("dev", "Set tag and alias success");
                break;
            
            case 6002:
                Logger.debug("dev", "Failed to set alias and tags due to timeout. Try again after 20s.");
                // A retry is scheduled only when a network is connected. With no network the
                // timeout is logged and nothing is queued.
                if (MainActivity.isNetworkAvailable(activity.getApplicationContext())) {
                    activity.messageHandler.sendMessageDelayed(activity.messageHandler
                            .obtainMessage(1001, alias), 20 * 1000);
                } else {
                    Logger.debug("dev", "No network");
                }
                break;
            
            default:
                Logger.debug("dev", "Failed with errorCode = " + code);
        }
    }
}
