/*
 * Connects the grid's pull gestures to page loading in WorkListFragment.
 */
package com.gallabex.tech.module.mywork.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener;

class WorkListRefreshListener implements OnRefreshListener {
	final WorkListFragment fragment;
	
	WorkListRefreshListener(WorkListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting first makes this load start again from the first page.
		fragment.listLoader.reset();
		fragment.fetchWorks();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// No reset here, so this uses whatever page index listLoader currently holds.
		fragment.fetchWorks();
	}

}
