/*
 * The screen asks getPageIndex for the page to request, hands each reply to onDataLoaded or
 * onLoadFailed, and calls reset or refresh to start over. items is changed in place and the
 * adapter is only notified, so items must be the list the adapter reads.
 */
package com.gallabex.tech.view;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * Drives a list screen: which page to ask for next, putting an arrived page into the adapter's
 * items, ending the pull view's refresh, and the empty (state 1) / failure (state 2) ErrorLayout.
 * listView is a PullToRefreshBase, or a plain list (then every load replaces the rows). Only a
 * pull view with loading on pages: a full page of 10 moves on to the next page.
 */
public class ListPageHelper {

	private static final int PAGE_SIZE = 10;

	private final View listView;
	private final PullToRefreshBase pullView;
	private final BaseAdapter adapter;
	private final List items;
	private final ErrorLayout errorLayout;
	/**
	 * Starts at 1, grows by one after each full page, and goes back to 1 only through reset.
	 */
	private int pageIndex = 1;

	public ListPageHelper(Activity activity, View listView, BaseAdapter adapter, List items,
			ErrorLayout errorLayout) {
		this.listView = listView;
		// Null for a plain list, which turns off every paging and refresh call below.
		this.pullView = listView instanceof PullToRefreshBase ? (PullToRefreshBase) listView : null;
		this.adapter = adapter;
		this.items = items;
		this.errorLayout = errorLayout;
	}

	/** The page to request next, "1".."n". */
	public String getPageIndex() {
		return String.valueOf(pageIndex);
	}

	/** Back to page 1; the next page that arrives replaces the rows. */
	public void reset() {
		pageIndex = 1;
		if (pullView != null) {
			pullView.setHasMoreData(true);
		}
	}

	/** Back to page 1 and starts a load through the pull view's pull-down refresh listener. */
	public void refresh() {
		reset();
		if (pullView != null) {
			pullView.doPullRefreshing(true, 0L);
		}
	}

	/** A page arrived: data is a List of rows, or null when the server sent none. */
	public void onDataLoaded(Object data) {
		List page = data instanceof List ? (List) data : null;
		boolean paged = pullView != null && (pullView.isPullLoadEnabled() || pullView.isScrollLoadEnabled());
		// Example: page 1 with 10 rows replaces the items and moves to page 2; page 2 with 4 rows
		// is appended, ends more data, and pageIndex stays 2.
		if (pageIndex == 1 || !paged) {
			items.clear();
		}
		if (page != null) {
			items.addAll(page);
		}
		adapter.notifyDataSetChanged();
		completeRefresh();
		if (pullView != null) {
			// Only exactly PAGE_SIZE rows count as full; a null page or one of 9 rows ends paging.
			boolean more = paged && page != null && page.size() == PAGE_SIZE;
			pullView.setHasMoreData(more);
			if (more) {
				pageIndex++;
			}
		}
		showState(1);
	}

	/** The load failed (transport or server error): ends the refresh, state 2 when nothing is shown. */
	public void onLoadFailed() {
		completeRefresh();
		showState(2);
	}

	private void completeRefresh() {
		if (pullView != null) {
			pullView.onPullDownRefreshComplete();
			pullView.onPullUpRefreshComplete();
		}
	}

	private void showState(int state) {
		if (errorLayout == null) {
			return;
		}
		// State follows all items, not this page: after a failed load-more the earlier rows stay
		// shown and the ErrorLayout is hidden.
		boolean empty = items.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		if (empty) {
			errorLayout.setState(state);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}
}
