/*
 * Handles clicks on the store statistics header button. It holds the activity that created it and
 * starts SelfStaticsDataActivity from that activity, so the personal screen opens on top of the
 * store screen.
 */
package com.gallabex.tech.module.my.ui.statisc;

import android.content.Intent;
import android.view.View;

class StoreToSelfClickListener implements View.OnClickListener {

	final StoreStaticsDataActivity activity;

	StoreToSelfClickListener(StoreStaticsDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SelfStaticsDataActivity.class));

	}

}
