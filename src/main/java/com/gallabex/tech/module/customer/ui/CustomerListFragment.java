/*
 * Shows one paged list of customers, selected by the type string, inside a pull-to-refresh view.
 * initListener wires the adapter and the click, refresh and retry listeners, creates the
 * ListPageHelper, then starts the first load if the user is logged in. loadCustomers runs
 * UserListTask with the loader's page index. The result returns through onMessage: 301 hands data
 * to the loader, while 302, login expiry and shown errors all report failure. The type survives
 * recreation through the saved instance state.
 */
package com.gallabex.tech.module.customer.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.gallabex.tech.BaseFragment;
import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.adapter.CustomerAdapter;
import com.gallabex.tech.module.customer.task.UserListTask;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;
import com.daldevia.mobile.sdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class CustomerListFragment extends BaseFragment {

	/**
	 * Set only by newInstance or by restored state, and passed to UserListTask as its argument.
	 */
	private String type;
	/** 我的顾客列表框 */
	private PullToRefreshListView listView;
	ArrayList customers;
	/**
	 * Created in initListener, so onMessage, onLoginExpired and showErrorMessage depend on that
	 * having run first.
	 */
	ListPageHelper loader;

	public static CustomerListFragment newInstance(String type) {
		CustomerListFragment fragment = new CustomerListFragment();
		fragment.type = type;
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_all_customer;
	}

	@Override
	public void initView(View view) {

		listView = (PullToRefreshListView) view.findViewById(R.id.lvAllCustomer);
	}
	private CustomerAdapter adapter;
	@Override
	public void onLoginExpired() {
		loader.onLoadFailed();
	}
	@Override
	public void showErrorMessage(Message msg) {
		super.showErrorMessage(msg);
		// After the base class shows the error, the loader ends the refresh and shows the error state.
		loader.onLoadFailed();
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 301:
			loader.onDataLoaded(msg.obj);
			break;
		case 302:
			loader.onLoadFailed();
			break;

		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Null on first creation, when type keeps the value set by newInstance.
		if (savedInstanceState != null) {
			type = savedInstanceState.getString("type");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putString("type", type);
		}
	}

	final void loadCustomers() {

		UserListTask task = new UserListTask(handler);
		// The loader supplies the page to request, so paging state lives there, not here.
		task.setPageIndex(loader.getPageIndex());
		task.execute(type);

	}
	@Override
	public void initData(View view) {
	}

	public void loadIfLoggedIn() {
		// When the user is not logged in, nothing is requested and the list stays as it is.
		if(activity.isLogin()) loader.refresh();
	}
	@Override
	public void initListener(View view) {
		listView.setPullRefreshEnabled(true);
		listView.setScrollLoadEnabled(true);
		ListView lv = listView.getRefreshableView();
		//设置item 距离
		lv.setDivider(getResources().getDrawable(R.color.color_bg));
		// 10 dp converted to pixels for the gap between rows.
		lv.setDividerHeight(com.daldevia.mobile.sdk.util.DensityUtil.dip2px(activity, 10.0F));
		customers = new ArrayList();
		adapter = new CustomerAdapter(activity, customers);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new CustomerItemClickListener(this));
		listView.setOnRefreshListener(new CustomerRefreshListener(this));
		ErrorLayout errorLayout = (ErrorLayout) view.findViewById(R.id.layout_error);
		ErrorLayoutConfig config = new ErrorLayoutConfig();
		config.errorIcon = R.drawable.mmshop_icon_works;
		config.errorText = "客户列表暂时为空哦~";
		config.primaryClickListener = retryListener;
		config.buttonText = "刷新";
		config.secondaryClickListener = retryListener;
		errorLayout.setConfig(config);
		errorLayout.setState(1);
		errorLayout.setVisibility(View.GONE);
		// The loader gets the same customers list and adapter instance the list view shows.
		loader = new ListPageHelper(activity, listView, adapter, customers, errorLayout);
		loadIfLoggedIn();
	}
	/**
	 * Both error-layout buttons use this listener, so either one retries through loadIfLoggedIn.
	 */
	private View.OnClickListener retryListener = new RetryClickListener(this);
	
}
