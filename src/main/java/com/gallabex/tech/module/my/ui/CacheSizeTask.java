/*
 * Measures the cache folder in the background and shows its formatted size on the settings screen,
 * enabling the clear-cache row only when there is something to clear. doInBackground passes its
 * string to onPostExecute, which hands it to showCacheSize on the main thread.
 */
package com.gallabex.tech.module.my.ui;

import android.os.AsyncTask;

import com.gallabex.tech.config.AppConfig;
import com.gallabex.tech.util.CacheUtils;

class CacheSizeTask extends AsyncTask {
    final SettingActivity activity;

    CacheSizeTask(SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        return computeCacheSize();
    }

    @Override
    protected void onPostExecute(Object result) {
        showCacheSize((String) result);
    }

    protected String computeCacheSize(Void... voids) {
        return CacheUtils.formatFolderSize(AppConfig.cacheDir);
    }

    protected void showCacheSize(String result) {
        super.onPostExecute(result);
        activity.cacheText.setText(result);
        // A null size is displayed as 0.0K and handled like an empty cache, so the clear row stays
        // disabled.
        if (result == null) {
            activity.cacheText.setText("0.0K");
            activity.clearCacheLayout.setEnabled(false);
        } else if ("0.0K".equals(result)) {
            activity.clearCacheLayout.setEnabled(false);
        } else {
            activity.clearCacheLayout.setEnabled(true);
        }
    }
}
