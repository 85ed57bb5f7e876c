/*
 * Binds a list of AppointmentOrder rows to list_item_appointtime views, where tapping a row's top
 * area expands or collapses its bottom action bar with a height animation. Two shared indexes
 * drive this. SelectClickListener stores the tapped row in clickedPosition and calls
 * notifyDataSetChanged; getView for that row then toggles expandedPosition and starts
 * ExpandAnimation or CollapseAnimation, so at most one row is open. Each row's orderState decides
 * which action buttons and status text appear. The per-row listeners, dialogs and order requests
 * reach back through the package fields activity, items, host and handler.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.module.calendar.ui.AppointmentPage;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;
import com.gallabex.tech.view.EmptyCallback;
import com.gallabex.tech.view.PriceCallback;

import java.util.ArrayList;

public class AppointmentAdapter extends BaseAdapter {
	/**
	 * Used for inflating, string lookups, dialogs, the loading overlay and starting the dialer.
	 */
	BaseFragmentActivity activity;
	/**
	 * Raw list whose elements are all cast to AppointmentOrder, so it must hold only those.
	 */
	ArrayList items;
	/**
	 * Length of the expand and collapse animations, in milliseconds.
	 */
	private int animDuration = 200;
	/**
	 * Tapped row waiting to be toggled, or -1; getView clears it once that row is bound, so later
	 * rebinds don't toggle it again.
	 */
	public int clickedPosition = -1;
	/**
	 * The one row whose bottom bar is open, or -1 when none is.
	 */
	public int expandedPosition = -1;
	AppointmentPage host;
	OnPositionSelectedListener positionListener;
	private EmptyCallback itemCallback;
	PriceCallback refreshListener;

	/**
	 * Target for OrderOperator replies, handled by AdapterHandler.
	 */
	Handler handler = new AdapterHandler(this);

	public AppointmentAdapter(BaseFragmentActivity activity,
			ArrayList appointments, AppointmentPage host) {
		this.activity = activity;
		items = appointments;
		this.host = host;
		itemCallback = new DefaultItemCallback(this);
		refreshListener = new RefreshCallback(this);

	}

	/**
	 * Measures the bar at the parent's exact width with unbounded height to get its natural
	 * height. It then starts the bar visible at height 0, so ExpandAnimation grows it from nothing
	 * to that height.
	 */
	private void expandView(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int initialHeight = view.getMeasuredHeight();

		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);

		Animation a = new ExpandAnimation(this, view, initialHeight);
		a.setDuration(animDuration);
		view.startAnimation(a);
	}

	private void collapseView(View view) {
		// Starts from the bar's last measured height; CollapseAnimation shrinks it and hides it on
		// the last frame.
		int finalHeight = view.getMeasuredHeight();

		Animation a = new CollapseAnimation(this, view, finalHeight);
		a.setDuration(animDuration);
		view.startAnimation(a);
	}

	/**
	 * Only clears the indexes; rows keep their look until the next getView, so callers need
	 * notifyDataSetChanged to show it.
	 */
	public void resetSelection() {

		clickedPosition = -1;
		expandedPosition = -1;
	}

	public void setPositionListener(OnPositionSelectedListener listener) {
		this.positionListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// Inflates and looks up child views only when no recycled view is passed. The holder is
		// kept in the view's tag so reuse skips findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_appointtime, null);
			holder = new ItemViewHolder(this);
			// 基本数据
			holder.topLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_top);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_bottom);
			holder.selectPriceIcon = (ImageView) convertView
					.findViewById(R.id.iv_select_price);
			holder.selectPriceLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_select_price);
			holder.callLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_call);
			holder.callIcon = (ImageView) convertView
					.findViewById(R.id.iv_call);
			holder.barcodeLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_barcode);
			holder.barcodeIcon = (ImageView) convertView
					.findViewById(R.id.iv_barcode);
			holder.confirmOrderLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_confrim_order);
			holder.confirmOrderIcon = (ImageView) convertView
					.findViewById(R.id.iv_confrim_order);
			// 订单信息
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_phone);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.serverPriceView = (TextView) convertView
					.findViewById(R.id.tv_server_price);
			holder.serverTypeView = (TextView) convertView
					.findViewById(R.id.tv_server_type);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.iv_status);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// 仅在正在收起的条目上为 false
		boolean isExpanded = false;

		// A pending tap on this row toggles it. With expandedPosition 3, a tap on 3 collapses it
		// and sets the index to -1. A tap on 5 opens 5, and row 3, when rebound, falls to the last
		// branch and hides without animation.
		if (clickedPosition != -1 && clickedPosition == position) {

			if (clickedPosition == expandedPosition) {
				expandedPosition = -1;
				collapseView(holder.bottomLayout);
			} else {
				expandedPosition = clickedPosition;
				isExpanded = true;
				expandView(holder.bottomLayout);
			}
			clickedPosition = -1;

		} else if (expandedPosition == position && clickedPosition == -1) {
			isExpanded = true;
			holder.bottomLayout.setVisibility(View.VISIBLE);
		} else {
			isExpanded = true;
			holder.bottomLayout.setVisibility(View.GONE);

		}

		// A collapsing bar is still VISIBLE while it animates, so isExpanded is what keeps that
		// row's top area unselected.
		if (holder.bottomLayout.getVisibility() == View.VISIBLE && isExpanded) {

			holder.topLayout.setSelected(true);
		} else {

			holder.topLayout.setSelected(false);
		}
		// Listeners are recreated on every bind because a recycled view may now show a different
		// position.
		holder.topLayout.setOnClickListener(new SelectClickListener(this,
				position));

		if (((AppointmentOrder) items.get(position)).orderState.equals("0")) {

			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {

			holder.statusIcon.setVisibility(View.GONE);
		}
		holder.phoneView.setText(FormatUtils
				.maskMobileNumber(((AppointmentOrder) items.get(position)).contactMobile));
		// Shown only when splitDateTime yields three parts: times[1] and times[2] as a:b with the
		// second zero-padded. For example, {x, 9, 5} shows 9:05.
		int[] times = DateUtils
				.splitDateTime(((AppointmentOrder) items.get(position)).preServiceTime);
		if (times != null && times.length == 3) {
			holder.timeView
					.setText(times[1]
							+ ":"
							+ (times[2] < 10 ? "0"
									: "") + times[2]);
		}
		holder.serverTypeView
				.setText(((AppointmentOrder) items.get(position)).serviceType);
		// serviceAllMoney is formatted by FormatUtils.fenToYuanText and prefixed with the
		// R.string.rmb text.
		holder.serverPriceView.setText(activity.getString(R.string.rmb)
				+ FormatUtils
						.fenToYuanText(((AppointmentOrder) items.get(position)).serviceAllMoney));

		AppointmentOrder appOrder = (AppointmentOrder) items.get(position);
		// orderState picks the actions. "0" shows confirm and price; "1" shows call and price; "2"
		// shows the barcode (order detail) button and call; any other value shows only call.
		if ("0".equals(appOrder.orderState)) {
			holder.barcodeLayout.setVisibility(View.GONE);
			holder.confirmOrderLayout.setVisibility(View.VISIBLE);
			holder.callLayout.setVisibility(View.GONE);
			holder.selectPriceLayout.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusView.setText("待确认");
		} else if ("1".equals(appOrder.orderState)) {
			holder.barcodeLayout.setVisibility(View.GONE);
			holder.confirmOrderLayout.setVisibility(View.GONE);
			holder.callLayout.setVisibility(View.VISIBLE);
			holder.selectPriceLayout.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.GONE);
			holder.statusView.setText("待定价");
		}
		else if ("2".equals(appOrder.orderState)) {
			holder.barcodeLayout.setVisibility(View.VISIBLE);
			holder.confirmOrderLayout.setVisibility(View.GONE);
			holder.callLayout.setVisibility(View.VISIBLE);
			holder.selectPriceLayout.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);
			holder.statusView.setText("已定价");
		} else {
			holder.barcodeLayout.setVisibility(View.GONE);
			holder.confirmOrderLayout.setVisibility(View.GONE);
			holder.callLayout.setVisibility(View.VISIBLE);
			holder.selectPriceLayout.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);
			holder.statusView.setText("已完成");
		}

		// Each button's listener keeps only the position and reads items when clicked.
		holder.callIcon.setOnClickListener(new CallClickListener(this, position));
		holder.selectPriceIcon.setOnClickListener(new PriceClickListener(
				this, position));
		holder.barcodeIcon.setOnClickListener(new DetailClickListener(this,
				position));
		holder.confirmOrderIcon.setOnClickListener(new OrderActionClickListener(
				this, position));
		return convertView;
	}

}
