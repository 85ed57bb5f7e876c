/*
 * Validates an hour picked in the time dialog before storing it as WorkTimeSetActivity's start or
 * end time, comparing positions in the activity's hourList. A rejected pick leaves both times
 * unchanged and shows a toast.
 */
package com.gallabex.tech.module.my.ui;

import android.text.TextUtils;

import com.gallabex.tech.view.TimeSelectListener;

/**
 * Checks a picked hour against the other bound and the flagged hours.
 */
class WorkTimeSetListener implements TimeSelectListener {
    final WorkTimeSetActivity activity;

    WorkTimeSetListener(WorkTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPeriodSelected(boolean isStart, String time) {
        if (isStart) {
            // The check is skipped when endTime is empty or longer than two characters. Otherwise
            // the start must come before the end and before the earliest flagged hour, if any:
            // with end "18" and earliest flag "10", "9" passes and "11" fails.
            boolean accepted = TextUtils.isEmpty(activity.endTime) || activity.endTime.length() > 2;
            int firstFlagIndex = activity.findBoundaryIndex(false);
            accepted = ((activity.hourList.indexOf(time)) < (activity.hourList.indexOf(activity.endTime))
                    && ((activity.hourList.indexOf(time)) < firstFlagIndex || firstFlagIndex == -1)) || accepted;
            if (accepted) {
                activity.startTime = time;
                activity.showWorkHours();
            } else {
                activity.showToast("设置的开始时间不符合规则");
            }
        } else {
            boolean accepted = TextUtils.isEmpty(activity.startTime) || activity.startTime.length() > 2;
            // Mirror rule: the end must come after the start and after the latest flagged hour.
            // With no flags, the -1 makes that part pass for any hour in hourList.
            int lastFlagIndex = activity.findBoundaryIndex(true);
            accepted = (activity.hourList.indexOf(time) > activity.hourList.indexOf(activity.startTime)
                    && (activity.hourList.indexOf(time)) > lastFlagIndex) || accepted;
            if (accepted) {
                activity.endTime = time;
                activity.showWorkHours();
            } else {
                activity.showToast("设置的结束时间不符合规则");
            }
        }
    }
}
