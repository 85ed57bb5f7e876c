/*
 * Deletes the cache folder on a worker thread, then signals that it is done by sending empty
 * message 1030 to the settings activity's handler.
 */
package com.gallabex.tech.module.my.ui;

import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.util.CacheUtils;

class ClearCacheThread extends Thread {
    final SettingActivity activity;

    ClearCacheThread(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CacheUtils.deleteFolder(AppConfig.cacheDir);
        activity.messageHandler.sendEmptyMessage(1030);
    }
}
