package com.gallabex.tech.module.my.update;

/**
 * Fires at most once per click, and only when the choice of work or rest changes.
 */
public interface PeriodSelectListener {

	/**
	 * 监听时间段选择
	 * 
	 * @param work
	 *            true：选择前一项，false：选择后一项
	 * @param selectedHour
	 *            被编辑的小时
	 */
	public void onPeriodSelected(boolean work, String selectedHour);

}
