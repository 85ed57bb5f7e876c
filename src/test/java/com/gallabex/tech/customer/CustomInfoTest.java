/*
 * Checks the customer detail screen. It covers the labels filled from the customer passed in the
 * intent, a dial intent built from the unmasked phone number, the order-history launch with
 * request code 3011, and the edit launch. It ends by feeding a cancelled 3011 result with no data
 * back to the screen and checking that the shown name stays the same.
 */
package com.gallabex.tech.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.CustomInfoActivity;
import com.gallabex.tech.module.customer.ui.CustomInfoEditActivity;
import com.gallabex.tech.module.customer.ui.PersonalOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class CustomInfoTest extends CustomerTestBase {

    @Test
    public void detailShowsCustomerAndOffersCallOrdersAndEdit() {
        login(TECH_PHONE);
        // Every label checked below must match seeded customer 2001, which customer() reads from
        // the stub server's state.
        CustomInfoActivity info = open(CustomInfoActivity.class, customer("2001"));
        assertEquals("客户资料", text(info, R.id.title));
        assertEquals("娜娜", text(info, R.id.tv_name));
        assertEquals("28", text(info, R.id.tv_age));
        assertEquals("老客户", text(info, R.id.tv_type));
        assertEquals("皮肤偏干", text(info, R.id.tv_remark));
        assertEquals("￥1280", text(info, R.id.tv_amount));

        click(info, R.id.iv_phone);
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the full number, while the list rows show it masked as 1390****001.
        assertEquals("tel:13900000001", dial.getDataString());

        click(info, R.id.btn_confirm);
        ShadowActivity.IntentForResult orders = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PersonalOrderActivity.class.getName(), orders.intent.getComponent().getClassName());
        assertEquals(3011, orders.requestCode);

        click(info, R.id.tv_head_right);
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CustomInfoEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Order history answers 3011 too, without data: the detail keeps its customer.
        shadowOf(info).receiveResult(orders.intent, CustomInfoActivity.RESULT_CANCELED, null);
        assertEquals("娜娜", text(info, R.id.tv_name));
    }
}
