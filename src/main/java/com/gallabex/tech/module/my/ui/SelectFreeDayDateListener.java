/*
 * Intercepts calendar cell taps. Dates for which SelectFreeDayActivity.isWithinFourDays holds get
 * a toast, and all others, including null, go to onDateSelected.
 */
package com.gallabex.tech.module.my.ui;

import com.squareup.timessquare.CalendarPickerView.CellClickInterceptor;

import java.util.Date;

class SelectFreeDayDateListener implements CellClickInterceptor {
    final SelectFreeDayActivity activity;

    SelectFreeDayDateListener(SelectFreeDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCellClicked(Date date) {
        if (date != null && SelectFreeDayActivity.isWithinFourDays(date)) {
            activity.showToast("请选择四天以后的操作");
        } else {
            activity.onDateSelected(date);
        }
        // Returning true tells the calendar the tap is handled, so it does not change the
        // selection itself.
        return true;
    }
}
