/*
 * Refresh-gesture listener that holds the fragment whose loadComments it calls; the refresh view
 * passed in is not read.
 */
package com.gallabex.tech.module.my.ui.comment;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener;

class CommentRefreshListener implements OnRefreshListener {
	final CommentFragment fragment;

	CommentRefreshListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	/**
	 * Only pull-up loads the current page; pull-down does nothing.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadComments();
	}
}
