/*
 * Shows the signed-in user's own statistics. When the views are set up it checks the login, starts
 * a StatisticsTask with level "2" and shows a loading state. When the handler later delivers
 * message 110 carrying an IncomeStats, it writes the figures into the layout's text views.
 * onCreate must set the layout before fillStatistics looks up those views, and onMessage is the
 * handler callback the task reports through.
 */
package com.gallabex.tech.module.my.ui.statisc;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.work.IncomeStats;
import com.gallabex.tech.module.my.request.StatisticsTask;
import com.gallabex.tech.util.FormatUtils;

/**
 * 个人数据统计界面
 */
public class SelfStaticsDataActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_statics);
	}

	@Override
	protected void initViews() {
		// Without a login nothing is requested, so the title is never set and the text views keep
		// their layout defaults.
		if (!isLogin()) return;
		setTitleText("个人统计数据");
		StatisticsTask task = new StatisticsTask(messageHandler);
		task.setLevel("2");
		task.execute();
		showLoading();
	}

	@Override
	protected void initData() {

	}

	/**
	 * Looks up the text views on every call rather than caching them. The two amounts pass through
	 * FormatUtils.fenToYuanText, and the + "" turns each result into a string. The other
	 * IncomeStats fields are handed to setText as they stand.
	 */
	private void fillStatistics(IncomeStats stats) {
		TextView tvTodayAmount = (TextView) findViewById(R.id.tv_today_amount);
		TextView tvAllAmount = (TextView) findViewById(R.id.tv_all_amount);
		TextView tvSuccessOrders = (TextView) findViewById(R.id.tv_sucess_orders);
		TextView tvLiker = (TextView) findViewById(R.id.tv_liker);
		TextView tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
		TextView tvGoodRate = (TextView) findViewById(R.id.tv_good_rate);
		TextView tvButie = (TextView) findViewById(R.id.tv_butie);
		tvTodayAmount.setText(FormatUtils.fenToYuanText(stats.todayAmount) + "");
		tvAllAmount.setText(FormatUtils.fenToYuanText(stats.allAmount) + "");
		tvSuccessOrders.setText(stats.successOrderNum);
		// The favourites count comes from the application's cached user info, not from the
		// statistics reply. It is written only when non-empty, so otherwise the layout default
		// stays.
		if (!TextUtils.isEmpty(BaseApplication.getInstance().userInfo.collectionNum)) {
			tvLiker.setText(BaseApplication.getInstance().userInfo.collectionNum);
		}
		tvCommentNum.setText(stats.commentNum);
		tvGoodRate.setText(stats.goodCommentRate);
		tvButie.setText(stats.subsidyAmount);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 110:
			// A null payload leaves every view untouched, so the screen keeps its default text.
			if (msg.obj!=null) {
				fillStatistics((IncomeStats) msg.obj);
			}
			break;

		default:
			break;
		}
	}

}
