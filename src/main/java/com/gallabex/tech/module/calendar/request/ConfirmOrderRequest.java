/*
 * Builds the confirm-order call for an OrderOperator, with a fixed base URL and path. The
 * parameters are the version, the current user's token, and the order id, user id and flag held on
 * the task. OrderOperator passes itself as both task and listener, so the reply reaches its onJson
 * or onFailure.
 */
package com.gallabex.tech.module.calendar.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ConfirmOrderRequest extends ApiRequest {

	final OrderOperator task;

	public ConfirmOrderRequest(OrderOperator task,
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
		return "confirmOrder.htm";
	}

	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id",
				"1.3"));
		params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
		params.add(new BasicNameValuePair("order_id", task.orderId));
		params.add(new BasicNameValuePair("user_id", task.userId));
		params.add(new BasicNameValuePair("flag", task.flag));
		return params;
	}
}
