/*
 * Logs in as a manager, for whom the centre tab's data row opens store statistics rather than
 * personal ones. It checks the store figures from the stub server and that the header's right
 * button is visible. It then checks that this button leads on to her own statistics, with their
 * figures.
 */
package com.gallabex.tech.my;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.my.ui.statisc.SelfStaticsDataActivity;
import com.gallabex.tech.module.my.ui.statisc.StoreStaticsDataActivity;


import org.junit.Test;

public class StatisticsTest extends MyTestBase {

    @Test
    public void managerSeesStoreFiguresThenHerOwn() {
        login(MANAGER_PHONE);
        MainActivity main = openCentreTab();
        click(main, R.id.layout_data);
        StoreStaticsDataActivity store = follow(main, StoreStaticsDataActivity.class);
        assertEquals("门店统计数据", text(store, R.id.title));
        // The figures arrive by request after setup. The test waits for the first one and then
        // reads the rest at once.
        waitFor(() -> "688".equals(text(store, R.id.tv_today_amount)));
        assertEquals("52680", text(store, R.id.tv_all_amount));
        assertEquals("42%", text(store, R.id.tv_redbag_rate));
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_head_right).getVisibility());

        click(store, R.id.tv_head_right);
        SelfStaticsDataActivity self = follow(store, SelfStaticsDataActivity.class);
        assertEquals("个人统计数据", text(self, R.id.title));
        // Same pattern as the store screen: wait on one figure, then read the others.
        waitFor(() -> "96".equals(text(self, R.id.tv_sucess_orders)));
        assertEquals("168", text(self, R.id.tv_today_amount));
        assertEquals("30000", text(self, R.id.tv_butie));
    }
}
