package com.gallabex.tech.module.order.ui;

import android.view.View;

import com.gallabex.tech.R;

/**
 * Maps tv_head2 to page 0 and tv_head3 to page 1. pager stays null until initPager runs, so
 * both cases check it.
 */
class TabClickListener implements View.OnClickListener {

    final OrderCenterActivity activity;

    TabClickListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_head2:
                if (activity.pager != null) {
                    activity.pager.setCurrentItem(0);
                }
                break;

            case R.id.tv_head3:
                if (activity.pager != null) {
                    activity.pager.setCurrentItem(1);
                }
                break;

            default:
                break;
        }
    }
}
