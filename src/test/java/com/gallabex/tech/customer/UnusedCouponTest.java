/*
 * Tests the unused-coupon list. The first test waits for the order screen's unused count to read
 * 2, taps that row and follows the launch. It then checks the carried-over title and the first
 * row's coupon title, source, amount and validity range. The second test starts the list directly
 * for a customer with no unused coupons and expects the error layout in place of the list.
 */
package com.gallabex.tech.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;
import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.PersonalOrderActivity;
import com.gallabex.tech.module.customer.ui.UnusedCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnusedCouponTest extends CustomerTestBase {

    @Test
    public void unusedCouponsOfTheCustomerAreListed() {
        login(TECH_PHONE);
        PersonalOrderActivity orders = open(PersonalOrderActivity.class, customer("2001"));
        waitFor(() -> "未使用优惠券(2)".equals(text(orders, R.id.unUseCount)));
        click(orders, R.id.rlUnuseCoupon);
        UnusedCouponActivity coupons = follow(orders, UnusedCouponActivity.class);
        assertEquals("未使用优惠券(2)", text(coupons, R.id.title));
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.lvCoupon)).getRefreshableView();
        waitFor(() -> list.getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("面部护理现金券", ((TextView) row.findViewById(R.id.coupon_title)).getText().toString());
        assertEquals("来源：小敏", ((TextView) row.findViewById(R.id.coupon_source)).getText().toString());
        assertEquals("￥20", ((TextView) row.findViewById(R.id.coupon_amount)).getText().toString());
        // Only the shape of the range is checked, two yyyy.MM.dd dates joined by a dash, so the
        // assertion does not depend on the actual seeded dates.
        assertTrue(((TextView) row.findViewById(R.id.coupon_date)).getText().toString().matches("使用期限：\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d"));
    }

    @Test
    public void customerWithoutUnusedCouponsGetsTheEmptyState() {
        login(TECH_PHONE);
        // The list is started straight from title and user_id extras, without going through the
        // order screen.
        UnusedCouponActivity coupons = Robolectric.buildActivity(UnusedCouponActivity.class,
                new Intent().putExtra("title", "未使用优惠券(0)").putExtra("user_id", "2003")).setup().get();
        waitFor(() -> coupons.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, coupons.findViewById(R.id.lvCoupon).getVisibility());
    }
}
