package com.gallabex.tech.module.my.ui.project;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.j;

class ProjectTypeRefreshListener implements j {
	final BaseProjectTypeActivity activity;

	ProjectTypeRefreshListener(BaseProjectTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
	}

	/**
	 * Only b loads more, through addLoadingView with the current pageIndex; a does nothing.
	 */
	@Override
	public void b(PullToRefreshBase refreshView) {
		activity.addLoadingView();
	}
}
