package com.gallabex.tech.module.order.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final OrderListFragment fragment;

    RefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down resets the helper before loading. Pull-up loads with whatever page index the helper
        // currently reports.
        fragment.listController.reset();
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadOrders();
    }
}
