/*
 * Dialog callback that ignores the clicked view and the dialog and only calls
 * WorkTimeSetActivity.saveWorkTime(true); it never dismisses the dialog itself.
 */
package com.gallabex.tech.module.my.ui;

import android.view.View;

import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class SaveWorkTimeClickListener implements DialogClickListener {
    final WorkTimeSetActivity activity;

    SaveWorkTimeClickListener(WorkTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CustomDialog dialog) {
        // Dialog button that asks the activity to save the work time with the flag set to true.
        activity.saveWorkTime(true);
    }
}
