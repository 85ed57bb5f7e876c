/*
 * Shows a list of RedbagUser customers, each row with a phone or id, a remark name and the amount
 * spent. The list passed in is kept by reference and read on every call, so it must not be null.
 * Rows are inflated once and reused through the CustomerViewHolder stored in the tag.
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
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.util.FormatUtils;

import java.util.List;

public class CustomerAdapter extends BaseAdapter {
	/**
	 * Elements must be RedbagUser, since getView casts each one.
	 */
	private List customers;
	public BaseFragmentActivity activity;

	public CustomerAdapter(BaseFragmentActivity activity, List customers) {
		super();
		this.activity = activity;
		this.customers = customers;
	}

	@Override
	public int getCount() {
		return customers.size();
	}

	@Override
	public Object getItem(int position) {
		return customers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerViewHolder viewHolder = null;
		// A fresh row inflates item_customer and looks up its three labels once; a recycled row
		// gets them back from the tag.
		if (convertView == null) {
			viewHolder = new CustomerViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_customer, null);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone);
			viewHolder.consumeView = (TextView) convertView.findViewById(R.id.consume);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CustomerViewHolder) convertView.getTag();
		}
		// mobile is preferred; userId is used only when mobile is null or empty.
		if(!TextUtils.isEmpty(((RedbagUser) customers.get(position)).mobile)){
			viewHolder.phoneView.setText(FormatUtils.maskMobileNumber(((RedbagUser) customers.get(position)).mobile));
		}else{
			viewHolder.phoneView.setText(((RedbagUser) customers.get(position)).userId);
		}
		// All three labels are set on every call, so a recycled row never shows the previous
		// customer's text.
		viewHolder.nameView.setText(((RedbagUser) customers.get(position)).remarkName);
		// amountMoney (fen) goes through fenToYuanText and gets a ￥ prefix.
		viewHolder.consumeView.setText("￥"+FormatUtils.fenToYuanText(((RedbagUser) customers.get(position)).amountMoney));
		return convertView;
	}
}
