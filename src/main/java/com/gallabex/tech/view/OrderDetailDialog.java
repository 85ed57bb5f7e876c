/*
 * Content is filled once in the constructor from the order given, so later changes to that order
 * are not shown; string concatenation turns a null field into the text "null".
 */
package com.gallabex.tech.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.order.AppointmentOrder;
import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.util.FormatUtils;

/**
 * Shows one appointment order: customer, time, service, address and price.
 */
public class OrderDetailDialog extends CustomDialog {

	public OrderDetailDialog(BaseFragmentActivity activity, AppointmentOrder order) {
		super(activity);
		// Each row below is a fixed label plus one order field; the time goes through
		// DateUtils.formatTime, so a yyyyMMddHHmmss stamp shows as yyyy-MM-dd HH:mm, and the price
		// is R.string.rmb followed by FormatUtils.fenToYuanText of serviceAllMoney.
		View content = LayoutInflater.from(activity).inflate(R.layout.dialog_order_detail, null);
		((TextView) content.findViewById(R.id.tv_contact_name)).setText("客户：" + order.contactName);
		((TextView) content.findViewById(R.id.tv_contact_mobile)).setText("电话：" + order.contactMobile);
		((TextView) content.findViewById(R.id.tv_service_time)).setText("预约时间：" + DateUtils.formatTime(order.preServiceTime));
		((TextView) content.findViewById(R.id.tv_service_type)).setText("服务：" + order.serviceTypeName + " " + order.serviceProjectName);
		((TextView) content.findViewById(R.id.tv_address)).setText("地址：" + order.address);
		((TextView) content.findViewById(R.id.tv_money)).setText("价格：" + activity.getString(R.string.rmb) + FormatUtils.fenToYuanText(order.serviceAllMoney));
		addContent(content);
		setConfirmButton("知道了", null);
	}
}
