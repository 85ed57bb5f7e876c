/*
 * Retries the customer list load from the error layout, but only when the user is logged in.
 */
package com.gallabex.tech.module.customer.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final CustomerListFragment fragment;

	RetryClickListener(final CustomerListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.loadIfLoggedIn();
	}
}
