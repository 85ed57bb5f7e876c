/*
 * Handles both buttons of the order list's error layout by resetting the list helper, then loading
 * orders again.
 */
package com.gallabex.tech.module.order.ui;

import android.view.View;

class RetryListener implements View.OnClickListener {

    final OrderListFragment fragment;

    RetryListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listController.reset();
        fragment.loadOrders();
    }
}
