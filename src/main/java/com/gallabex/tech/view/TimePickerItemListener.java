/*
 * Turns a tap on row N of the dialog's hour list into the hour FIRST_HOUR + N, sends it as a
 * string with the dialog's isStart flag to its listener if one is set, and always dismisses the
 * dialog.
 */
package com.gallabex.tech.view;

import android.view.View;
import android.widget.AdapterView;

class TimePickerItemListener implements AdapterView.OnItemClickListener {
	final TimePickerDialog dialog;

	TimePickerItemListener(TimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.listener != null) {
			dialog.listener.onPeriodSelected(dialog.isStart, String.valueOf(TimePickerDialog.FIRST_HOUR + position));
		}
		dialog.dismiss();
	}
}
