/*
 * Per-row click handler: each click reads the hour string at the stored row position from the
 * adapter's activity and toggles that hour.
 */
package com.gallabex.tech.module.my.ui;

import android.view.View;

/**
 * 工作时间段,列表项点击监听器
 * 
 */
class SlotClickListener implements View.OnClickListener {
	private final int position;
    final TimeSlotAdapter adapter;

    SlotClickListener(TimeSlotAdapter adapter,int position) {
	    this.adapter = adapter;
		this.position=position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleHour((String) adapter.activity.hourList.get(position));
    }

}
