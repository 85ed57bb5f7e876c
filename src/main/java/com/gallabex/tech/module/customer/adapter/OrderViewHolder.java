/*
 * A field-only holder with no behavior: every field is null until the code that inflates the row
 * assigns it, and all fields are public so any class can fill or read them.
 */
package com.gallabex.tech.module.customer.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the order row views, with its cash and discount coupon panels, so recycled rows skip
 * findViewById.
 */
public class OrderViewHolder {
	public TextView serviceName;
	public TextView servicePeople;
	public TextView serviceTime;
	public TextView serviceAmount;
	public TextView serviceCouponAmount;
	public LinearLayout llCouponAmount;
	public RelativeLayout cashCoupon;
	/**
	 * The six fields from here to rlUseTag1 follow cashCoupon; discountCoupon has a matching six
	 * whose names end in 2.
	 */
	public TextView couponTitle1;
	public TextView couponSource1;
	public TextView couponDate1;
	public TextView couponAmount1;
	public TextView useDate1;
	public RelativeLayout rlUseTag1;
	public RelativeLayout discountCoupon;
	public TextView couponTitle2;
	public TextView couponSource2;
	public TextView couponDate2;
	public TextView couponAmount2;
	public TextView useDate2;
	public RelativeLayout rlUseTag2;
}
