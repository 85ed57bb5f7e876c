/*
 * Turns a confirmed price into a reload of the host AppointmentPage.
 */
package com.gallabex.tech.module.calendar.adapter;

import com.gallabex.tech.view.PriceCallback;

class RefreshCallback implements PriceCallback {
	final AppointmentAdapter adapter;

	RefreshCallback(AppointmentAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onPriceConfirmed() {
		adapter.host.refreshList();

	}

}
