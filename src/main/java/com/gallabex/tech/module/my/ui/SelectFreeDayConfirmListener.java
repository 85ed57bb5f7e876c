/*
 * On confirm, formats every date selected in the calendar as yyyy-MM-dd, one per line, and shows
 * the list in a toast. Nothing is saved here.
 */
package com.gallabex.tech.module.my.ui;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class SelectFreeDayConfirmListener implements View.OnClickListener {
    final SelectFreeDayActivity activity;

    SelectFreeDayConfirmListener(SelectFreeDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 输出选择结果
        List<Date> dates = activity.calendarView.getSelectedDates();

        // With no dates selected, the buffer stays empty and showToast receives empty text.
        StringBuffer sBuffer = new StringBuffer();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (Date date : dates) {

            sBuffer.append(format.format(date)).append("\n");
        }
        activity.showToast(sBuffer);
    }
}
