/*
 * Paged list of comments of one type. initData builds the adapter and a ListPageHelper around the
 * pull-to-refresh list and requests the first page. Each pull-up repeats the request with the
 * helper's current page index, and each reply passes through the fragment's message handling into
 * the helper.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.module.my.task.TechCommentLoadTask;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 评价列表页面
 */
public class CommentListFragment extends BaseFragment {

	public String type;

	public PullToRefreshListView listView;

	private ListPageHelper loader;

	private CommentAdapter adapter;

	private ArrayList comments;

	/** 加载评价列表 */
	final void loadComments() {
		// The request uses the helper's page index, so loader must already exist, which is only
		// true once initData has run.
		new TechCommentLoadTask(handler).request(loader.getPageIndex(),
				type);
	}

	public static CommentListFragment newInstance(String type) {
		CommentListFragment f = new CommentListFragment();
		f.type = type;
		return f;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		
		// The pull-up footer is ended on every message, whatever its what code.
		listView.onPullUpRefreshComplete();

	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_comment;
	}

	@Override
	public void findViews(View contentView) {
		listView = (PullToRefreshListView) contentView
				.findViewById(R.id.list);
	}

	@Override
	public void processMessage(Message msg) {

		// Code 110 hands the loaded data to the helper, and 112 reports a failed load; any other
		// code is ignored.
		switch (msg.what) {

		case 110:

			loader.onDataLoaded(msg.obj);

			break;

		case 112:

			loader.onLoadFailed();

			break;

		default:

			break;
		}
	}

	@Override
	public void setListeners(View contentView) {

		listView.setOnRefreshListener(new CommentRefreshListener(this));

	}

	@Override
	public void initData(View v) {

		comments = new ArrayList();
		adapter = new CommentAdapter(activity, comments);

		// Pull-down is off and scroll loading is on, so more data is requested only from the
		// bottom of the list.
		listView.setPullRefreshEnabled(false);
		listView.setScrollLoadEnabled(true);

		ListView l = (ListView) listView.getRefreshableView();
		l.setAdapter(adapter);
		l.setDivider(getResources().getDrawable(R.drawable.transparent));
		l.setDividerHeight(DensityUtil.dip2px(activity, 10.0F));

		ErrorLayoutConfig config = new ErrorLayoutConfig();
		config.errorIcon = R.drawable.gallabex_icon_no_comment;
		config.errorText = "暂无评论哦~";

		ErrorLayout errorLayout = (ErrorLayout) rootView
				.findViewById(R.id.layout_error);
		errorLayout.setConfig(config);

		// The helper gets the same list instance that the adapter reads.
		loader = new ListPageHelper(activity, listView, adapter, comments,
				errorLayout);

		loadComments();

	}

}
