/*
 * Keeps the adapter's shared selected list in step with one row's checkbox. Checking adds the
 * customer at the stored position and unchecking removes it. The position is fixed when the
 * adapter binds the row.
 */
package com.gallabex.tech.module.share;

import android.widget.CompoundButton;

class CustomerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CustomerListAdapter adapter;
    private final int position;

    CustomerCheckListener(CustomerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // removed first so the customer is kept only once
            adapter.selected.remove(adapter.customers.get(position));
            adapter.selected.add(adapter.customers.get(position));
        } else {
            // Removing a customer that is not in the list leaves the list unchanged.
            adapter.selected.remove(adapter.customers.get(position));
        }
    }
}
