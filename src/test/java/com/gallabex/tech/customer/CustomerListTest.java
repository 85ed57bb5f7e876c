/*
 * Tests the customer list tab. A manager's first page shows ten rows, each with a masked phone,
 * the name and the spending total, and a pull-up gesture grows the list to twelve. A technician's
 * list holds six rows, and tapping one starts the detail screen for that customer.
 */
package com.gallabex.tech.customer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;
import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.CustomInfoActivity;
import com.gallabex.tech.module.customer.ui.CustomerManagerFragment;

import org.junit.Test;

public class CustomerListTest extends CustomerTestBase {

    /**
     * Reads a cell's text from a row view that the adapter built, rather than from a view on
     * screen.
     */
    static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowPhoneNameAmountAndPullUpLoadsNextPage() {
        CustomerManagerFragment tab = openTab(MANAGER_PHONE);
        PullToRefreshListView pull = page(tab, 0);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getCount() == 10);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1390****001", cell(row, R.id.phone));
        assertEquals("娜娜", cell(row, R.id.tv_name));
        assertEquals("￥1280", cell(row, R.id.consume));
        pullUp(pull);
        waitFor(() -> list.getCount() == 12);
    }

    @Test
    public void tappingACustomerOpensTheDetail() {
        CustomerManagerFragment tab = openTab(TECH_PHONE);
        ListView list = page(tab, 0).getRefreshableView();
        waitFor(() -> list.getCount() == 6);
        // Position and id are both 2, which is the third row, so the detail must show that seeded
        // customer's name and phone.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        CustomInfoActivity info = follow(tab.getActivity(), CustomInfoActivity.class);
        assertEquals("刘姐", text(info, R.id.tv_name));
        assertEquals("13900000003", text(info, R.id.tv_phone));
    }
}
