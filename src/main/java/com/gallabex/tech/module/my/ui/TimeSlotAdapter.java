/*
 * Binds each hour of the activity's hour list to a grid cell. Each cell is styled as open,
 * resting, booked or outside the range, based on the activity's bookable range and the selected
 * day's extras. Open and resting cells inside the range get a click listener for their position;
 * booked and out-of-range cells have theirs cleared.
 */
package com.gallabex.tech.module.my.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallabex.tech.R;
import com.gallabex.tech.model.common.ResultData;
import com.daldevia.mobile.sdk.util.DensityUtil;

/**
 * Grid of whole hours. Each entry of hourList is an hour such as "9", and its state on the selected
 * day is the value under that hour in the day's extras.
 */
class TimeSlotAdapter extends BaseAdapter {
	final WorkTimeSetActivity activity;

	TimeSlotAdapter(WorkTimeSetActivity workTimeSetActivity) {
		activity = workTimeSetActivity;
	}

	@Override
	public int getCount() {
		return activity.hourList.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the hour.
		return i;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SlotViewHolder holder = null;

		// Cells are recycled. A new cell is inflated and its two text views are kept in a holder
		// stored as its tag; a reused cell gets its holder back from the tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.grid_item_appoint_time, null);

			holder = new SlotViewHolder(this);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status);
			convertView.setTag(holder);
			// Each new cell gets a fixed height of 70 dp, converted to pixels for this display.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 70.0F)));

		} else {

			holder = (SlotViewHolder) convertView.getTag();

		}

		String hour = (String) activity.hourList.get(position);

		// Hour "9" shows "9:00"; hours are not zero-padded.
		holder.timeText.setText(hour + ":00");

		// An hour is bookable only when startTime <= hour < endTime. With hours 9 to 18, 9:00 is
		// enabled and 18:00 is not.
		boolean canAppoint = (activity.hourList.indexOf(activity.startTime) <= position)
				&& (position < activity.hourList.indexOf(activity.endTime));
		// indexOf returns -1 for a value missing from hourList. A missing startTime therefore
		// leaves the lower bound open, while a missing endTime disables every cell.
		if (canAppoint) {
			convertView.setEnabled(true);
		} else {
			convertView.setEnabled(false);
		}
		// The day's record is read again on every bind, from the activity's current selectedDay.
		ResultData bean = (ResultData) activity.days.get(activity.selectedDay);

		// An hour missing from extras, or carrying any other code, counts as open.
		boolean booked = false;
		boolean rest = false;

		// 状态 "1" 为已预约，"2" 为休息
		if (bean.extras.containsKey(hour)) {
			if (((String) bean.extras.get(hour)).equals("1")) {

				booked = true;
				rest = false;

			} else if (((String) bean.extras.get(hour)).equals("2")) {

				booked = false;
				rest = true;

			} else {
				booked = false;
				rest = false;
			}
		}

		// Every path below sets the background, both text colours and the status text, so a
		// recycled cell never keeps the look of the hour it showed before.
		if (canAppoint && !booked) {
			convertView.setOnClickListener(new SlotClickListener(this,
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
			// Clearing the listener matters for recycled cells, which could otherwise still carry
			// a listener from a bookable hour.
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

			// This runs after the out-of-range styling, so an hour that is booked but outside the
			// range still shows as booked.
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
