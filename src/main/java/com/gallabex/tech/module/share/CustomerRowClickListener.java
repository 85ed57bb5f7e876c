/*
 * Toggles the checkbox of a tapped row, found through the row's holder tag. The toggle fires that
 * checkbox's CustomerCheckListener, which updates the adapter's selection.
 */
package com.gallabex.tech.module.share;

import android.view.View;

class CustomerRowClickListener implements View.OnClickListener {

    final CustomerListAdapter adapter;

    CustomerRowClickListener(CustomerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CustomerViewHolder holder = (CustomerViewHolder) v.getTag();
        if (holder != null) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }
    }
}
