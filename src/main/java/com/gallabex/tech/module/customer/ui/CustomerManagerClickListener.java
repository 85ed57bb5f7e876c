/*
 * Drives the customer manager's pager from its two tab labels and opens the share-way screen from
 * the share icon.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.module.share.SelectShareWayActivity;

class CustomerManagerClickListener implements View.OnClickListener {

    final CustomerManagerFragment fragment;

    CustomerManagerClickListener(CustomerManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allCustomer:
                // Positions 0 and 1 are pager pages, scrolled with animation; which list sits at
                // each depends on the user level set up in CustomerManagerFragment.
                fragment.viewPager.setCurrentItem(0, true);
                break;

            case R.id.myCustomer:
                fragment.viewPager.setCurrentItem(1, true);
                break;

            case R.id.iv_share:
                Intent intent = new Intent(fragment.activity, SelectShareWayActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
