/*
 * Adds no behavior: the order content and the "知道了" button come from OrderDetailDialog's
 * constructor, and anything else is set by the code that creates it.
 */
package com.gallabex.tech.view;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.model.order.AppointmentOrder;

/**
 * Shows the order like OrderDetailDialog; the caller replaces the buttons with cancel/confirm.
 */
public class OrderActionDialog extends OrderDetailDialog {

	public OrderActionDialog(BaseFragmentActivity activity, AppointmentOrder order) {
		super(activity, order);
	}
}
