/*
 * Exercises the rest-day calendar against the stub server. The seeded day five days ahead is
 * preselected, tapping later days toggles them, a day too soon is refused with a toast, and saving
 * sends the selection. Days are computed relative to the current date. Selections are compared as
 * space-separated yyyyMMdd strings in the order the calendar returns them. open() runs twice, so
 * the reopened screen shows what the server stored.
 */
package com.gallabex.tech.my2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.ui.SelectFreeDayActivity;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubserver.StubServer;

/** Rest-day calendar: the seeded rest day (+5) shows; taps add, remove or are refused. */
public class RestDayTest extends AppTestBase {
    SelectFreeDayActivity activity;
    CalendarPickerView calendar;

    SelectFreeDayActivity open() {
        activity = Robolectric.buildActivity(SelectFreeDayActivity.class).setup().get();
        calendar = (CalendarPickerView) activity.findViewById(R.id.calendar_view);
        return activity;
    }

    /**
     * Offsets from now by whole days. Calendar.add rolls the month and year over, so day(6) taken
     * on the 28th lands in the next month.
     */
    static Date day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return c.getTime();
    }

    static String key(Date d) {
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    /** Clicks the calendar cell of the given day, as a finger would. */
    void tap(Date date) {
        calendar.scrollToDate(date); // its month becomes the first row of the list
        settle(300);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Only the first list child is searched, which relies on the scroll putting the date's
        // month at the top.
        find(calendar.getChildAt(0), String.valueOf(c.get(Calendar.DAY_OF_MONTH))).performClick();
    }

    /**
     * Depth-first search that returns the first matching cell, or null. Cells outside the
     * displayed month are skipped, so a repeated day number from a neighbouring month is never
     * clicked.
     */
    static View find(View v, String dayText) {
        if (v instanceof CalendarCellView && ((CalendarCellView) v).isCurrentMonth()
                && ((CalendarCellView) v).getDayOfMonthTextView().getText().toString().equals(dayText)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), dayText);
                if (f != null) return f;
            }
        }
        return null;
    }

    String selected() {
        StringBuilder b = new StringBuilder();
        for (Date d : calendar.getSelectedDates()) b.append(key(d)).append(' ');
        return b.toString().trim();
    }

    @Test
    public void addRemoveAndRefuseRestDays() {
        login(TECH_PHONE);
        open();
        waitFor(() -> selected().equals(key(day(5))));
        tap(day(6));
        waitFor(() -> selected().equals(key(day(5)) + " " + key(day(6))));
        tap(day(5));
        waitFor(() -> selected().equals(key(day(6))));
        tap(day(2));
        assertEquals("请选择四天以后的操作", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_head_right).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day(6)) + "\n", ShadowToast.getTextOfLatestToast());
        // reopened, the screen shows what the server kept
        open();
        waitFor(() -> selected().equals(key(day(6))));
        assertEquals(2, StubServer.get().state().list("rest_days").length()); // with the past one
    }
}
