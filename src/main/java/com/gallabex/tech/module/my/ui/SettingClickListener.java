/*
 * Dispatches taps on the settings screen by view id. Two rows open further settings screens, two
 * call back into SettingActivity, and unknown ids are ignored.
 */
package com.gallabex.tech.module.my.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;

/**
 * Settings taps: work time, notices, cache and update check. The cache row goes through
 * confirmClearCache on the activity.
 */
class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_timeset:
                activity.startActivity(new Intent(activity, WorkTimeSetActivity.class));
                break;
            case R.id.layout_noticeset:
                activity.startActivity(new Intent(activity, NoticeSetActivity.class));
                break;
            case R.id.rlClearCache:
                // The cache row does not delete anything here. In this package, deletion happens
                // in ClearCacheThread, which ClearCacheConfirmListener submits to the shared
                // thread pool.
                activity.confirmClearCache();
                break;
            case R.id.rlCheckUpdate:
                activity.checkUpdate();
                break;
            default:
                break;
        }
    }
}
