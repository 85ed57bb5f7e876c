/*
 * Renders each RedbagTemplate in the caller's list as an item_coupon row with a title and a
 * validity line. The two TextViews are kept in a CouponViewHolder stored as the row's tag, so
 * recycled rows skip the lookups. The list reference is shared with the caller and never copied,
 * and a null list fails in getCount.
 */
package com.gallabex.tech.module.customer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagTemplate;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;

import java.util.ArrayList;

/**
 * Lists RedbagTemplate coupons from the caller's list; list changes show only after
 * notifyDataSetChanged.
 */
public class CouponTemplateAdapter extends BaseAdapter {
	private ArrayList coupons;
	public BaseFragmentActivity activity;
	
	public CouponTemplateAdapter(BaseFragmentActivity activity,ArrayList coupons) {
		this.activity = activity;
		this.coupons = coupons; 
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they do not stay stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CouponViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupon, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.coupon_name);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.use_date);
			// Every row made here carries a CouponViewHolder tag, so the cast below holds for any
			// recycled row.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CouponViewHolder) convertView.getTag();
		}
		// Title is the formatted amount, then 元券, then the name in brackets.
		viewHolder.nameView.setText(FormatUtils.fenToYuanText(((RedbagTemplate) coupons.get(position)).faceValue)+"元券 ("+((RedbagTemplate) coupons.get(position)).tplName+")");
				
		// The validity line is written only when both beginTime and endTime are non-empty, else cleared.
		if(!TextUtils.isEmpty(((RedbagTemplate) coupons.get(position)).beginTime)&&!TextUtils.isEmpty(((RedbagTemplate) coupons.get(position)).endTime)){
			String date = "使用期限："+DateUtils.formatDate(((RedbagTemplate) coupons.get(position)).beginTime)+"-"+DateUtils.formatDate(((RedbagTemplate) coupons.get(position)).endTime);
			viewHolder.dateView.setText(date);
		}else{
			// Clearing matters for recycled rows, which would otherwise keep the dates of the
			// template shown before.
			viewHolder.dateView.setText("");
		}
		return convertView;
	}

}
