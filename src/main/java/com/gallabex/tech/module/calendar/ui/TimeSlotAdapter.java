package com.gallabex.tech.module.calendar.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallabex.tech.R;
import com.gallabex.tech.model.common.ResultData;
import com.daldevia.mobile.sdk.util.DensityUtil;

/**
 * 选择时间段适配器(ListView)
 */
class TimeSlotAdapter extends BaseAdapter {
    final AppointmentPage page;

    TimeSlotAdapter(AppointmentPage page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        // Always 16 rows, so hourLabels and hourList must each hold at least 16 entries or
        // getView indexes past their end.
        return 16;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeSlotViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null root drops the root's XML layout params, so they are set
            // explicitly below: MATCH_PARENT width, height 50dp.
            convertView = LayoutInflater.from(page.activity)
                    .inflate(R.layout.list_item_sele_time,
                            null);
            viewHolder = new TimeSlotViewHolder(this);
            viewHolder.timeView = ((TextView) convertView
                    .findViewById(R.id.tv_time));
            viewHolder.statusView = ((ImageView) convertView
                    .findViewById(R.id.iv_status));
            viewHolder.parentLayout = ((RelativeLayout) convertView
                    .findViewById(R.id.layout_parent));
            convertView.setTag(viewHolder);
            convertView
                    .setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(page.activity,
                                    50.0F)));
        } else {
            viewHolder = (TimeSlotViewHolder) convertView
                    .getTag();
        }

        // One-character labels get two trailing spaces so they line up with two-character ones,
        // e.g. "9" becomes "9:00  " and "10" becomes "10:00".
        if (page.hourLabels[position].length() == 1) {
            viewHolder.timeView.setText(page.hourLabels[position] + ":00  ");
        } else {
            viewHolder.timeView.setText(page.hourLabels[position] + ":00");
        }

        // The range limit applies only when both beginWorkHour and endWorkHour are non-empty;
        // otherwise every row is enabled.
        boolean hasScope = (!TextUtils.isEmpty(page.beginWorkHour))
                && (!TextUtils.isEmpty(page.endWorkHour));

        boolean inScope = true;
        // Enabled rows run from beginWorkHour's index inclusive to endWorkHour's index exclusive.
        // If start is not in hourList, indexOf gives -1 and there is no lower bound; if end is
        // not found, every row is disabled.
        if ((hasScope)
                && ((page.hourList.indexOf(page.beginWorkHour) > position) || (page.hourList.indexOf(page.endWorkHour) <= position)))
            inScope = false;

        if (inScope) {
            viewHolder.parentLayout.setEnabled(true);
            // Statuses come from the day picked by selectedIndex and are looked up by the slot's string
            // in extras.
            ResultData scheduleBean = (ResultData) page.dayList.get(page.selectedIndex);
            String status = (String) scheduleBean.extras.get(page.hourList
                    .get(position));
            // Only statuses "1", "2" and "3" have an icon,
            // and any other value, including a missing key, hides it.
            viewHolder.statusView.setVisibility(View.VISIBLE);

            if ("1".equals(status)) {
                viewHolder.statusView
                        .setImageResource(R.drawable.mmshop_home_state_upfull);
            } else if ("2".equals(status)) {
                viewHolder.statusView
                        .setImageResource(R.drawable.mmshop_home_state_downfull);
            } else if ("3".equals(status)) {
                viewHolder.statusView
                        .setImageResource(R.drawable.mmshop_home_state_allfull);
            } else {
                viewHolder.statusView.setVisibility(View.GONE);
            }
            if (page.hourList.get(position).equals(page.selectedHour)) {
                viewHolder.parentLayout.setSelected(true);
            } else {
                viewHolder.parentLayout.setSelected(false);
            }
        } else {
            viewHolder.parentLayout.setEnabled(false);
            viewHolder.parentLayout.setSelected(false);
            viewHolder.statusView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
