/*
 * Drives the calendar tab of the main screen against the seeded server data. Each test logs in,
 * builds the main screen itself, reads the tab's views, list rows and hour grid, and checks both
 * the screen and the server's order records. The helpers wait by polling the list adapter, and
 * taps go through the real click handlers. Screens the app starts for a result are built and
 * answered by hand.
 */
package com.gallabex.tech.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;
import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.calendar.ui.AppointmentPage;
import com.gallabex.tech.module.calendar.ui.MembersActivity;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.receiver.PushMessage;
import com.gallabex.tech.view.OrderActionDialog;
import com.gallabex.tech.view.OrderDetailDialog;
import com.gallabex.tech.view.PriceDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.StubServer;

/** The appointment calendar tab (issue 6), as the technician and the shop manager use it. */
@Config(qualifiers = "w360dp-h900dp")
public class AppointmentPageTest extends AppTestBase {
    /**
     * Built by start; tests read its loadingView and use it as the activity that records started
     * intents.
     */
    MainActivity main;
    /**
     * Found by tag in the main screen's fragment manager; it is null if that tag is not used, and
     * then every helper fails.
     */
    AppointmentPage page;

    /** Logs in, opens the main screen on the calendar tab and waits for today's list. */
    void open(String phone, int todayRows) {
        // Logging in only records the main screen's start, so start builds the screen.
        login(phone);
        start();
        // Waits until both loads are in: the day's row count and an appointment counter other than
        // "0".
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == todayRows
                && !"0".equals(text(page.rootView, R.id.tv_appoint_num)));
        // A short settle lets the remaining answers and layout finish before the asserts.
        settle(300);
    }

    void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Throws ClassCastException if the fragment under that tag is of another type.
        page = (AppointmentPage) main.getSupportFragmentManager().findFragmentByTag("appointment_calendar");
    }

    ListView list() {
        // The list sits inside a pull-to-refresh box, and its rows live in the refreshable view.
        return ((PullToRefreshListView) page.rootView.findViewById(R.id.list)).getRefreshableView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void day(int id, int rows) {
        // Taps a day tab by its layout id and waits until the list shows that day's row count.
        page.rootView.findViewById(id).performClick();
        waitFor(() -> list().getAdapter().getCount() == rows);
        settle(200);
    }

    /** The row whose time reads hhmm, expanded by a tap on it. */
    View row(String hhmm) {
        // Only laid-out children are searched, so the row must be on screen.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (hhmm.equals(text(row, R.id.tv_time))) {
                row.findViewById(R.id.layout_top).performClick();
                // The row is looked up again after the expand, so the returned view is the child
                // that now shows that time.
                settle(400);
                return rowAt(hhmm);
            }
        }
        throw new AssertionError("no row " + hhmm);
    }

    View rowAt(String hhmm) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (hhmm.equals(text(list().getChildAt(i), R.id.tv_time))) return list().getChildAt(i);
        }
        // Returning null lets waitFor conditions retry while the list reloads.
        return null;
    }

    static Dialog dialog() {
        // The most recent dialog, which after a chain of dialogs is the last one opened.
        return ShadowDialog.getLatestDialog();
    }

    static JSONObject order(String id) throws Exception {
        // The live record in the server's state: edits here change what the app reads next, and
        // reads show what the app sent.
        return StubServer.get().state().find("orders", "order_id", id);
    }

    View slot(int hour) {
        // The grid's children start at 8 o'clock, so slot(14) is child 6.
        return ((GridView) page.rootView.findViewById(R.id.myGrid)).getChildAt(hour - 8);
    }

    @Test
    public void showsCountersDaysPlansAndOrders() {
        // The technician has one order today.
        open(TECH_PHONE, 1);
        assertEquals("我的日历", text(page.rootView, R.id.title));
        assertEquals("4", text(page.rootView, R.id.tv_appoint_num));
        assertEquals("23", text(page.rootView, R.id.tv_collect_num));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 3);
        // Calendar.MONTH counts from 0, hence the +1; the fourth tab is three days ahead and rolls
        // across month ends as Calendar does.
        assertEquals((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE) + "日", text(page.rootView, R.id.tv_fourth_day));
        assertEquals("14:00", text(list().getChildAt(0), R.id.tv_time));
        assertEquals("待确认", text(list().getChildAt(0), R.id.tv_status));
        // Today: the 14:00 order books the 14 o'clock slot.
        assertEquals(View.VISIBLE, slot(14).findViewById(R.id.iv_status).getVisibility());
        // Tomorrow has two rows, and the grid is redrawn for that day before its slots are read.
        day(R.id.layout_two, 2);
        // Tomorrow: the rest at 13:00 and the orders at 10:30 and 16:00.
        assertEquals(View.VISIBLE, slot(13).findViewById(R.id.iv_status).getVisibility());
        assertEquals(View.VISIBLE, slot(10).findViewById(R.id.iv_status).getVisibility());
        // Noon has neither a rest nor an order, so its marker is gone.
        assertEquals(View.GONE, slot(12).findViewById(R.id.iv_status).getVisibility());
    }

    @Test
    public void emptyCalendarShowsTipAndRefreshReloads() throws Exception {
        // This is the server's own array, so emptying it empties every list the app loads; the
        // reset before the next test restores it.
        JSONArray orders = StubServer.get().state().list("orders");
        // Kept before the clear so it can be put back for the reload.
        JSONObject first = order("30001");
        // Removed from the end so the indices still to remove stay valid.
        for (int i = orders.length() - 1; i >= 0; i--) orders.remove(i);
        login(TECH_PHONE);
        start();
        View error = page.rootView.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("今天暂无预约哦~", text(error, R.id.tv_tip));
        orders.put(first);
        // The error box's button reloads; with the order back, the list has one row and the box
        // hides.
        error.findViewById(R.id.btn_go).performClick();
        waitFor(() -> list().getAdapter().getCount() == 1);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void networkFailureShowsFailureState() {
        login(TECH_PHONE);
        // Stopped after login, so only the calendar's requests fail.
        StubServer.stop();
        try {
            start();
            View error = page.rootView.findViewById(R.id.layout_error);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("猫客，您手机网络挂了~", text(error, R.id.tv_tip));
        } finally {
            // Restarted even when an assert fails, so later tests find the server; the next reset
            // reseeds it.
            StubServer.ensureStarted();
        }
    }

    @Test
    public void togglesDateBoard() {
        open(TECH_PHONE, 1);
        View grid = page.rootView.findViewById(R.id.myGrid);
        page.rootView.findViewById(R.id.img_dateboard).performClick();
        settle(600);
        // Opening slides the grid down 200 dp; the 1 px tolerance allows for rounding dp to px.
        assertEquals(DensityUtil.dip2px(main, 200), grid.getTranslationY(), 1);
        assertTrue(page.rootView.findViewById(R.id.img_dateboard).isSelected());
        page.rootView.findViewById(R.id.img_dateboard).performClick();
        settle(600);
        assertEquals(0, grid.getTranslationY(), 1);
        assertFalse(page.rootView.findViewById(R.id.img_dateboard).isSelected());
    }

    @Test
    public void managerPicksAnotherTechnician() {
        // The manager also has one order today.
        open(MANAGER_PHONE, 1);
        // Only the manager's title carries the drop-down mark.
        assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.iv_down).getVisibility());
        page.rootView.findViewById(R.id.title).performClick();
        // The member list is started for a result, and Robolectric records the start rather than
        // launching it.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The id of the technician shown now goes along with the request.
        assertEquals("1001", request.intent.getStringExtra("tech_id"));
        // Built from the recorded intent, so it reads the same extras.
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class, request.intent).setup().get();
        ListView techs = members.findViewById(R.id.listview);
        waitFor(() -> techs.getAdapter() != null && techs.getChildCount() == 2);
        assertEquals("王丽", text(techs.getChildAt(0), R.id.tv_title));
        assertEquals(View.VISIBLE, techs.getChildAt(0).findViewById(R.id.iv_mark).getVisibility());
        techs.getChildAt(1).performClick();
        // Tapping the second technician sets a result and finishes at once.
        assertTrue(members.isFinishing());
        // The result goes back by hand, as the system would send it after the finish.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        waitFor(() -> "张敏".equals(text(page.rootView, R.id.title)));
        assertEquals("4", text(page.rootView, R.id.tv_appoint_num));
        // The list now holds 张敏's orders: two tomorrow (王丽 has none then).
        waitFor(() -> { page.rootView.findViewById(R.id.layout_two).performClick(); return list().getAdapter().getCount() == 2; });
    }

    @Test
    public void selectingAnOrderOpensActionsAndMarksItsHour() {
        open(TECH_PHONE, 1);
        // row() expands the 14:00 order by tapping it.
        View row = row("14:00");
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_bottom).getVisibility());
        assertTrue(row.findViewById(R.id.layout_top).isSelected());
        // Selecting an order also selects its hour in the grid.
        assertTrue(slot(14).findViewById(R.id.layout_parent).isSelected());
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_confrim_order).getVisibility());
        // An order still awaiting confirmation shows the confirm actions, not the call button.
        assertEquals(View.GONE, row.findViewById(R.id.layout_call).getVisibility());
    }

    @Test
    public void callsTheCustomer() {
        open(TECH_PHONE, 1);
        day(R.id.layout_two, 2);
        // The 10:30 order tomorrow has a customer number, which the confirm dialog shows.
        row("10:30").findViewById(R.id.iv_call).performClick();
        Dialog dialog = dialog();
        assertEquals("13900000002", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_content));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Dialing is only recorded on the main screen, with a tel: uri for that number.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void setsThePrice() throws Exception {
        open(TECH_PHONE, 1);
        row("14:00").findViewById(R.id.iv_select_price).performClick();
        PriceDialog dialog = (PriceDialog) dialog();
        ((TextView) dialog.findViewById(R.id.et_search_content)).setText("88");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The row's status changes once the answer arrives and the list is rebound.
        waitFor(() -> rowAt("14:00") != null && "已定价".equals(text(rowAt("14:00"), R.id.tv_status)));
        assertEquals("¥88", text(rowAt("14:00"), R.id.tv_server_price));
        assertEquals("8800", order("30001").optString("service_all_money"));
    }

    @Test
    public void emptyPriceShowsToastAndSendsNothing() throws Exception {
        open(TECH_PHONE, 1);
        row("14:00").findViewById(R.id.iv_select_price).performClick();
        // Confirms with the price field left empty.
        dialog().findViewById(R.id.btn_confirm).performClick();
        // Gives any request time to show up; none should.
        settle(500);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // The state is still 0, so nothing changed on the server.
        assertEquals("0", order("30001").optString("order_state"));
    }

    @Test
    public void confirmsAnOrder() throws Exception {
        open(TECH_PHONE, 1);
        row("14:00").findViewById(R.id.iv_confrim_order).performClick();
        // The confirm action opens the order action dialog.
        assertTrue(dialog() instanceof OrderActionDialog);
        dialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> rowAt("14:00") != null && "待定价".equals(text(rowAt("14:00"), R.id.tv_status)));
        // Confirming moves the order from state 0 to 1.
        assertEquals("1", order("30001").optString("order_state"));
        // The loading view is hidden again once the answer is handled.
        assertEquals(View.GONE, main.loadingView.getVisibility());
    }

    @Test
    public void cancelsAnOrderAfterTheWarning() throws Exception {
        open(TECH_PHONE, 1);
        row("14:00").findViewById(R.id.iv_confrim_order).performClick();
        // Cancel in the action dialog opens a warning dialog first; only the warning's confirm
        // sends the cancel.
        dialog().findViewById(R.id.btn_cancle).performClick();
        Dialog warning = dialog();
        assertEquals("订单一旦取消，将不能恢复，请三思!", text(warning.getWindow().getDecorView(), R.id.tv_dialog_content));
        warning.findViewById(R.id.btn_confirm).performClick();
        // The cancelled order leaves today's list, and the server records state 4.
        waitFor(() -> list().getAdapter().getCount() == 0);
        assertEquals("4", order("30001").optString("order_state"));
    }

    @Test
    public void failedCancelHidesLoadingAndTells() throws Exception {
        open(TECH_PHONE, 1);
        // The server already holds state 4, so the cancel is turned down.
        order("30001").put("order_state", "4");
        row("14:00").findViewById(R.id.iv_confrim_order).performClick();
        dialog().findViewById(R.id.btn_cancle).performClick();
        dialog().findViewById(R.id.btn_confirm).performClick();
        // Checked before any looper run, so the loading view shows as soon as the request is sent.
        assertEquals(View.VISIBLE, main.loadingView.getVisibility());
        waitFor(() -> main.loadingView.getVisibility() == View.GONE);
        assertEquals("订单状态已变更，请刷新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsDetailOfAPricedOrder() {
        open(TECH_PHONE, 1);
        day(R.id.layout_two, 2);
        // Tomorrow's 16:00 order is priced, so its barcode icon opens the detail dialog.
        row("16:00").findViewById(R.id.iv_barcode).performClick();
        View detail = ((OrderDetailDialog) dialog()).getWindow().getDecorView();
        assertEquals("电话：13900000003", text(detail, R.id.tv_contact_mobile));
        // The price appears in whole units.
        assertEquals("价格：¥228", text(detail, R.id.tv_money));
    }

    @Test
    public void pushSelectsItsDay() {
        open(TECH_PHONE, 1);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 2);
        PushMessage push = new PushMessage();
        // The first part is the day two days ahead as yyyyMMdd followed by 1100; the other parts
        // are the push title and text.
        push.extraParts = new String[] {new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + "1100", "新预约", "有新的预约"};
        // Called directly, without a broadcast.
        page.handleDateEvent(push);
        // Two days ahead is the third day tab.
        waitFor(() -> page.rootView.findViewById(R.id.layout_three).isSelected() && list().getAdapter().getCount() == 1);
        settle(300);
        assertEquals("11:00", text(list().getChildAt(0), R.id.tv_time));
    }
}
