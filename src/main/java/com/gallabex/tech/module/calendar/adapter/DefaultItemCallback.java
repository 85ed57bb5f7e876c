/*
 * Implements EmptyCallback, adding no methods and keeping only its adapter.
 */
package com.gallabex.tech.module.calendar.adapter;

import com.gallabex.tech.view.EmptyCallback;

class DefaultItemCallback implements EmptyCallback {
	final AppointmentAdapter adapter;

	DefaultItemCallback(AppointmentAdapter adapter) {

		this.adapter = adapter;
	}
}
