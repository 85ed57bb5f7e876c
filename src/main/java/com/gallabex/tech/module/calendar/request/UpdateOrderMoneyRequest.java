package com.gallabex.tech.module.calendar.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts update_order_money.htm for the owning UpdateOrderMoneyTask, whose execute has already copied
 * the money and order id into its fields.
 */
class UpdateOrderMoneyRequest extends ApiRequest {

	final UpdateOrderMoneyTask task;

	public UpdateOrderMoneyRequest(UpdateOrderMoneyTask task,
			ResponseListener listener) {
		super(listener);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "update_order_money.htm";
	}

	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id",
				"1.3"));
		params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
		// Both values are sent exactly as the strings passed to execute; nothing here formats
		// or checks them.
		params.add(new BasicNameValuePair("service_all_money", task.serviceMoney));
		params.add(new BasicNameValuePair("order_id", task.orderId));
		return params;
	}
}
