package com.gallabex.tech.module.my.ui;

import android.view.View;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class ClearCacheConfirmListener implements DialogClickListener {
    final SettingActivity activity;

    ClearCacheConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * On confirm, runs the activity's clearCacheThread on the shared pool; the dialog itself is not
     * touched here.
     */
    @Override
    public void onClick(View view, CustomDialog dialog) {
        BaseApplication.getInstance().getThreadPool().execute(activity.clearCacheThread);
    }
}
