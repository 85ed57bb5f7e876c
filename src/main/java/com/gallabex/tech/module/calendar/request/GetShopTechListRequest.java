/*
 * Builds the shop tech list call for a GetShopTechListTask. Apart from the fixed version, every
 * parameter is read from the global user info when getParams runs: tech id, level and token. The
 * list therefore depends on who is logged in, not on anything held by the task.
 */
package com.gallabex.tech.module.calendar.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class GetShopTechListRequest extends ApiRequest {

	final GetShopTechListTask task;

	public GetShopTechListRequest(GetShopTechListTask task,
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
		return "get_shop_tech_list.htm";
	}

	@Override
	public List getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id",
				"1.3"));
		params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
		params.add(new BasicNameValuePair("level", BaseApplication.getInstance().userInfo.level));
		params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
		return params;
	}
}
