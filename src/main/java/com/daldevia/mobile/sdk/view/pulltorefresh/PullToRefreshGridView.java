/*
 * Supplies a plain GridView as the scrolling child of PullToRefreshBase.
 */
package com.daldevia.mobile.sdk.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** PullToRefreshBase around a GridView. */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// Called from the base constructor; attrs go unused, so XML attributes reach the wrapper
		// and not the grid.
		return new GridView(context);
	}
}
