package com.gallabex.tech.module.customer.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;

class CustomerRefreshListener implements com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener {
	final CustomerListFragment fragment;

	CustomerRefreshListener(final CustomerListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Pull-down resets the loader before loading, with no login check; pull-up loads only when
	 * logged in.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loader.reset();
		fragment.loadCustomers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if(fragment.activity.isLogin()) fragment.loadCustomers();
	}

}
