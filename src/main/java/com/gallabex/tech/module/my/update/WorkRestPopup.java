/*
 * Builds the popup once in the constructor and reuses it for every show() call. Each call
 * refreshes the tip text, the selected state and check icons of both options, and the listener,
 * hour and current choice that PopupClickListener reads when an option is tapped. A tap outside
 * the window closes it through the outside-touch setting, and a tap on the empty area closes it
 * through DismissClickListener.
 */
package com.gallabex.tech.module.my.update;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

/**
 * Bottom popup for choosing work or rest for one hour. A choice is reported only when it differs
 * from the one passed to show().
 */
public class WorkRestPopup {

	private BaseFragmentActivity mActivity;

	PopupWindow mPopupWindow;
	private RelativeLayout layout_pre;
	private ImageView iv_pre;
	private RelativeLayout layout_next;
	private ImageView iv_next;
	private TextView tv_tip;
	View.OnClickListener clickListener = new PopupClickListener(this);
	/**
	 * 当前编辑的小时
	 */
	String selectedHour;
	/**
	 * 当前选中的是否为前一项(layout_pre)
	 */
	boolean workSelected;
	/**
	 * Replaced on each show(), so only the latest caller is notified. With a null listener, a tap
	 * only closes the popup.
	 */
	PeriodSelectListener periodListener;

	public WorkRestPopup(BaseFragmentActivity activity) {
		mActivity = activity;
		initView();
	}

	private void initView() {
		mPopupWindow = new PopupWindow(mActivity);
		mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// This background is replaced by the empty BitmapDrawable set after the content view.
		mPopupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.pub_color_one));

		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_select_work_rest, null);
		layout_pre = (RelativeLayout) contentView.findViewById(R.id.layout_pre);
		iv_pre = (ImageView) contentView.findViewById(R.id.iv_pre);
		layout_next = (RelativeLayout) contentView.findViewById(R.id.layout_next);
		tv_tip = (TextView) contentView.findViewById(R.id.tv_tip);
		iv_next = (ImageView) contentView.findViewById(R.id.iv_next);
		View layout_empty = contentView.findViewById(R.id.view_empty);
		layout_empty.setOnClickListener(new DismissClickListener(this));

		mPopupWindow.setContentView(contentView);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * selectHour is shown as given, e.g. "9" gives "编辑时段:9:00-9:59". work tells whether work
	 * is currently chosen.
	 */
	public void show(View parent, String selectHour,boolean work, PeriodSelectListener listener) {
		
		tv_tip.setText("编辑时段:" + selectHour + ":00-" + selectHour + ":59");
		
		// The two options stay exclusive: exactly one is selected and shows its check icon.
		if (work) {
			// 当前选的是前一项
			layout_pre.setSelected(true);
			iv_pre.setVisibility(View.VISIBLE);
			layout_next.setSelected(false);
			iv_next.setVisibility(View.GONE);
		} else {
			// 当前选的是后一项
			layout_next.setSelected(true);
			iv_next.setVisibility(View.VISIBLE);
			layout_pre.setSelected(false);
			iv_pre.setVisibility(View.GONE);
		}
		
		// The same listener object is attached each time, so attaching it again is harmless.
		layout_pre.setOnClickListener(clickListener);
		layout_next.setOnClickListener(clickListener);
		
		// Set before the window opens, because PopupClickListener compares workSelected with the
		// tapped option to decide whether to report.
		this.periodListener = listener;
		selectedHour = selectHour;
		workSelected = work;
		mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
