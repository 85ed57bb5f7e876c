/*
 * Connects the coupon list's pull gestures to UnusedCouponActivity: pull-up loads the next page
 * through loadCoupons, and pull-down does nothing, as the activity disables it.
 */
package com.gallabex.tech.module.customer.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;

class UnusedCouponRefreshListener implements OnRefreshListener {

    final UnusedCouponActivity activity;

    UnusedCouponRefreshListener(UnusedCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.loadCoupons();
    }
}
