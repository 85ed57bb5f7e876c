/*
 * Shows two on/off icons for notice settings, each selected when the application's stored boolean
 * ("notice_new_switch" or "notice_order_switch") is true, and true is the default when nothing is
 * stored. initEvents looks up both ImageViews, initViews applies the stored state to them, and
 * initData gives both the same NoticeSwitchListener.
 */
package com.gallabex.tech.module.my.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

public class NoticeSetActivity extends BaseFragmentActivity {

	@Override
	protected void initViews() {
		setTitleText("通知提醒设置");
		boolean newNoticeFlag = BaseApplication.getInstance().getBoolean("notice_new_switch", true);
		// newSwitch is assigned in initEvents, so initEvents must already have run when this line
		// executes.
		newSwitch.setSelected(newNoticeFlag);
		boolean orderNoticeFlag = BaseApplication.getInstance().getBoolean("notice_order_switch", true);
		orderSwitch.setSelected(orderNoticeFlag);
	}

	@Override
	public void onMessage(Message msg) {
		
	}

	@Override
	protected void initData() {
		newSwitch.setOnClickListener(clickListener);
		orderSwitch.setOnClickListener(clickListener);
	}
	
	ImageView orderSwitch;
	ImageView newSwitch;

	@Override
	protected void initEvents() {
		newSwitch=(ImageView)findViewById(R.id.iv_new_notice);
		orderSwitch=(ImageView)findViewById(R.id.iv_order_notice);
	}
	
	/**
	 * Built when the activity object is built, before any view exists, so it receives the activity
	 * itself rather than the views.
	 */
	View.OnClickListener clickListener = new NoticeSwitchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_set);
	}

}
