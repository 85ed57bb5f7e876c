/*
 * Records a tap on a row's top area as the adapter's clickedPosition and redraws; getView then
 * does the actual expand or collapse.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final AppointmentAdapter adapter;
	private final int position;

	SelectClickListener(AppointmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.clickedPosition = position;
		if (adapter.positionListener != null) {

			// Checked before getView toggles anything, so equality means this tap will close the
			// open row, which is reported as -1.
			if (adapter.clickedPosition == adapter.expandedPosition) {
				adapter.positionListener.onPositionSelected(-1);
			} else {
				adapter.positionListener
						.onPositionSelected(adapter.clickedPosition);
			}

		}
		adapter.notifyDataSetChanged();

	}
}
