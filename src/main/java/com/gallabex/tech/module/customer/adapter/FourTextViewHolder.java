/*
 * Holds references to four text labels of one list row.
 */
package com.gallabex.tech.module.customer.adapter;

import android.widget.TextView;

public class FourTextViewHolder {
	public TextView firstView;
	public TextView secondView;
	public TextView thirdView;
	public TextView fourthView;
}
