/*
 * Caches a customer row's phone, spending and name labels for CustomerAdapter.
 */
package com.gallabex.tech.module.customer.adapter;

import android.widget.TextView;

public class CustomerViewHolder {
	public TextView phoneView;
	public TextView consumeView;
	public TextView nameView;
}
