/*
 * Connects pager movement to OrderCenterActivity, so that scroll frames move the tab indicator and
 * a selected page marks its tab.
 */
package com.gallabex.tech.module.order.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * The activity's tabs and indicator must exist before the pager reports any scroll or
     * selection.
     */
    final OrderCenterActivity activity;

    PageChangeListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll frame. The indicator follows the pager's scroll offset rather
        // than position.
        activity.moveIndicator(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 map to tabFirst and tabSecond; any other position leaves selection as
        // it is.
        switch (position) {
            case 0:
                activity.tabFirst.setSelected(true);
                activity.tabSecond.setSelected(false);
                break;

            case 1:
                activity.tabFirst.setSelected(false);
                activity.tabSecond.setSelected(true);
                break;

            default:
                break;
        }
    }
}
