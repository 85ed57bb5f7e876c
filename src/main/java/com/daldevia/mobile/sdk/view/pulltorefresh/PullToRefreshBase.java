/*
 * Touch handling drives this view. onInterceptTouchEvent leaves the gesture to the child until a
 * vertical move beyond touchSlop heads past an edge the child has reached. onTouchEvent then
 * follows the pull, updates the header text and, on release beyond a 60dp threshold, calls
 * startRefreshing or startLoading. Those set pullDownRefreshing or pullUpRefreshing, show the
 * header or footer and call the OnRefreshListener once; the flags block that direction until the
 * owner calls the matching complete method. A list child can also start loading from its scroll
 * listener, and doPullRefreshing posts a refresh through the main-looper handler.
 */
package com.daldevia.mobile.sdk.view.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical box holding a header line, the refreshable view and a footer line. Pulling down while
 * the view is at its top starts a refresh (the header shows until onPullDownRefreshComplete);
 * pulling up at its bottom, or scrolling to its end with scroll loading on, asks for the next page
 * (the footer shows until onPullUpRefreshComplete).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Created GONE; the header appears during a pull and while refreshing, the footer only while
	 * loading.
	 */
	private final TextView headerView;
	private final TextView footerView;
	private final T refreshableView;
	private OnRefreshListener refreshListener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;
	/**
	 * true until the owner says otherwise, so loading is allowed from the start.
	 */
	private boolean hasMoreData = true;
	/**
	 * Each flag stays true from its start until the matching complete method, which is what blocks
	 * a second callback.
	 */
	private boolean pullDownRefreshing;
	private boolean pullUpRefreshing;

	private final int touchSlop;
	/**
	 * Both handlers record it on ACTION_DOWN. After an intercept, onTouchEvent starts with a MOVE,
	 * so it measures from the value onInterceptTouchEvent stored.
	 */
	private float downY;
	private float pullDistance;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = createLine(context, "正在刷新…");
		footerView = createLine(context, "正在加载…");
		// Runs inside this constructor, before any subclass fields are set, so implementations
		// must not depend on them.
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Zero height with weight 1 gives the child all the space the visible header and footer
		// leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// AbsListView keeps one scroll listener, so setting another on the child later stops
		// scroll loading.
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// pullLoadEnabled is not needed here; startLoading still checks hasMoreData
					// and whether a load is in progress.
					if (scrollLoadEnabled && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
						startLoading();
					}
				}

				@Override
				public void onScroll(AbsListView view, int first, int visible, int total) {
				}
			});
		}
	}

	private static TextView createLine(Context context, String text) {
		TextView line = new TextView(context);
		line.setText(text);
		line.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		line.setPadding(0, pad, 0, pad);
		line.setVisibility(View.GONE);
		return line;
	}

	/** Makes the view that scrolls inside this box (a ListView, a GridView). */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		this.pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		this.pullLoadEnabled = enabled;
	}

	public boolean isPullLoadEnabled() {
		return pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		this.scrollLoadEnabled = enabled;
	}

	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	/** false stops further pull-up / scroll loads until it is set true again. */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	/** Starts a pull-down refresh after delayMillis, as if the user had pulled the list down. */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		// Even a zero delay runs on a later loop pass, and a refresh already running makes it a
		// no-op.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	/**
	 * Must follow each onPullDownToRefresh; until then canPullDown is false and the header stays
	 * shown.
	 */
	public void onPullDownRefreshComplete() {
		pullDownRefreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void onPullUpRefreshComplete() {
		pullUpRefreshing = false;
		footerView.setVisibility(View.GONE);
	}

	private void startRefreshing() {
		if (pullDownRefreshing) {
			return;
		}
		pullDownRefreshing = true;
		// Resets whatever pull or release prompt a drag may have left.
		headerView.setText("正在刷新…");
		headerView.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		if (pullUpRefreshing || !hasMoreData) {
			return;
		}
		pullUpRefreshing = true;
		footerView.setVisibility(View.VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private boolean isReadyForPullDown() {
		if (refreshableView instanceof AbsListView) {
			AbsListView list = (AbsListView) refreshableView;
			// Ready when empty, or when item 0 is shown with its top not above the top padding; a
			// child at top 8 under padding 10 is scrolled and fails.
			return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
					&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop()));
		}
		return refreshableView.getScrollY() == 0;
	}

	private boolean isReadyForPullUp() {
		if (refreshableView instanceof AbsListView) {
			AbsListView list = (AbsListView) refreshableView;
			int count = list.getCount();
			if (count == 0) {
				return true;
			}
			// Any later item off screen means the list is not at the bottom; otherwise the last
			// child's bottom must sit within the bottom padding.
			if (list.getLastVisiblePosition() < count - 1) {
				return false;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			return last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		// Other views always count as at the bottom, so any upward drag past the threshold loads
		// when loading is enabled.
		return true;
	}

	private boolean canPullDown() {
		return pullRefreshEnabled && !pullDownRefreshing && isReadyForPullDown();
	}

	private boolean canPullUp() {
		return (pullLoadEnabled || scrollLoadEnabled) && hasMoreData && !pullUpRefreshing && isReadyForPullUp();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pullDistance = 0;
			// false lets the child receive the DOWN and scroll normally.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			// With touchSlop 16, a 20px downward move is taken over only when canPullDown holds,
			// and a 20px upward one only when canPullUp does.
			return (dy > touchSlop && canPullDown()) || (-dy > touchSlop && canPullUp());
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pullDistance = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			pullDistance = event.getY() - downY;
			if (pullDistance > 0 && canPullDown()) {
				// At density 2 the threshold is 120px: a 90px pull shows the pull prompt, a 130px
				// pull the release prompt.
				headerView.setText(pullDistance > getPullThreshold() ? "松开刷新" : "下拉刷新");
				headerView.setVisibility(View.VISIBLE);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Down takes priority. A pull-up shows nothing until release, when startLoading shows
			// the footer.
			if (pullDistance > getPullThreshold() && canPullDown()) {
				startRefreshing();
			} else if (-pullDistance > getPullThreshold() && canPullUp()) {
				startLoading();
			} else if (!pullDownRefreshing) {
				headerView.setVisibility(View.GONE);
			}
			pullDistance = 0;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (!pullDownRefreshing) {
				headerView.setVisibility(View.GONE);
			}
			pullDistance = 0;
			return true;
		default:
			return true;
		}
	}

	private float getPullThreshold() {
		return 60 * getResources().getDisplayMetrics().density;
	}
}
