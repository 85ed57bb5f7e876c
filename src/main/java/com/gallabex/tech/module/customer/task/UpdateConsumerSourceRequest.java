/*
 * Builds the parameters for updating a customer's details. Every customer value is read from the
 * RedbagUser stored on UpdateConsumerSourceTask, and its label field is sent under the name type.
 * getParams dereferences task.userInfo, so setUserInfo must be called before execute or building
 * the parameters throws NullPointerException.
 */
package com.gallabex.tech.module.customer.task;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UpdateConsumerSourceRequest extends ApiRequest {

	final UpdateConsumerSourceTask task;

	public UpdateConsumerSourceRequest(UpdateConsumerSourceTask task, ResponseListener rl) {
		super(rl);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.salon-service.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "update_consumer_source.htm";
	}

	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
		params.add(new BasicNameValuePair("user_id", task.userInfo.userId));
		params.add(new BasicNameValuePair("remark_name", task.userInfo.remarkName));
		params.add(new BasicNameValuePair("age", task.userInfo.age));
		params.add(new BasicNameValuePair("remark", task.userInfo.remark));
		params.add(new BasicNameValuePair("type", task.userInfo.label));
		params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
		return params;
	}
}
