/*
 * Applies request results sent to the adapter's handler. The handler runs on the looper of the
 * thread that built the adapter, since Handler's no-argument constructor binds to it. Each message
 * first hides the loading overlay; then msg.what either reloads the host page, sets one row's
 * orderState to "1" and redraws, or shows a toast.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.order.AppointmentOrder;

class AdapterHandler extends Handler {
	final AppointmentAdapter adapter;

	AdapterHandler(AppointmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// OrderOperator's callers showed the loading overlay; every reply hides it.
		adapter.activity.hideLoading();

		switch (msg.what) {
		case 224:
			// 订单操作完成后刷新页面
			adapter.host.refreshList();
			break;
		case 214:
			// 订单确认后标记为待定价
			if (msg.obj != null) {
				// msg.obj holds the row index into adapter.items; without it the list is left
				// unchanged.
				int index = (Integer) msg.obj;
				((AppointmentOrder) adapter.items.get(index)).orderState = "1";
				adapter.notifyDataSetChanged();
			}
			break;
		case 9999:
			// Falls back to a fixed failure text when no message string is attached.
			adapter.activity.showToast(msg.obj != null ? (String) msg.obj : "请求失败");
			break;

		default:
			break;
		}
	}
}
