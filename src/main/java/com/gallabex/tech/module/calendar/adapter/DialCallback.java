/*
 * Confirm action of the call dialog: it builds an ACTION_DIAL intent with a tel: URI for the row's
 * contact number and starts it from the adapter's activity. ACTION_DIAL opens the dialer with the
 * number filled in and does not place the call.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.view.CustomDialog;
import com.gallabex.tech.view.DialogClickListener;

class DialCallback implements DialogClickListener {
	final CallClickListener owner;
	private final int position;

	DialCallback(CallClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view, CustomDialog dialog) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ ((AppointmentOrder) owner.adapter.items.get(position)).contactMobile));
		owner.adapter.activity.startActivity(intent);

	}
}
