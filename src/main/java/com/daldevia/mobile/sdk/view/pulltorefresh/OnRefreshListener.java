/*
 * PullToRefreshBase calls each method once per refresh or load, and not again until the matching
 * complete method is called.
 */
package com.daldevia.mobile.sdk.view.pulltorefresh;

/**
 * Told when the user pulls a PullToRefreshBase down at its top (refresh) or up / to the end at its
 * bottom (load the next page).
 */
public interface OnRefreshListener {

	void onPullDownToRefresh(PullToRefreshBase refreshView);

	void onPullUpToRefresh(PullToRefreshBase refreshView);
}
