package com.gallabex.tech.module.order.ui;

import com.gallabex.tech.view.PriceCallback;

class RetryListener implements PriceCallback {

    final OrderListFragment fragment;

    RetryListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceConfirmed() {
        // A retry from the error layout does the same as a refresh: reset, then load.
        fragment.listController.reset();
        fragment.loadOrders();
    }
}
