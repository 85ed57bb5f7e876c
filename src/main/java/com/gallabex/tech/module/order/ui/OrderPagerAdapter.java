/*
 * Creates one OrderListFragment per entry of pageKeys, and each key becomes that fragment's
 * orderType and so the query_flag of its requests.
 */
package com.gallabex.tech.module.order.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager适配器
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * 每页对应的订单查询标识
     */
    public static String[] pageKeys = {"1"};

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // With the single key "1" there is one page.
        return pageKeys.length;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(pageKeys[position]);
    }
}
