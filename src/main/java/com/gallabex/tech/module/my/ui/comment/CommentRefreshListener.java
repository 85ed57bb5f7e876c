package com.gallabex.tech.module.my.ui.comment;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;
import com.daldevia.mobile.sdk.view.pulltorefresh.OnRefreshListener;

class CommentRefreshListener implements OnRefreshListener {
	final CommentFragment fragment;

	CommentRefreshListener(CommentFragment commentListFragment) {
		fragment = commentListFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	/**
	 * Only b triggers a load of the loader's current page; a does nothing.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadComments();
	}
}
