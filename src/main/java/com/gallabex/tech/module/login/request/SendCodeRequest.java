/*
 * Builds the request that asks the server to send a verification code to a mobile number. The
 * parameters are version_id and mobile, plus business_type when the task has one.
 */
package com.gallabex.tech.module.login.request;

import android.text.TextUtils;

import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SendCodeRequest extends ApiRequest {
	final SendCodeTask task;

	public SendCodeRequest(SendCodeTask task, ResponseListener l) {
		super(l);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "send_verfiycode_inter.htm";
	}

	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		params.add(new BasicNameValuePair("mobile", task.mobile));
		// TextUtils.isEmpty treats null and "" alike, so a task without setBusinessType sends only
		// version_id and mobile.
		if (!TextUtils.isEmpty(task.businessType)) {
			params.add(new BasicNameValuePair("business_type", task.businessType));
		}
		return params;
	}
}
