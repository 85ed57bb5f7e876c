/*
 * Drives customer editing end to end. The detail screen launches the editor for a result, and the
 * test builds that editor from the recorded intent. It changes the type, the age bracket and the
 * remark name through dialogs and the text field, saves, and hands the editor's result intent back
 * to the detail screen. Assertions cover both the refreshed detail labels and the record held by
 * the stub server. A second test saves an empty remark name and expects a refusal toast and an
 * editor that stays open.
 */
package com.gallabex.tech.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.CustomInfoActivity;
import com.gallabex.tech.module.customer.ui.CustomInfoEditActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CustomInfoEditTest extends CustomerTestBase {

    /** Taps a row and picks an entry of the choice dialog it opens. */
    static void choose(Activity activity, int row, int item) {
        // Resetting first makes getLatestAlertDialog return the dialog this click opens, not one
        // left over from an earlier step.
        ShadowAlertDialog.reset();
        click(activity, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void editedCustomerIsSavedAndShownOnTheDetail() {
        login(TECH_PHONE);
        CustomInfoActivity info = open(CustomInfoActivity.class, customer("2001"));
        click(info, R.id.tv_head_right);
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        CustomInfoEditActivity edit = Robolectric.buildActivity(CustomInfoEditActivity.class, asked.intent).setup().get();
        assertEquals("娜娜", text(edit, R.id.et_name));
        // The type row may not open a dialog on the first tap, so it is tapped again inside the
        // wait. Each try resets the shadow so that only a dialog from the current tap counts.
        waitFor(() -> {
            ShadowAlertDialog.reset();
            click(edit, R.id.layout_cust_type);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        choose(edit, R.id.layout_age, 2);
        type(edit, R.id.et_name, "娜娜姐");
        click(edit, R.id.tv_head_right);
        waitFor(edit::isFinishing);

        shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("娜娜姐", text(info, R.id.tv_name));
        assertEquals("30-40", text(info, R.id.tv_age));
        assertEquals("VIP客户", text(info, R.id.tv_type));
        JSONObject saved = StubServer.get().state().find("customers", "user_id", "2001");
        assertEquals("娜娜姐", saved.optString("remark_name"));
        assertEquals("VIP客户", saved.optString("type"));
    }

    @Test
    public void emptyRemarkNameIsRefused() {
        login(TECH_PHONE);
        CustomInfoEditActivity edit = open(CustomInfoEditActivity.class, customer("2002"));
        click(edit, R.id.tv_head_right);
        settle(300);
        assertEquals("备注名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
