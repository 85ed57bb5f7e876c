/*
 * Handles taps on the work time screen. The start and end rows open a time picker that reports to
 * the activity's timeListener, and the leave row opens the free-day picker. The four day tabs
 * select days 0 to 3, and the header save button saves the work time.
 */
package com.gallabex.tech.module.my.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.view.TimePickerDialog;

class WorkTimeClickListener implements View.OnClickListener {
    final WorkTimeSetActivity activity;

    WorkTimeClickListener(WorkTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_start:
                // The second argument is true for the start row and false for the end row.
                new TimePickerDialog(activity, true, activity.timeListener).show();
                break;
            case R.id.layout_end:
                new TimePickerDialog(activity, false, activity.timeListener).show();
                break;
            case R.id.layout_leave_date:
                activity.startActivity(new Intent(activity, SelectFreeDayActivity.class));
                break;
            case R.id.layout_one:
                activity.selectDay(0);
                break;
            case R.id.layout_two:
                activity.selectDay(1);
                break;
            case R.id.layout_three:
                activity.selectDay(2);
                break;
            case R.id.layout_four:
                activity.selectDay(3);
                break;
            case R.id.tv_head_right:
                // Saving needs a logged-in user, otherwise the tap does nothing. The false
                // argument becomes the task's needFinish setting.
                if (activity.isLogin()) {
                    activity.saveWorkTime(false);
                }
                break;
            default:
                break;
        }
    }
}
