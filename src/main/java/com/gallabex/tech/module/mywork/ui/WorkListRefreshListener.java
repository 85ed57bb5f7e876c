package com.gallabex.tech.module.mywork.ui;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.j;

class WorkListRefreshListener implements j {
	final WorkListFragment fragment;
	
	WorkListRefreshListener(WorkListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		fragment.listLoader.reset();
		fragment.fetchWorks();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		fragment.fetchWorks();
	}

}
