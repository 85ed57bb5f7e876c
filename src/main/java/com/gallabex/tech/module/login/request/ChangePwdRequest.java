/*
 * Builds the HTTP request that changes a technician's password using the old one. The base URL and
 * path pick the server endpoint. getParams reads both passwords from the owning ChangePwdTask,
 * plus the logged-in user's id and token.
 */
package com.gallabex.tech.module.login.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ChangePwdRequest extends ApiRequest {
	/**
	 * The task whose oldPasswd and newPasswd fields getParams reads; ChangePwdTask fills them
	 * before this request is built.
	 */
	final ChangePwdTask task;

	public ChangePwdRequest(ChangePwdTask task, ResponseListener l) {
		super(l);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "update_tech_oldpasswd.htm";
	}
	
	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		params.add(new BasicNameValuePair("old_passwd", task.oldPasswd));
		params.add(new BasicNameValuePair("new_passwd", task.newPasswd));
		// techId and token come from the userInfo stored at login, so this needs a logged-in user;
		// a null userInfo throws here.
		params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
		params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
		return params;
	}
}
