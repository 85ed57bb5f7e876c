/*
 * Shows statistics on a screen whose title and header depend on the cached user's level. Level "1"
 * gets the store title plus a right-hand header button that opens the personal statistics screen.
 * Any other level gets the personal title and no button. In both cases it starts a StatisticsTask
 * without setting a level and shows loading. Message 110 with an IncomeStats then fills the text
 * views.
 */
package com.gallabex.tech.module.my.ui.statisc;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.work.IncomeStats;
import com.gallabex.tech.module.my.request.StatisticsTask;
import com.gallabex.tech.util.FormatUtils;

/**
 * 门店数据统计界面
 */
public class StoreStaticsDataActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_statics);
	}
	
	@Override
	protected void initViews() {
		if (!isLogin()) return;
		// Comparing the cached level with "1" decides whether the switch to
		// SelfStaticsDataActivity is offered. The header view already exists in the layout and is
		// only given a background, made visible and wired here.
		if (BaseApplication.getInstance().userInfo.level.equals("1")) {
			setTitleText("门店统计数据");
			TextView tvRight = (TextView) findViewById(R.id.tv_head_right);
			tvRight.setBackgroundResource(R.drawable.btn_person_data);
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setOnClickListener(new StoreToSelfClickListener(this));
		} else {
			setTitleText("个人统计数据");
		}
		StatisticsTask task = new StatisticsTask(messageHandler);
		task.execute();
		showLoading();
	}
	
	@Override
	protected void initData() {
		
	}
	
	/**
	 * Fills the views the same way as the personal screen. The red-bag usage rate takes the place
	 * of the favourites and subsidy fields, and views are looked up again on each call.
	 */
	private void fillStatistics(IncomeStats stats) {
		TextView tvTodayAmount = (TextView) findViewById(R.id.tv_today_amount);
		TextView tvAllAmount = (TextView) findViewById(R.id.tv_all_amount);
		TextView tvSuccessOrders = (TextView) findViewById(R.id.tv_sucess_orders);
		TextView tvRedbagRate = (TextView) findViewById(R.id.tv_redbag_rate);
		TextView tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
		TextView tvGoodRate = (TextView) findViewById(R.id.tv_good_rate);
		tvTodayAmount.setText(FormatUtils.fenToYuanText(stats.todayAmount) + "");
		tvAllAmount.setText(FormatUtils.fenToYuanText(stats.allAmount) + "");
		tvSuccessOrders.setText(stats.successOrderNum);
		tvRedbagRate.setText(stats.redbagUsageRate);
		tvCommentNum.setText(stats.commentNum);
		tvGoodRate.setText(stats.goodCommentRate);
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 110:
			// With a null payload nothing is filled and the views keep their defaults.
			if (msg.obj!=null) {
				fillStatistics((IncomeStats) msg.obj);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initEvents() {
		
	}



}
