package com.gallabex.tech.module.order.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final OrderCenterActivity activity;

    PageChangeListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // This runs on every scroll frame. The indicator follows the pager's scroll offset rather
        // than arg0.
        activity.moveIndicator(arg0);
    }

    @Override
    public void onPageSelected(int arg0) {
        // Exactly one tab stays selected. Positions other than 0 and 1 leave the selection
        // unchanged.
        switch (arg0) {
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
