/*
 * Shows a technician's comment summary above three tabbed comment pages. initEvents looks up the
 * headers and the indicator line, and initViews wires header taps. initData builds the pager,
 * sizes the indicator and, when a network is available, requests the summary. The reply arrives in
 * onMessage, which fills in the header counts and rating fields, while pager scrolling moves the
 * indicator through moveIndicator.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.image.ImageLoader;
import com.gallabex.tech.model.work.CommentStats;
import com.gallabex.tech.module.my.request.CommentInfoTask;
import com.gallabex.tech.view.StartView;
import com.daldevia.mobile.sdk.util.NetworkUtils;

import java.util.ArrayList;

public class TechCommentActivity extends BaseFragmentActivity {

	ViewPager pager;

	private TranslateAnimation indicatorAnimation;

	TextView tabHead1, tabHead2, tabHead3;

	/**
	 * Current x offset of the indicator line in pixels, starting at 0; moveIndicator animates from
	 * here and then stores the new target.
	 */
	private int indicatorOffset;

	private LinearLayout indicatorLine;

	View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * 移动指示线
	 */
	final void moveIndicator() {
		// The target is a third of the pager's scroll. For a pager as wide as a 1080-pixel screen,
		// page 1 scrolls 1080, so the line goes to 360, one tab width.
		int distance = Math.abs((pager.getScrollX() / 3) - indicatorOffset);

		// No movement means no new animation, so repeated scroll callbacks at the same spot do not
		// restart it.
		if (distance == 0) {
			return;
		}

		if (indicatorAnimation != null) {
			indicatorAnimation.cancel();
		}

		indicatorAnimation = new TranslateAnimation(indicatorOffset,
				(pager.getScrollX() / 3), 0, 0);
		// fillAfter keeps the line at its end position after the animation, since a
		// TranslateAnimation does not move the view itself.
		indicatorAnimation.setFillAfter(true);
		// The duration in milliseconds equals the distance in pixels, so a 360-pixel move takes
		// 360 ms.
		indicatorAnimation.setDuration(distance);
		// Stored before the animation starts, so the next call measures from this target.
		indicatorOffset = (pager.getScrollX() / 3);
		indicatorLine.startAnimation(indicatorAnimation);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tech_comment);
	}

	/**
	 * 初始化pager
	 */
	private void setupViewPager() {

		// initEvents must have run first, since tabHead1 is used below.
		CommentPagerAdapter adapter = new CommentPagerAdapter(
				getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(2);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		// The first header starts selected to match the pager's first page.
		tabHead1.setSelected(true);

	}

	@Override
	protected void initData() {
		setTitleText("评价信息");
		setupViewPager();

		// The indicator is one tab wide, a third of the screen.
		indicatorLine.getLayoutParams().width = BaseApplication.getInstance().screenWidth / 3;

		// Without a network, no summary request is made and no loading view is shown.
		if (NetworkUtils.isNetworkAvailable(this)) {
			new CommentInfoTask(messageHandler).execute();
			showLoading();
		}
	}

	@Override
	protected void initViews() {
		tabHead1.setOnClickListener(tabClickListener);
		tabHead2.setOnClickListener(tabClickListener);
		tabHead3.setOnClickListener(tabClickListener);

	}

	@Override
	protected void initEvents() {
		tabHead1 = (TextView) findViewById(R.id.tv_head1);
		tabHead2 = (TextView) findViewById(R.id.tv_head2);
		tabHead3 = (TextView) findViewById(R.id.tv_head3);
		indicatorLine = (LinearLayout) findViewById(R.id.layout_line);

	}

	@Override
	public void onMessage(Message msg) {

		switch (msg.what) {

		case 110:

			// A null reply changes nothing, and codes other than 110 are ignored.
			if (msg.obj != null) {

				ArrayList<CommentStats> commentSummaryItems = (ArrayList<CommentStats>) msg.obj;
				// Only the first entry of the list is read, so the reply must hold at least one.
				CommentStats commentSummary = commentSummaryItems.get(0);

				// A count is written into its tab label only when it is non-empty; otherwise the
				// tab keeps its current text.
				if (!TextUtils.isEmpty(commentSummary.badCommentNum)) {
					tabHead1.setText("差评" + commentSummary.badCommentNum + "条");
				}

				if (!TextUtils.isEmpty(commentSummary.normalCommentNum)) {
					tabHead2.setText("中评" + commentSummary.normalCommentNum + "条");
				}

				if (!TextUtils.isEmpty(commentSummary.goodCommentNum)) {
					tabHead3.setText("好评" + commentSummary.goodCommentNum + "条");
				}

				((StartView) findViewById(R.id.starview))
						.setStars(commentSummary.allServiceIntegral);
				((TextView) findViewById(R.id.tv_quality))
						.setText(commentSummary.avgServiceQuality);
				((TextView) findViewById(R.id.tv_attitude))
						.setText(commentSummary.avgServiceAttitude);
				((TextView) findViewById(R.id.tv_ontime))
						.setText(commentSummary.avgServiceOntime);
				((TextView) findViewById(R.id.tv_comment))
						.setText(commentSummary.commentNum);

				((TextView) findViewById(R.id.tv_name))
						.setText(commentSummary.techAliasName);
				ImageView img = (ImageView) findViewById(R.id.iv_userphoto);
				// The photo is loaded only for a non-empty URL; otherwise the view is left as it
				// was.
				if (!TextUtils.isEmpty(commentSummary.headPortraitUrl))
					ImageLoader.displayImage(commentSummary.headPortraitUrl, img);

			}

			break;

		default:
			break;
		}
	}
}
