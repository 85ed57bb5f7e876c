/*
 * The content is built in onCreate, so datePicker is null until the dialog is first shown; the
 * dialog is its own confirm listener, and which decides both the title and the message code.
 */
package com.gallabex.tech.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day. "确定" sends the chosen day as "yyyy.MM.dd" to the handler: what = 65537 for the
 * begin date (which 0), 65538 for the end date (which 1).
 */
public class DateSelectDialog extends CustomDialog implements DialogClickListener {

	/**
	 * Any value other than 0 counts as the end date, for the title and the code alike.
	 */
	private final int which;
	private final Handler handler;
	DatePicker datePicker;

	public DateSelectDialog(BaseFragmentActivity activity, int which, Handler handler) {
		super(activity);
		this.which = which;
		this.handler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = LayoutInflater.from(activity).inflate(R.layout.dialog_date_select, null);
		datePicker = (DatePicker) content.findViewById(R.id.dp_date);
		Calendar today = Calendar.getInstance(); // opens at today by the app's clock, as on a device
		// Calendar and DatePicker both count months from 0, so no adjustment is needed here,
		// unlike the +1 in onClick.
		datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		addContent(content);
		setTitleText(which == 0 ? "选择开始日期" : "选择结束日期");
		setConfirmButton("确定", this);
		setCancelButton("取消", null);
	}

	@Override
	public void onClick(View v, CustomDialog dialog) {
		Message msg = handler.obtainMessage(which == 0 ? 65537 : 65538);
		// Locale.US keeps the digits ASCII whatever the device language; the year is padded to
		// four digits, month and day to two.
		msg.obj = String.format(Locale.US, "%04d.%02d.%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth());
		handler.sendMessage(msg);
	}
}
