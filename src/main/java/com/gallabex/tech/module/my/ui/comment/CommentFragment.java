/*
 * Shows a paged list of comments of one type, loaded page by page through CommentListTask.
 * initListener builds the shared list, adapter and ListPageHelper, then requests the first page.
 * Results come back through the handler to onMessage, which passes data or failures on to the page
 * helper. listView must already be set by initView, and pageHelper must exist before any result or
 * error arrives.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.request.CommentListTask;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class CommentFragment extends BaseFragment {
    /**
     * The type is kept on the instance and sent with every page request.
     */
    public static CommentFragment newInstance(String commentType) {
        CommentFragment fragment = new CommentFragment();
        fragment.commentType = commentType;
        return fragment;
    }

    private ListPageHelper pageHelper;
    public PullToRefreshListView listView;
    private CommentAdapter adapter;
    public String commentType;
    private ArrayList comments;

    /**
     * Requests the page at the helper's current index; the reply arrives later as a handler
     * message.
     */
    final void loadComments() {
        new CommentListTask(handler).execute(pageHelper.getPageIndex(), commentType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment;
    }

    /**
     * Besides the base error handling, marks the pending page load as failed in the helper.
     */
    @Override
    public void showErrorMessage(Message msg) {
        super.showErrorMessage(msg);
        pageHelper.onLoadFailed();
    }

    @Override
    public void initView(View parentView) {
        listView = (PullToRefreshListView) parentView.findViewById(R.id.list);
    }

    @Override
    public void onMessage(Message msg) {
        // Message codes other than 110 and 112 are ignored.
        switch (msg.what) {
            // Page loaded: msg.obj carries the data for the helper to add.
            case 110:
                pageHelper.onDataLoaded(msg.obj);
                break;

            // Failure reported by the task: the helper is told the load failed, without the base
            // error display.
            case 112:
                pageHelper.onLoadFailed();
                break;
        }
    }

    @Override
    public void initData(View parentView) {
        listView.setOnRefreshListener(new CommentRefreshListener(this));
    }

	@Override
	public void initListener(View parentView) {
		// One list instance is shared by the adapter and the page helper, so data the helper adds
		// shows through the adapter.
		comments = new ArrayList();
		adapter = new CommentAdapter(activity, comments);
		// Pull-down refresh is off; more pages load by scrolling to the list's end.
		listView.setPullRefreshEnabled(false);
		listView.setScrollLoadEnabled(true);
		ListView mListView = (ListView) listView.getRefreshableView();
		mListView.setAdapter(adapter);
		mListView.setDivider(getResources().getDrawable(R.drawable.transparent));
		// 10 dp gap between items, converted to pixels for the screen density.
		mListView.setDividerHeight(DensityUtil.dip2px(activity, 10.0F));
		ErrorLayoutConfig errorLayoutConfig = new ErrorLayoutConfig();
		errorLayoutConfig.errorIcon = R.drawable.gallabex_icon_no_comment;
		errorLayoutConfig.errorText = "暂无评论哦~";
		ErrorLayout errorLayout = (ErrorLayout) rootView.findViewById(R.id.layout_error);
		errorLayout.setConfig(errorLayoutConfig);
		pageHelper = new ListPageHelper(activity, listView, adapter, comments, errorLayout);
		// The first load comes last so that pageHelper exists before its reply is handled.
		loadComments();
	}
}
