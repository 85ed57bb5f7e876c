/*
 * Fired by SelectClickListener on each row tap, before the list redraws.
 */
package com.gallabex.tech.module.calendar.adapter;

public interface OnPositionSelectedListener {
	
	/**
	 * 监听每个item，通过onPositionSelected执行操作
	 * @param position 返回position值，当选中该项，position为该条目的position,当取消选中为-1
	 */
	public void onPositionSelected(int position);
}
