/*
 * Renders the caller's list of Coupon objects into item_unused_coupon rows, one per element,
 * reusing recycled rows through a FourTextViewHolder kept in the view tag. The list is held, not
 * copied, so caller changes show after notifyDataSetChanged, and a null list fails in getCount.
 */
package com.gallabex.tech.module.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.Coupon;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;

import java.util.ArrayList;

/**
 * Lists a customer's unused Coupon rows: name, source, validity and amount.
 */
public class CouponAdapter extends BaseAdapter {
	private ArrayList coupons;
	public BaseFragmentActivity activity;

	public CouponAdapter(BaseFragmentActivity activity, ArrayList coupons) {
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
		FourTextViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new FourTextViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_unused_coupon, null);
			viewHolder.firstView = (TextView) convertView.findViewById(R.id.coupon_title);
			viewHolder.secondView = (TextView) convertView.findViewById(R.id.coupon_source);
			viewHolder.thirdView = (TextView) convertView.findViewById(R.id.coupon_date);
			viewHolder.fourthView = (TextView) convertView.findViewById(R.id.coupon_amount);
			// Every row made here carries a FourTextViewHolder tag, which is what makes the cast
			// in the else branch hold for recycled rows.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FourTextViewHolder) convertView.getTag();
		}
		// All four texts are set on every call, so nothing from a recycled row's earlier coupon
		// stays visible; both dates pass through DateUtils.formatDate whether or not they are
		// empty.
		Coupon coupon = (Coupon) coupons.get(position);
		viewHolder.firstView.setText(coupon.name);
		viewHolder.secondView.setText("来源：" + coupon.fromInfo);
		viewHolder.thirdView.setText("使用期限：" + DateUtils.formatDate(coupon.beginTime) + "-" + DateUtils.formatDate(coupon.endTime));
		viewHolder.fourthView.setText("￥" + FormatUtils.fenToYuanText(coupon.faceValue));
		return convertView;
	}

}
