/*
 * Reads the activity's days list and selectedDay at call time, so they must describe the day on
 * screen when a period is picked; each pick starts its own task and shows the loading state.
 */
package com.gallabex.tech.module.my.ui;

import com.gallabex.tech.model.common.ResultData;
import com.gallabex.tech.module.my.request.AddWorkTask;
import com.gallabex.tech.module.my.request.DeleteWorkTask;
import com.gallabex.tech.module.my.update.PeriodSelectListener;

/**
 * 时间段选择监听器
 * 
 */
class WorkRestChoiceListener implements PeriodSelectListener {
    /**
     * Screen's slot-selection callback. It turns the chosen hour into a time key, then sends an
     * add or delete request.
     */
    final WorkTimeSetActivity activity;

    WorkRestChoiceListener(WorkTimeSetActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onPeriodSelected(boolean remove, String period) {
		String time=null;
		// A one-character hour gets a leading zero, so "9" on the selected day becomes day text +
		// "09" + "0000".
		if(period.length()==1){
			// days must hold a ResultData at index selectedDay, or the get or the cast throws.
			time = ((ResultData) activity.days.get(activity.selectedDay)).text+"0"+period+"0000";
		}else{
			// Two characters pass unchanged, so "14" gives day text + "140000"; an empty period
			// also lands here and gives day text + "0000".
			time = ((ResultData) activity.days.get(activity.selectedDay)).text+period+"0000";
		}
		// remove=true deletes the slot and false adds it. Both requests report back through the
		// activity's messageHandler.
		if (remove) {
			new DeleteWorkTask(activity.messageHandler).execute(time,period);
		} else {
			new AddWorkTask(activity.messageHandler).execute(time,period);
		}
		activity.showLoading();
	}
	
}
