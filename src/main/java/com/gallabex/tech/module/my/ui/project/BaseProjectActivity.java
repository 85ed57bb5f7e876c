/*
 * Lists basic service categories and opens one on tap. initEvents finds the ListView and error
 * layout. initViews then builds the adapter and a ListPageHelper over the shared items list, sets
 * the empty-state icon and text, and starts a ProjectInfoTask. onMessage forwards results to the
 * helper and showErrorMessage reports failure to it; tapping a row goes through
 * ProjectItemClickListener to BaseProjectTypeActivity.
 */
package com.gallabex.tech.module.my.ui.project;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.mywork.request.ProjectInfoTask;
import com.gallabex.tech.view.ErrorLayout;
import com.gallabex.tech.view.ErrorLayoutConfig;
import com.gallabex.tech.view.ListPageHelper;

import java.util.ArrayList;

/**
 * 服务类别
 */
public class BaseProjectActivity extends BaseFragmentActivity {
	/**
	 * Package-visible so ProjectItemClickListener can read the tapped category by position.
	 */
	ArrayList items;
	private ListView listView;
	private BaseProjectAdapter adapter;
	private ErrorLayout errorLayout;
	private ListPageHelper listHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_project);
	}

	@Override
	protected void initViews() {
		setTitleText("基础服务");
		items = new ArrayList();
		adapter = new BaseProjectAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProjectItemClickListener(this));

		ErrorLayoutConfig config = new ErrorLayoutConfig();
		config.errorIcon = R.drawable.mmshop_icon_works;
		config.errorText = "基础服务列表暂时为空哦~";
		
		errorLayout.setConfig(config);
		listHelper = new ListPageHelper(this, listView, adapter, items,
				errorLayout);

		loadProjects();
	}

	private void loadProjects() {
		showLoading();
		new ProjectInfoTask(messageHandler).execute();
	}

	@Override
	public void showErrorMessage(Message msg) {
		super.showErrorMessage(msg);
		listHelper.onLoadFailed();
	}

	@Override
	public void onMessage(Message msg) {
		// 307 passes the payload to the helper; 308 passes null.
		switch (msg.what) {
		case 307:
			listHelper.onDataLoaded(msg.obj);
			break;
		case 308:
			// 数据为空
			listHelper.onDataLoaded(null);
			break;
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvents() {
		// initViews relies on listView and errorLayout being assigned here first.
		listView = (ListView) findViewById(R.id.lvProject);
		listView.setVisibility(View.VISIBLE);
		errorLayout = (ErrorLayout) findViewById(R.id.layout_error);
	}
}
