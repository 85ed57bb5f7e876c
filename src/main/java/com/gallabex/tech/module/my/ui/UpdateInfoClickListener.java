package com.gallabex.tech.module.my.ui;

import android.view.View;

class UpdateInfoClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    UpdateInfoClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click, whatever the view, goes to submitInfo.
     */
    @Override
    public void onClick(View view) {
        activity.submitInfo();
    }
}
