package com.gallabex.tech.module.my.ui;

import android.text.TextUtils;

import com.gallabex.tech.view.TimeSelectListener;

/**
 * Checks a picked hour against the other bound and the flagged hours. Here error true means the
 * hour is accepted.
 */
class WorkTimeSetListener implements TimeSelectListener {
    final WorkTimeSetActivity activity;

    WorkTimeSetListener(WorkTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPeriodSelected(boolean isStart, String time) {
        // A start must come before the end and before the earliest flagged hour. With end "18" and
        // the earliest flag "10" (index 2), "9" (index 1) passes and "11" fails. An empty endTime,
        // or one longer than two characters, accepts any start.
        if (isStart) {
            boolean error = TextUtils.isEmpty(activity.endTime) || activity.endTime.length() > 2;
            int maxHourIndex = activity.findBoundaryIndex(false);
            error = ((activity.hourList.indexOf(time)) < (activity.hourList.indexOf(activity.endTime))
                    && ((activity.hourList.indexOf(time)) < maxHourIndex || maxHourIndex == -1)) || error;
            if (error) {
                activity.startTime = time;
                activity.showWorkHours();
            } else {
                activity.showToast("设置的开始时间不符合规则");
            }
        } else {
            boolean error = TextUtils.isEmpty(activity.startTime) || activity.startTime.length() > 2;
            int minHourIndex = activity.findBoundaryIndex(true);
            error = (activity.hourList.indexOf(time) > activity.hourList.indexOf(activity.startTime)
                    && (activity.hourList.indexOf(time)) > minHourIndex) || error;
            if (error) {
                activity.endTime = time;
                activity.showWorkHours();
            } else {
                activity.showToast("设置的结束时间不符合规则");
            }
        }
    }
}
