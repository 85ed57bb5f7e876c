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
import com.gallabex.tech.image.ImageHelper;
import com.gallabex.tech.model.comment.TechCommentSummary;
import com.gallabex.tech.module.my.task.CommentSummaryTask;
import com.gallabex.tech.view.StartView;

import java.util.ArrayList;

/**
 * Comment overview with three tabs over a pager. The indicator line is one third of the screen
 * wide.
 */
public class TechCommentActivity extends BaseFragmentActivity {

	ViewPager pager;

	private TranslateAnimation indicatorAnimation;

	TextView tabHead1, tabHead2, tabHead3;

	private int indicatorOffset;

	private LinearLayout indicatorLine;

	View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * 移动指示线
	 */
	final void moveIndicator() {
		// Each page scrolls a full pager width while the indicator moves a third of that. At width
		// 1080, page 2 is scrollX 2160, which gives offset 720.
		int distance = Math.abs((pager.getScrollX() / 3) - indicatorOffset);

		// Without movement, no new animation is started.
		if (distance == 0) {
			return;
		}

		if (indicatorAnimation != null) {
			// A running animation is cancelled so that the new one starts from the stored offset.
			indicatorAnimation.cancel();
		}

		indicatorAnimation = new TranslateAnimation(indicatorOffset,
				(pager.getScrollX() / 3), 0, 0);
		// The line keeps its end position after the animation, and the duration in milliseconds
		// equals the pixel distance.
		indicatorAnimation.setFillAfter(true);
		indicatorAnimation.setDuration(distance);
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

		// findViews must have run first, since tabHead1 is used below.
		CommentPagerAdapter adapter = new CommentPagerAdapter(
				getSupportFragmentManager());
		final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		// A limit of 2 keeps all three comment pages alive while switching tabs.
		viewPager.setOffscreenPageLimit(2);
		this.pager = viewPager;
		this.pager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabHead1.setSelected(true);

	}

	@Override
	protected void initData() {
		setTitleText("评价信息");
		setupViewPager();

		// This width matches the division by 3 in moveIndicator.
		indicatorLine.getLayoutParams().width = BaseApplication.getInstance().screenWidth / 3;

		if (checkNetwork()) {
			new CommentSummaryTask(handler).request();
			showProgress();
		}
	}

	@Override
	protected void setListeners() {
		tabHead1.setOnClickListener(tabClickListener);
		tabHead2.setOnClickListener(tabClickListener);
		tabHead3.setOnClickListener(tabClickListener);

	}

	@Override
	protected void findViews() {
		tabHead1 = (TextView) findViewById(R.id.tv_head1);
		tabHead2 = (TextView) findViewById(R.id.tv_head2);
		tabHead3 = (TextView) findViewById(R.id.tv_head3);
		indicatorLine = (LinearLayout) findViewById(R.id.layout_line);

	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 110:

			if (msg.obj != null) {

				// msg.obj is a list of summaries. Only the first one is shown, and an empty list
				// throws IndexOutOfBoundsException.
				ArrayList<TechCommentSummary> commentSummaryItems = (ArrayList<TechCommentSummary>) msg.obj;
				TechCommentSummary commentSummary = commentSummaryItems.get(0);

				if (!TextUtils.isEmpty(commentSummary.goodCount)) {
					tabHead1.setText("差评" + commentSummary.badCount + "条");
				}

				if (!TextUtils.isEmpty(commentSummary.mediumCount)) {
					tabHead2.setText("中评" + commentSummary.mediumCount + "条");
				}

				if (!TextUtils.isEmpty(commentSummary.badCount)) {
					tabHead3.setText("好评" + commentSummary.goodCount + "条");
				}

				((StartView) findViewById(R.id.starview))
						.setRating(commentSummary.star);
				((TextView) findViewById(R.id.tv_quality))
						.setText(commentSummary.quality);
				((TextView) findViewById(R.id.tv_attitude))
						.setText(commentSummary.attitude);
				((TextView) findViewById(R.id.tv_ontime))
						.setText(commentSummary.onTime);
				((TextView) findViewById(R.id.tv_comment))
						.setText(commentSummary.comment);

				((TextView) findViewById(R.id.tv_name))
						.setText(commentSummary.userName);
				ImageView img = (ImageView) findViewById(R.id.iv_userphoto);
				// Without a photo URL, the image view keeps its layout default.
				if (!TextUtils.isEmpty(commentSummary.photoUrl))
					ImageHelper.load(commentSummary.photoUrl, img);

			}

			break;

		default:
			break;
		}
	}
}
