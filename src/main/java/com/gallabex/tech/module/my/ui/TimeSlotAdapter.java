package com.gallabex.tech.module.my.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallabex.tech.R;
import com.gallabex.tech.model.appoint.AppointSchedule;
import com.daldevia.mobile.sdk.util.DensityUtil;

/**
 * Grid of half-hour slots. Each entry of timeSlots is a slot index, and its hour is index / 2.
 */
class TimeSlotAdapter extends BaseAdapter {
	final WorkTimeSetActivity activity;

	TimeSlotAdapter(WorkTimeSetActivity workTimeSetActivity) {
		activity = workTimeSetActivity;
	}

	@Override
	public int getCount() {
		return activity.timeSlots.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the slot value.
		return i;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TimeSlotHolder holder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.grid_item_appoint_time, null);

			holder = new TimeSlotHolder(this);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status);
			convertView.setTag(holder);
			// The row is inflated without a parent, so its 70dp height is set here explicitly.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 70.0F)));

		} else {

			holder = (TimeSlotHolder) convertView.getTag();

		}

		int slotIndex = (Integer) activity.timeSlots.get(position);

		int hour = slotIndex / 2;
		int min = slotIndex % 2 * 30;

		// Slot 19 shows "9:30"; hours are not zero-padded.
		holder.timeText.setText(hour + ":" + (slotIndex % 2 ==0 ?"00":"30"));

		// A slot is bookable only when startHour <= hour < endHour. With hours 9 to 18, 9:30 is
		// enabled and 18:00 is not.
		boolean canAppoint = (activity.startHour <= hour) && (hour < activity.endHour);
		if (canAppoint) {
			convertView.setEnabled(true);
		} else {
			convertView.setEnabled(false);
		}
		AppointSchedule bean = (AppointSchedule) activity.dates.get(activity.selectedIndex);

		// A slot missing from statuses, or carrying any other code, counts as open.
		boolean booked = false;
		boolean rest = false;

		// 状态 "1" 为已预约，"2" 为休息
		if (bean.statuses.containsKey(slotIndex)) {
			if (((String) bean.statuses.get(slotIndex)).equals("1")) {

				booked = true;
				rest = false;

			} else if (((String) bean.statuses.get(slotIndex)).equals("2")) {

				booked = false;
				rest = true;

			} else {
				booked = false;
				rest = false;
			}
		}

		if (canAppoint && !booked) {
			// Rest slots stay clickable; only booked or out-of-range slots lose the listener.
			convertView.setOnClickListener(new TimeSlotClickListener(this,
					position));
			
			if (rest) {
				
				convertView.setBackgroundColor(activity.getResources()
						.getColor(R.color.color_six));
				holder.timeText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_nine));
				holder.statusText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_ten));
				holder.statusText.setText("休息");
				
			} else {
				
				convertView.setBackgroundColor(activity.getResources()
						.getColor(R.color.pub_color_one));
				holder.timeText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_nine));
				holder.statusText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_four));
				holder.statusText.setText("可预约");
				
			}
			
		} else {
			// Recycled rows may still carry an earlier listener, so it is cleared explicitly.
			convertView.setOnClickListener(null);
			
			if (!canAppoint) {
				convertView.setBackgroundColor(activity.getResources()
						.getColor(R.color.color_six));
				holder.timeText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_nine));
				holder.statusText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_ten));
				holder.statusText.setText("");
			}

			// This runs after the out-of-range styling, so a booked slot outside the hours still
			// shows as booked.
			if (booked) {
				convertView.setBackgroundColor(activity.getResources()
						.getColor(R.color.pub_color_four));
				holder.timeText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_one));
				holder.statusText.setTextColor(activity.getResources().getColor(
						R.color.pub_color_one));
				holder.statusText.setText("已预约");
			}

		}

		return convertView;
	}
}
