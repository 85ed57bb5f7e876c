/*
 * Responds to any click by calling the activity's showLoading, whichever view was clicked.
 */
package com.gallabex.tech.module.my.ui.crashticket;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final MyCashTicketActivity activity;

	ReloadClickListener(MyCashTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
	}

}
