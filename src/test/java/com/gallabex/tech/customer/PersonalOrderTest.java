/*
 * Covers the order history screen for one customer. The first test checks the masked phone, the
 * unused-coupon count, and a row that shows its coupon panel. It also checks that the next row,
 * built from the recycled view, has the panel hidden, and that the dial button works. The second
 * test checks that a customer with no orders gets the error layout instead of the list. The third
 * seeds eleven extra orders for one customer and checks that a pull-up after the first page of ten
 * loads the rest.
 */
package com.gallabex.tech.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;
import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.PersonalOrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import stubserver.StubServer;

public class PersonalOrderTest extends CustomerTestBase {

    /**
     * The pull view wraps the actual ListView, so counts and adapters are read through
     * getRefreshableView.
     */
    static ListView orders(PersonalOrderActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.lvOrder)).getRefreshableView();
    }

    @Test
    public void ordersShowWithCouponPanelOnlyWhereACouponWasUsed() {
        login(TECH_PHONE);
        PersonalOrderActivity activity = open(PersonalOrderActivity.class, customer("2003"));
        ListView list = orders(activity);
        // The coupon count and the orders load in parallel: wait for both replies.
        waitFor(() -> list.getCount() == 2 && text(activity, R.id.unUseCount).endsWith(")"));
        assertEquals("1390****003", text(activity, R.id.customer_phone));
        assertEquals("未使用优惠券(0)", text(activity, R.id.unUseCount));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("面部护理", ((TextView) row.findViewById(R.id.service_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cash_coupon).getVisibility());
        assertEquals("美白焕肤现金券", ((TextView) row.findViewById(R.id.coupon_title1)).getText().toString());
        assertEquals("￥20", ((TextView) row.findViewById(R.id.service_coupon_amount)).getText().toString());
        // The second order used no coupon: the recycled row must not keep the first one's panel.
        row = list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.cash_coupon).getVisibility());

        click(activity, R.id.btn_dial);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());
    }

    @Test
    public void customerWithoutOrdersGetsTheEmptyState() {
        login(TECH_PHONE);
        PersonalOrderActivity activity = open(PersonalOrderActivity.class, customer("2005"));
        waitFor(() -> activity.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        // With no orders, the list itself is hidden and not merely left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.lvOrder).getVisibility());
    }

    @Test
    public void pullUpLoadsTheNextPageOfOrders() throws Exception {
        JSONArray all = StubServer.get().state().list("orders");
        // Eleven orders are added for customer 2001. Together with its two seeded orders they make
        // the thirteen waited for below, which arrive as a page of ten and then three more.
        for (int i = 0; i < 11; i++) {
            // The day cycles from 1 to 9 through i % 9 + 1, so i = 10 gives a service time of
            // 20150102100000 and order id 310010.
            all.put(new JSONObject().put("order_id", "3100" + i).put("user_id", "2001").put("tech_id", "1002")
                    .put("service_product_id", "4001").put("pre_service_time", "2015010" + (i % 9 + 1) + "100000")
                    .put("order_state", "3").put("service_all_money", "16800"));
        }
        login(TECH_PHONE);
        PersonalOrderActivity activity = open(PersonalOrderActivity.class, customer("2001"));
        ListView list = orders(activity);
        waitFor(() -> list.getCount() == 10);
        pullUp((PullToRefreshListView) activity.findViewById(R.id.lvOrder));
        waitFor(() -> list.getCount() == 13);
    }
}
