/*
 * Describes the technician login call. It has a fixed base URL and path, and its form parameters
 * are a constant version_id plus the mobile and passwd fields that LoginTask sets before running
 * it.
 */
package com.gallabex.tech.module.login.request;

import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoginRequest extends ApiRequest {
	final LoginTask task;

	public LoginRequest(LoginTask task, ResponseListener l) {
		super(l);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "tech_login.htm";
	}
	
	@Override
	public List getParams() {
		// The values are read from the task when this runs, so they reflect whatever the task
		// fields hold at that moment.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		params.add(new BasicNameValuePair("mobile", task.mobile));
		params.add(new BasicNameValuePair("passwd", task.passwd));
		return params;
	}
}
