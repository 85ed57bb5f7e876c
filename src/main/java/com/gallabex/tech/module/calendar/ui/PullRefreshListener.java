/*
 * Pull-down starts both the order load and the work-plan load for the page's techId. Pull-up does
 * nothing, since initData disables pull-load.
 */
package com.gallabex.tech.module.calendar.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements OnRefreshListener {

	final AppointmentPage fragment;

	PullRefreshListener(AppointmentPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadOrders();
		fragment.loadPlans();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

}
