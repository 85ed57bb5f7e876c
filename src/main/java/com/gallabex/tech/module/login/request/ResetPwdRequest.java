/*
 * Builds the call that sets a new password without the old one. The caller is identified instead
 * by mobile number, verification code and the operating_srl returned when that code was requested.
 * All four values are read from the owning ResetPwdTask when the parameters are built.
 */
package com.gallabex.tech.module.login.request;

import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ResetPwdRequest extends ApiRequest {
	final ResetPwdTask task;

	public ResetPwdRequest(ResetPwdTask task, ResponseListener l) {
		super(l);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "update_tech_newpasswd.htm";
	}

	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		// These values reach the task from ResetPwd2Actvity, which received them from the earlier
		// code request and check.
		params.add(new BasicNameValuePair("operating_srl", task.operatingSrl));
		params.add(new BasicNameValuePair("new_passwd", task.newPasswd));
		params.add(new BasicNameValuePair("verfiycode", task.verifyCode));
		params.add(new BasicNameValuePair("mobile", task.mobile));
		return params;
	}
}
