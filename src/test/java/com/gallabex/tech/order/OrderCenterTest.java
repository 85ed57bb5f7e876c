/*
 * Opens OrderCenterActivity as the technician against the StubServer "orders" list and checks
 * paging, row contents and the empty state. The tall screen qualifier lets enough rows lay out for
 * getChildAt to reach the rows under test. drag sends its events through the pull view's
 * dispatchTouchEvent, so the view's own logic decides between a pull down to reload and a pull up
 * for the next page. Tests change the server list before open(), so the first request already sees
 * the change.
 */
package com.gallabex.tech.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;
import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.order.ui.OrderCenterActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Order history (issue 7 job 1): pages of 10, pull up for more, pull down to reload, empty state. */
@Config(qualifiers = "w360dp-h900dp")
public class OrderCenterTest extends AppTestBase {
    /**
     * Set by open(); pull() and list() read views from it, so they need open() to have run first.
     */
    OrderCenterActivity center;

    PullToRefreshListView pull() {
        return center.findViewById(R.id.list);
    }

    ListView list() {
        return pull().getRefreshableView();
    }

    void open() {
        login(TECH_PHONE);
        center = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
    }

    /** Drags a finger over the pull view from y to y + dy, as a user pulls the list. */
    void drag(float y, float dy) {
        // All events share down time t, the moves are 20 ms apart and the up comes at 100 ms, so
        // the gesture reads as one steady drag.
        long t = SystemClock.uptimeMillis();
        View v = pull();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Four steps of dy/4 each: for y 600 and dy -400 the moves land at 500, 400, 300 and 200.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsHistoryInPagesAndReloads() throws Exception {
        JSONArray orders = StubServer.get().state().list("orders");
        // Eight copies of order 30006 with new ids, added to the seven seeded orders, make 15.
        // That gives a first page of 10 and a second page of 5.
        for (int i = 0; i < 8; i++) {
            orders.put(new JSONObject(StubServer.get().state().find("orders", "order_id", "30006").toString())
                    .put("order_id", "3910" + i));
        }
        open();
        assertEquals("历史订单", text(center.getWindow().getDecorView(), R.id.title));
        assertTrue(center.findViewById(R.id.tv_head2).isSelected());
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 10);
        // Lets the rows lay out before the children are read.
        settle(300);
        View first = list().getChildAt(0);
        assertEquals("30004", text(first, R.id.tv_order_num));
        assertEquals("未定价", text(first, R.id.tv_order_status));
        // Scrolling to the last loaded row is what makes the upward drag count as load-more.
        list().setSelection(9);
        settle(300);
        // A 400-pixel drag up from y 600; it adds the second page's 5 rows.
        drag(600, -400);
        waitFor(() -> list().getAdapter().getCount() == 15);
        list().setSelection(0);
        settle(300);
        // A drag down at the top of the list; the reload replaces the 15 rows with the first 10.
        drag(100, 400);
        waitFor(() -> list().getAdapter().getCount() == 10);
    }

    @Test
    public void showsCompletedOrderWithPriceAndComment() {
        open();
        // The seeded list holds seven orders, fewer than one page.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 7);
        list().setSelection(5);
        settle(300);
        View done = null;
        // Scans the laid-out children, because the index of order 30005 among them depends on the
        // scroll position.
        for (int i = 0; i < list().getChildCount(); i++) {
            if ("30005".equals(text(list().getChildAt(i), R.id.tv_order_num))) done = list().getChildAt(i);
        }
        assertEquals("交易成功", text(done, R.id.tv_order_status));
        assertEquals("¥168", text(done, R.id.tv_order_price));
        assertEquals("已评论", text(done, R.id.tv_comment_status));
    }

    @Test
    public void emptyHistoryShowsTipAndRetryReloads() throws Exception {
        JSONArray orders = StubServer.get().state().list("orders");
        JSONObject kept = StubServer.get().state().find("orders", "order_id", "30005");
        // Removes from the end so each removal shifts no index still to be visited. kept is looked
        // up first because the list is emptied here.
        for (int i = orders.length() - 1; i >= 0; i--) orders.remove(i);
        open();
        View error = center.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单哦~", text(error, R.id.tv_tip));
        // Put back on the server before the retry, so the reload finds exactly one order.
        orders.put(kept);
        error.findViewById(R.id.btn_go).performClick();
        waitFor(() -> list().getAdapter().getCount() == 1);
        assertEquals(View.GONE, error.getVisibility());
    }
}
