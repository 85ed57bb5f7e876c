/*
 * Opens the coupon-creation screen, picks the first coupon type from its popup list, and closes
 * that screen. It then opens a new screen with the same intent and submits only an amount. The
 * latest toast must be the one asking for a coupon type, which shows the earlier pick did not
 * carry over into the second instance.
 */
package com.gallabex.tech.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.CreateCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CreateCouponTest extends CustomerTestBase {

    @Test
    public void aNewOpeningDoesNotKeepTheLastPickedType() {
        login(TECH_PHONE);
        Intent intent = new Intent().putExtra("is_my_cash_ticket", true);
        CreateCouponActivity first = Robolectric.buildActivity(CreateCouponActivity.class, intent).setup().get();
        click(first, R.id.layout_type);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lvCouponType);
        types.performItemClick(null, 0, 0);
        settle(100);
        first.finish();

        // The intent object is reused, so the second screen starts from exactly the same input. A
        // remembered type could then only come from state shared between instances.
        CreateCouponActivity again = Robolectric.buildActivity(CreateCouponActivity.class, intent).setup().get();
        type(again, R.id.et_amount, "30");
        click(again, R.id.tv_head_right);
        assertEquals("请选择券类型~", ShadowToast.getTextOfLatestToast());
    }
}
