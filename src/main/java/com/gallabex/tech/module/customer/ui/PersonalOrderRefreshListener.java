package com.gallabex.tech.module.customer.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-down does nothing; only pull-up loads this customer's orders, and only when logged in.
 */
class PersonalOrderRefreshListener implements com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener {
	final PersonalOrderActivity activity;

	PersonalOrderRefreshListener(final PersonalOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if(activity.isLogin()) activity.loadOrders(activity.customer.userId);
	}

}
