/*
 * Builds the code-check request. It sends version_id, the code the user typed and the
 * operating_srl from the earlier send-code call, which the server uses to pair the two.
 */
package com.gallabex.tech.module.login.request;

import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class VerifyCodeCheckRequest extends ApiRequest {
	final VerifyCodeCheckTask task;

	public VerifyCodeCheckRequest(VerifyCodeCheckTask task,ResponseListener l) {
		super(l);
		this.task = task;
	}
	
	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}
	
	@Override
	public String getPath() {
		return "check_verfiycode.htm";
	}
	
	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		// Both values come from VerifyCodeCheckTask, filled by its execute before this object is
		// created.
		params.add(new BasicNameValuePair("verfiycode", task.verifyCode));
		params.add(new BasicNameValuePair("operating_srl", task.operatingSrl));
		return params;
	}
}
