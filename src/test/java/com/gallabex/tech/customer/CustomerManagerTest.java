/*
 * Checks how the customer tab differs by role. A manager sees the first-level title bar and a
 * two-page pager. Tapping the own-customer title moves to page one and recolours that title.
 * Switching to the personal-centre tab and back must rebuild a pager that still has two pages. A
 * technician sees only the second-level bar, a single page, and a share icon that starts the
 * share-way screen.
 */
package com.gallabex.tech.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.CustomerManagerFragment;
import com.gallabex.tech.module.main.ui.MainActivity;
import com.gallabex.tech.module.share.SelectShareWayActivity;

import org.junit.Test;

public class CustomerManagerTest extends CustomerTestBase {

    @Test
    public void managerGetsAllAndOwnCustomerPagesWithTabs() {
        CustomerManagerFragment tab = openTab(MANAGER_PHONE);
        View root = tab.getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.manager_viewpage);
        assertEquals(View.VISIBLE, root.findViewById(R.id.titleLevel1).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        ListView all = page(tab, 0).getRefreshableView();
        waitFor(() -> all.getCount() == 10);
        // Page zero holds ten rows and page one six, which shows that the second page lists a
        // different set from the first.
        root.findViewById(R.id.myCustomer).performClick();
        settle(300);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(tab.getResources().getColor(R.color.pub_color_one), ((TextView) root.findViewById(R.id.myCustomer)).getCurrentTextColor());
        ListView mine = page(tab, 1).getRefreshableView();
        waitFor(() -> mine.getCount() == 6);
        // away to the personal centre and back: the tab host rebuilds the view, still two pages
        TabHost host = (TabHost) tab.getActivity().findViewById(android.R.id.tabhost);
        host.setCurrentTabByTag(MainActivity.TAG_MY_CENTER);
        settle(200);
        host.setCurrentTabByTag(MainActivity.TAG_CUSTOMER_MANAGER);
        settle(200);
        // tab.getView() is read again here because the tab switch can give the fragment a new
        // view, so the root captured earlier may no longer be the one on screen.
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.manager_viewpage)).getAdapter().getCount());
    }

    @Test
    public void technicianGetsOwnCustomersOnlyAndCanShare() {
        CustomerManagerFragment tab = openTab(TECH_PHONE);
        View root = tab.getView();
        assertEquals(View.GONE, root.findViewById(R.id.titleLevel1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.titleLevel2).getVisibility());
        assertEquals(1, ((ViewPager) root.findViewById(R.id.manager_viewpage)).getAdapter().getCount());
        root.findViewById(R.id.iv_share).performClick();
        assertEquals(SelectShareWayActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
