/*
 * Shows the user's works in a paged, pull-to-refresh grid. The works list is one object shared by
 * WorkGridAdapter and ListPageHelper. Page loads go through fetchWorks, and their results arrive
 * in onMessage as 307. The header button toggles edit mode, which shows delete buttons. A
 * confirmed delete runs DelTechWorksTask, whose result arrives as 321. Whenever
 * CreateMyWorkActivity returns RESULT_OK for request 1015, the list is reloaded from the start.
 */
package com.gallabex.tech.module.mywork.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.model.work.ProductListParser;
import com.gallabex.tech.module.mywork.request.DelTechWorksTask;
import com.gallabex.tech.module.mywork.request.WorksListTask;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public class WorkListFragment extends BaseFragment {
	private PullToRefreshGridView gridView;
	private TextView headRightButton;
	/**
	 * The same list object is given to the adapter and to listLoader, so what the helper loads is
	 * what the grid shows.
	 */
	ArrayList works;
	private WorkListMode mode;
	private WorkGridAdapter adapter;
	ListPageHelper listLoader;

	/**
	 * Edit mode labels the button "完成" and normal mode labels it "编辑". The adapter redraws so that
	 * delete buttons appear or hide.
	 */
	void toggleMode() {
		if (mode == WorkListMode.MODE_NORMAL) {
			mode = WorkListMode.MODE_EDIT;
			headRightButton.setText("完成");
		} else if (mode == WorkListMode.MODE_EDIT) {
			mode = WorkListMode.MODE_NORMAL;
			headRightButton.setText("编辑");
		}
		adapter.setMode(mode);
		adapter.notifyDataSetChanged();
	}
	
	final void fetchWorks(){
		new WorksListTask(handler).execute(listLoader.getPageIndex());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_project_type;
	}

	View.OnClickListener rightClickListener = new WorkListClickListener(this);

	/**
	 * position is a list index, already shifted down by one from the grid position.
	 */
	public void deleteWork(int position) {
		DelTechWorksTask deleteTask = new DelTechWorksTask(handler);
		deleteTask.setPosition(position);
		deleteTask.execute(new String[]{((ProductListParser)works.get(position)).productId });
		activity.showLoading();
	}

	@Override
	public void showErrorMessage(android.os.Message msg) {
		super.showErrorMessage(msg);
		// Also tells the page helper that the load failed.
		listLoader.onLoadFailed();
	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.btn_back).setVisibility(View.GONE);
		gridView = (PullToRefreshGridView) view.findViewById(R.id.myGrid);
		headRightButton = (TextView) view.findViewById(R.id.tv_head_right);
		headRightButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 307:
			listLoader.onDataLoaded(msg.obj);
			break;
		// A non-null delete result only redraws the grid; a null result reloads from the first
		// page.
		case 321:
			if (msg.obj != null) {
				adapter.notifyDataSetChanged();
			} else {
				refresh();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void initData(View view) {
		headRightButton.setOnClickListener(rightClickListener);

	}

	public void refresh() {
		listLoader.reset();
		fetchWorks();
	}

	@Override
	public void initListener(View view) {
		this.setTitle("我的作品");
		works = new ArrayList();
		mode = WorkListMode.MODE_NORMAL;

		headRightButton.setText("编辑");

		gridView.setPullRefreshEnabled(true);
		gridView.setPullLoadEnabled(true);

		gridView.setVisibility(View.VISIBLE);
		adapter = new WorkGridAdapter(activity, works, this);
		GridView actualView = (GridView) gridView.getRefreshableView();
		actualView.setNumColumns(2);
		actualView.setPadding(DensityUtil.dip2px(activity, 22), DensityUtil.dip2px(activity, 15),
				DensityUtil.dip2px(activity, 22), DensityUtil.dip2px(activity, 15));
		actualView.setVerticalSpacing(DensityUtil.dip2px(activity, 15));
		actualView.setHorizontalSpacing(DensityUtil.dip2px(activity, 22));
		actualView.setAdapter(adapter);

		actualView.setOnItemClickListener(new WorkItemClickListener(this));
		listLoader = new ListPageHelper(activity, gridView, adapter, works, null);
		gridView.setOnRefreshListener(new WorkListRefreshListener(this));

		this.refresh();
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled results leave the list as it is.
		if (resultCode == Activity.RESULT_OK && requestCode == 1015 ) {
			refresh();
		}
	}
	
	
}
