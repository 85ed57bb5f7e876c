package com.gallabex.tech.module.order.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.j;

class RefreshListener implements j {

    final OrderListFragment fragment;

    RefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        // a resets the helper before loading. b loads with whatever page index the helper
        // currently reports.
        fragment.listController.reset();
        fragment.loadOrders();
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
        fragment.loadOrders();
    }
}
