/*
 * Content is built in onCreate, so the grid exists only once the dialog is shown; item clicks go
 * to a TimePickerItemListener given this dialog, through which isStart and listener are reachable.
 */
package com.gallabex.tech.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

import java.util.ArrayList;

/**
 * Grid of the hours 8 to 23. A tap hands the bare hour ("9") to the listener and closes the dialog.
 */
public class TimePickerDialog extends CustomDialog {

	static final int FIRST_HOUR = 8;

	/**
	 * Here isStart only picks the title.
	 */
	boolean isStart;
	TimeSelectListener listener;

	public TimePickerDialog(BaseFragmentActivity activity, boolean isStart, TimeSelectListener listener) {
		super(activity);
		this.isStart = isStart;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = LayoutInflater.from(activity).inflate(R.layout.dialog_time_picker, null);
		ArrayList<String> labels = new ArrayList<String>();
		// Sixteen labels, "8:00" to "23:00"; the label at grid position p is hour FIRST_HOUR + p.
		for (int i = FIRST_HOUR; i < 24; i++) {
			labels.add(i + ":00");
		}
		GridView grid = (GridView) content.findViewById(R.id.gv_hours);
		grid.setAdapter(new ArrayAdapter<String>(activity, R.layout.item_time_picker, labels));
		grid.setOnItemClickListener(new TimePickerItemListener(this));
		setTitleText(isStart ? "选择开始时间" : "选择结束时间");
		// No confirm or cancel button is set here, only the grid.
		addContent(content);
	}

}
