/*
 * Builds the parameters for counting a user's unused redbags. The user id is read from
 * UnusedRedbagNumTask, which stores it in execute just before creating this request. The
 * technician id and token come from the session on the application singleton at the time getParams
 * runs.
 */
package com.gallabex.tech.module.customer.task;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UnusedRedbagNumRequest extends ApiRequest {

	final UnusedRedbagNumTask task;

	public UnusedRedbagNumRequest(UnusedRedbagNumTask task, ResponseListener rl) {
		super(rl);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.salon-service.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "get_unused_redbag_num.htm";
	}

	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
		params.add(new BasicNameValuePair("user_id", task.userId));
		params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
		return params;
	}
}
