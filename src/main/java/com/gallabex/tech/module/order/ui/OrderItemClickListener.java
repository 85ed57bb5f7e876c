/*
 * Item-click listener set on the order list by OrderListFragment; it keeps that fragment and does
 * nothing on a tap.
 */
package com.gallabex.tech.module.order.ui;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
