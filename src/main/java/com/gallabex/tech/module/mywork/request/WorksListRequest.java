/*
 * Builds the form parameters for one page of the user's works. They are the version, the cached
 * tech id and token, the page taken from WorksListTask, and number fixed at 10. These keys differ
 * from ProductListRequest's page_index and number_each_page.
 */
package com.gallabex.tech.module.mywork.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class WorksListRequest extends ApiRequest {
	final WorksListTask task;

	public WorksListRequest(WorksListTask task, ResponseListener listener) {
		super(listener);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "get_techWorksList.htm";
	}

	@Override
	public List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version_id", "1.3"));
		params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
		params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
		params.add(new BasicNameValuePair("number", "10"));
		// page is the string that WorksListTask.execute stored just before creating this request.
		params.add(new BasicNameValuePair("page", task.page));
		return params;
	}

}
