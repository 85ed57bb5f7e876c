/*
 * Holds the name and date labels of one coupon row.
 */
package com.gallabex.tech.module.customer.adapter;

import android.widget.TextView;

public class CouponViewHolder {
	public TextView nameView;
	public TextView dateView;
}
