/*
 * Opens CustomInfoActivity for the tapped customer, passing the list entry as the CustomerBean
 * extra.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CustomerItemClickListener implements AdapterView.OnItemClickListener {

	final CustomerListFragment fragment;

	CustomerItemClickListener(final CustomerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The entry must be Serializable, or the cast fails when the extra is put.
		fragment.startActivity(new Intent(fragment.activity,CustomInfoActivity.class)
		.putExtra("CustomerBean", (Serializable) fragment.customers.get(position)));
	}

}
