/*
 * Builds a bottom popup that lists coupon templates under a header row for creating a coupon. A
 * template tap goes to CouponItemClickListener, which opens SendCouponDialog and dismisses this
 * popup. A header tap goes to CreateCouponHeaderClickListener. A touch on the content view
 * dismisses it through DismissOnTouchListener. The listeners read the package-visible activity,
 * coupons and customer fields directly.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.adapter.CouponTemplateAdapter;

import java.util.ArrayList;

public class CouponSelectPopup extends PopupWindow {
	BaseFragmentActivity activity;
	ArrayList coupons;
	private CouponTemplateAdapter adapter;
	private View contentView;
	private ListView listView;
	RedbagUser customer;

	public CouponSelectPopup(BaseFragmentActivity activity, ArrayList coupons,
			RedbagUser customer) {
		super(activity);
		this.activity = activity;
		this.coupons = coupons;
		this.customer = customer;

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_select_coupon, null);

		listView = (ListView) contentView.findViewById(R.id.lvCoupon);
		View header = inflater.inflate(R.layout.header_list_coupon, null);
		RelativeLayout relativeCreateCoupon = (RelativeLayout) header
				.findViewById(R.id.rlCreateCoupon);
		// The header takes list position 0, which is why item clicks subtract one before indexing
		// coupons.
		listView.addHeaderView(header, null, true);
		adapter = new CouponTemplateAdapter(this.activity, this.coupons);
		listView.setAdapter(adapter);
		
		relativeCreateCoupon.setOnClickListener(new CreateCouponHeaderClickListener(this));
		
		listView.setOnItemClickListener(new CouponItemClickListener(this));

		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Translucent black backdrop with alpha 0x60 behind the list.
		setBackgroundDrawable(new ColorDrawable(0x60000000));
		contentView.setFocusableInTouchMode(true);
		// A touch that reaches the content view's own listener closes the popup and is consumed.
		contentView.setOnTouchListener(new DismissOnTouchListener(this));
	}
}
