package com.gallabex.tech.module.my.ui.comment;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.j;

class CommentRefreshListener implements j {
	final CommentListFragment fragment;

	CommentRefreshListener(CommentListFragment commentListFragment) {
		fragment = commentListFragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {

	}

	/**
	 * Only b triggers a load of the loader's current page; a does nothing.
	 */
	@Override
	public void b(PullToRefreshBase refreshView) {
		fragment.loadComments();
	}
}
