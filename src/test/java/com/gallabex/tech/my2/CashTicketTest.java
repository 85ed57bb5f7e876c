/*
 * Drives the cash-ticket screens end to end under Robolectric. The list activity loads two
 * tickets, and its header button starts the create activity for a result. That create activity is
 * built from the very intent the list started. After a type is picked from a popup and an amount
 * is typed, saving finishes the create screen with RESULT_OK. Feeding that result back to the list
 * makes it show a third row. The list activity and its ListView are kept across both halves, so
 * the final count check runs on the same adapter.
 */
package com.gallabex.tech.my2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallabex.tech.AppTestBase;
import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.CreateCouponActivity;
import com.gallabex.tech.module.my.ui.crashticket.MyCashTicketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Cash tickets: the list, then 新建 -> the create screen -> back, and the list shows the new one. */
public class CashTicketTest extends AppTestBase {

    @Test
    public void listAndCreate() {
        login(TECH_PHONE);
        MyCashTicketActivity tickets = Robolectric.buildActivity(MyCashTicketActivity.class).setup().get();
        ListView list = (ListView) tickets.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        TextView price = (TextView) row.findViewById(R.id.tv_price);
        assertEquals("¥20", price.getText().toString());
        // the price is white on the coloured block: the block must have a height in the list
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        assertTrue(row.findViewById(R.id.iv_bg).getMeasuredHeight() > 0);

        tickets.findViewById(R.id.tv_head_right).performClick();
        // getNextStartedActivityForResult returns and removes the recorded start, and the same
        // intent object is reused later to deliver the result.
        Intent intent = shadowOf(tickets).getNextStartedActivityForResult().intent;
        assertTrue(intent.getBooleanExtra("is_my_cash_ticket", false));
        CreateCouponActivity create = Robolectric.buildActivity(CreateCouponActivity.class, intent).setup().get();
        create.findViewById(R.id.layout_type).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView().findViewById(R.id.lvCouponType);
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        settle(200);
        ((EditText) create.findViewById(R.id.et_amount)).setText("30");
        create.findViewById(R.id.tv_head_right).performClick();
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // receiveResult finds the request code recorded when this intent was started, so it must
        // be the exact intent taken from the shadow earlier.
        shadowOf(tickets).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getCount() == 3);
        TextView name = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_quan_name);
        assertEquals("肩颈按摩", name.getText().toString());
    }
}
