package com.gallabex.tech.module.my.ui.project;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener;

class ProjectTypeRefreshListener implements OnRefreshListener {
	final BaseProjectTypeActivity activity;

	ProjectTypeRefreshListener(BaseProjectTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	/**
	 * Only pull-up loads more, through loadProducts with the current pageIndex; pull-down does nothing.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.loadProducts();
	}
}
