/*
 * Lets the user mark rest days on a multiple-selection calendar that runs from today to one year
 * ahead. SelectFreeDayDateListener intercepts cell clicks. onDateSelected starts a delete task for
 * a day already in selectedDays, or an add task for a new day, and shows loading in both cases.
 * Replies reach onMessage, which changes selectedDays and redraws through showRestDays.
 * selectedDays is the list both paths share, and the calendar selection is rebuilt from it each
 * time.
 */
package com.gallabex.tech.module.my.ui;

import android.os.Bundle;
import android.os.Message;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.work.RestDay;
import com.gallabex.tech.module.my.request.AddRestTask;
import com.gallabex.tech.module.my.request.DeleteRestTask;
import com.gallabex.tech.module.my.request.WorkRestTask;
import com.gallabex.tech.view.calendar.CalendarDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.FluentInitializer;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SelectFreeDayActivity extends BaseFragmentActivity {

	@Override
	protected void initViews() {
		setTitleText("休息日选择");
		// 初始化日历控件
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		@SuppressWarnings("rawtypes")
		List decorators = new ArrayList();
		decorators.add(new CalendarDecorator());
		calendarView.setDecorators(decorators);

		// 设置日期范围
		calendarSelection = calendarView.init(new Date(), nextYear.getTime()).inMode(
				SelectionMode.MULTIPLE);
		calendarView.setCellClickInterceptor(new SelectFreeDayDateListener(this));
		
		// Rest days are loaded once, during view setup, and nothing is selected until a reply
		// reaches onMessage.
		new WorkRestTask(messageHandler).execute();
		showLoading();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		// Adds the whole returned list. A null obj leaves the selection as it is.
		case 113:
			if (msg.obj != null) {
				selectedDays.addAll((ArrayList<RestDay>) msg.obj);
				showRestDays();
			}
			break;
		// Appends a single RestDay and redraws.
		case 133:
			RestDay day = (RestDay) msg.obj;
			selectedDays.add(day);
			showRestDays();
			break;
		// obj is the restSerial of the day to remove from selectedDays.
		case 123:
			String serial = (String) msg.obj;
			removeFreeDay(serial);
			break;
		}
	}

	/**
	 * Days match on their yyyyMMdd key, so two times on the same calendar day count as one day. A
	 * match sends that day's restSerial to DeleteRestTask, and no match sends the full
	 * yyyyMMddHHmmss timestamp to AddRestTask. selectedDays itself changes only when a reply comes
	 * back.
	 */
	void onDateSelected(Date freeDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String dayKey= format.format(freeDate);
		boolean hasSelected=false;
		for (RestDay item:selectedDays) {
			if (dayKey.equals(item.dayKey)) {
				// 已选的，则取消
				hasSelected=true;
				new DeleteRestTask(messageHandler).execute(item.restSerial);
				showLoading();
				break;
			}
		}
		if (!hasSelected) {
			// 尚未选中，则添加
			SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmss");
			String caldate = format2.format(freeDate);
			new AddRestTask(messageHandler).execute(caldate);
			showLoading();
		}
	}
	
	/**
	 * Removes the first RestDay with this serial and breaks at once, so the for-each iterator
	 * never advances over the changed list. An unknown serial removes nothing but still redraws.
	 */
	private void removeFreeDay(String restSerial) {
		for (RestDay item:selectedDays) {
			if (item.restSerial.equals(restSerial)) {
				selectedDays.remove(item);
				break;
			}
		}
		showRestDays();
	}
	
	private void showRestDays() {
		ArrayList<Date> list=new ArrayList<Date>();
		// The calendar starts today and refuses earlier dates, so past rest days are not shown.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (RestDay item:selectedDays) {
			// yyyyMMdd keys sort as text in date order, so comparing with today's key keeps today
			// and every later day. A null key is skipped.
			if (item.dayKey != null && item.dayKey.compareTo(today) >= 0)
				list.add(item.restDate);
		}
		// selectDate toggles a date in MULTIPLE mode, so the old selection is toggled off first.
		for (Date date : calendarView.getSelectedDates()) calendarView.selectDate(date);
		calendarSelection.withSelectedDates(list);
	}

	@Override
	protected void initData() {
		setRightButton("确定", new SelectFreeDayConfirmListener(this));
	}

	@Override
	protected void initEvents() {
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
		// selectedDays is created here, so initEvents has to run before any reply or tap touches
		// the list.
		selectedDays = new ArrayList<RestDay>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_free_time);
	}

	/**
	 * 已选休息日列表
	 */
	private ArrayList<RestDay> selectedDays;
	/**
	 * 日历控件
	 */
	CalendarPickerView calendarView;
	/**
	 * 日历选择器
	 */
	private FluentInitializer calendarSelection;

	/**
	 * Counts days from today to lastDate by day of year and adds one year's length per year of
	 * difference. It returns true for a gap under four, and past dates are included. Example:
	 * today is day 360 of a 365-day year and lastDate is day 2 of the next year, so 2 − 360 + 365
	 * = 7, which gives false.
	 */
	public static boolean isWithinFourDays(Date lastDate) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(lastDate);
		int lastday = calendar.get(Calendar.DAY_OF_YEAR);
		Calendar today = new GregorianCalendar();
		today.setTime(new Date());
		int currentday = today.get(Calendar.DAY_OF_YEAR);
		int days = lastday - currentday;
		// 跨年时补上今年的天数
		days += (calendar.get(Calendar.YEAR) - today.get(Calendar.YEAR))
				* today.getActualMaximum(Calendar.DAY_OF_YEAR);
		return days < 4;
	}
}
