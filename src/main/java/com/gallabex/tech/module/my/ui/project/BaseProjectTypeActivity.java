/*
 * Shows the products of one service category in a two-column grid that loads further pages on
 * pull-up. initEvents reads the category from the intent, builds the grid and its adapter, and
 * requests the first page; ProjectTypeRefreshListener requests later pages through loadProducts.
 * onMessage merges each result into the shared types list: page 1 replaces the list, later pages
 * append, and pageIndex advances only on a full page. Tapping a product opens
 * ProjectDetailActivity through ProjectTypeItemClickListener.
 */
package com.gallabex.tech.module.my.ui.project;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.PageState;
import com.gallabex.tech.model.coupon.CouponTypeBean;
import com.gallabex.tech.module.mywork.request.ProductListTask;
import com.daldevia.mobile.sdk.util.DensityUtil;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务类别-项目列表
 */
public class BaseProjectTypeActivity extends BaseFragmentActivity {
	/**
	 * Package-visible so ProjectTypeItemClickListener can read the tapped product; the adapter
	 * reads the same instance.
	 */
	List types;
	private ProjectTypeAdapter typeAdapter;
	private PullToRefreshGridView gridView;
	private PageState paging;
	CouponTypeBean project;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_type);
	}

	@Override
	protected void initViews() {
		
	}

	/**
	 * Requests paging.pageIndex for the project passed in; ProjectTypeRefreshListener calls this
	 * again for later pages.
	 */
	final void loadProducts() {
		new ProductListTask(messageHandler).execute(project.serviceProjectId,
				String.valueOf(paging.pageIndex));
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 309:
			if (msg.obj != null) {
				ArrayList temp = (ArrayList) msg.obj;
				if (paging.pageIndex == 1) {
					types.clear();
					types.addAll(temp);
					// A fresh first page re-enables loading more, undoing an earlier
					// setHasMoreData(false).
					gridView.setHasMoreData(true);
					gridView.onPullUpRefreshComplete();
				} else {
					types.addAll(temp);
					gridView.onPullUpRefreshComplete();
				}
				typeAdapter.notifyDataSetChanged();
				// Pages hold 10 items: a full page advances pageIndex, a short one passes false to
				// setHasMoreData. Results of 10, 10, 4 advance twice.
				if (temp.size() == 10) {
					paging.nextPage();
				} else {
					gridView.setHasMoreData(false);
				}
			} else {
				// A null result clears the grid when it was already empty or pageIndex is 1; on
				// later pages the loaded items stay.
				if (types.size() == 0 || paging.pageIndex == 1) {
					types.clear();
					typeAdapter.notifyDataSetChanged();
				}
				gridView.setHasMoreData(false);
			}
			break;
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvents() {
		// Requires the pjItem extra that ProjectItemClickListener puts on the intent.
		project = (CouponTypeBean) getIntent().getSerializableExtra("pjItem");
		setTitleText(project.serviceProjectName);
		paging = new PageState();

		types = new ArrayList();
		typeAdapter = new ProjectTypeAdapter(this, types);
		gridView = (PullToRefreshGridView) findViewById(R.id.myGrid);
		// With pull-down refresh off and scroll load on, new pages arrive through the pull-up
		// callback.
		gridView.setPullRefreshEnabled(false);
		gridView.setScrollLoadEnabled(true);

		GridView productGrid = (GridView) gridView.getRefreshableView();
		productGrid.setNumColumns(2);
		// 设置GridView的间隔
		productGrid.setPadding(DensityUtil.dip2px(this, 28),
				DensityUtil.dip2px(this, 15),
				DensityUtil.dip2px(this, 28),
				DensityUtil.dip2px(this, 15));
		productGrid
				.setVerticalSpacing(DensityUtil.dip2px(this, 31));
		productGrid
				.setHorizontalSpacing(DensityUtil.dip2px(this, 31));
		productGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		productGrid.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		productGrid.setAdapter(typeAdapter);
		productGrid
				.setOnItemClickListener(new ProjectTypeItemClickListener(this));
		gridView.setOnRefreshListener(new ProjectTypeRefreshListener(this));

		loadProducts();
	}
}
