package com.gallabex.tech.view;

/**
 * The hour picked in a TimePickerDialog.
 */
public interface TimeSelectListener {

	/**
	 * @param isStart
	 *            true when the start hour was picked, false for the end hour
	 * @param hour
	 *            the bare hour, "8" to "23"
	 */
	public void onPeriodSelected(boolean isStart, String hour);

}
