/*
 * Mutable defaults read by ErrorLayout.setState: an icon, text and button label for state 1 and
 * for state 2, plus one click listener per state, which stays null unless set.
 */
package com.gallabex.tech.view;

import android.view.View;

import com.gallabex.tech.R;

public class ErrorLayoutConfig {

	public int errorIcon = R.drawable.gallabex_icon_error;
	public String errorText = "暂无数据，请稍后重试";
	public String buttonText = "重新加载";
	public View.OnClickListener primaryClickListener;
	
	public int emptyIcon = R.drawable.gallabex_icon_no_date;
	public String emptyText = "猫客，您手机网络挂了~";
	public String emptyButtonText = "重新加载";
	public View.OnClickListener secondaryClickListener;
	
	
}
