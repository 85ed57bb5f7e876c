/*
 * Tests the work-time screen: start and end hours, a grid of hourly cells with their booking
 * status, a toggle to the next day, and hour pickers shown in a dialog. Each test logs in, builds
 * the activity and waits for its requests, so the grid already reflects the stub server's seeded
 * plan. Saves are checked both in the server state and in the application's user info. Leaving
 * with unsaved changes goes through a confirm dialog, and each of its two buttons has its own
 * test.
 */
package com.gallabex.tech.my2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.ui.WorkTimeSetActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** Work time screen: load, pick hours, save, mark an hour as rest. Tech 1002 works 9 to 21. */
public class WorkTimeTest extends AppTestBase {
    WorkTimeSetActivity activity;
    GridView grid;

    @Before
    public void open() throws InterruptedException {
        login(TECH_PHONE);
        activity = Robolectric.buildActivity(WorkTimeSetActivity.class).setup().get();
        grid = (GridView) activity.findViewById(R.id.myGrid);
        awaitRequests();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Status text of the cell for hourList position (hour 8 + position). */
    String status(int position) {
        // Builds a fresh cell from the adapter instead of reading an on-screen child, so it does
        // not depend on what the grid has laid out.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.tv_status)).getText().toString();
    }

    /**
     * The clicked view is null; only the position reaches the dialog's listener. Position n means
     * hour 8 + n, as in the grid: 0 is 8:00, 7 is 15:00 and 12 is 20:00.
     */
    void pick(int id, int position) {
        activity.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView hours = (GridView) dialog.findViewById(R.id.gv_hours);
        hours.performItemClick(null, position, position);
    }

    @Test
    public void loadShowsHoursAndPlan() {
        assertEquals("21:00", text(R.id.tv_end_hour));
        assertEquals("", status(0)); // 8:00 is before the start
        assertEquals("可预约", status(1));
        assertEquals("已预约", status(6)); // order today 14:00
        activity.findViewById(R.id.layout_two).performClick();
        assertEquals("休息", status(5)); // seeded rest tomorrow 13:00
    }

    @Test
    public void pickHoursChecksBounds() {
        pick(R.id.layout_start, 0);
        assertEquals("8:00", text(R.id.tv_start_hour));
        pick(R.id.layout_start, 2); // 10:00 is booked tomorrow, so the day cannot start later
        assertEquals("设置的开始时间不符合规则", ShadowToast.getTextOfLatestToast());
        pick(R.id.layout_end, 7); // 15:00 is before tomorrow's booked 16:00
        assertEquals("设置的结束时间不符合规则", ShadowToast.getTextOfLatestToast());
        assertEquals("8:00", text(R.id.tv_start_hour));
        assertEquals("21:00", text(R.id.tv_end_hour));
    }

    @Test
    public void saveHoursOnBackAsks() throws Exception {
        // Position 12 is 20:00. The server stores it as 200000, and the user info keeps the plain
        // hour 20.
        pick(R.id.layout_end, 12);
        activity.findViewById(R.id.tv_head_right).performClick();
        // The tech JSON is fetched before the requests finish and read afterwards, so these
        // assertions rely on the server updating this same object.
        JSONObject tech = StubServer.get().state().tech("1002");
        awaitRequests();
        assertEquals("200000", tech.optString("end_work_hour"));
        assertEquals("20", BaseApplication.getInstance().userInfo.endWorkTime);
        pick(R.id.layout_start, 0);
        activity.onBackPressed();
        // Confirming saves the pending 8:00 start before the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        awaitRequests();
        assertEquals("080000", tech.optString("begin_work_hour"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutSavingKeepsServerHours() {
        pick(R.id.layout_start, 0);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(activity.isFinishing());
        settle(300);
        // Cancel leaves the server at the seeded 9:00 start, encoded 090000.
        assertEquals("090000", StubServer.get().state().tech("1002").optString("begin_work_hour"));
    }

    @Test
    public void markHourAsRestAndBack() {
        grid.getAdapter().getView(2, null, grid).performClick(); // today 10:00
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicking layout_next in the cell's popup turns the hour to rest, as the wait below
        // checks. Clicking layout_pre later returns it to bookable.
        popup.getContentView().findViewById(R.id.layout_next).performClick();
        waitFor(() -> "休息".equals(status(2)));
        // The plan entry is matched as a substring of the whole list's JSON: today's yyyyMMdd
        // followed by 100000.
        String hour = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "100000";
        assertTrue(StubServer.get().state().list("work_plan").toString().contains(hour));
        grid.getAdapter().getView(2, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_pre).performClick();
        waitFor(() -> "可预约".equals(status(2)));
    }
}
