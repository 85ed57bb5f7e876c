/*
 * Describes the add-rest-day call. Its parameters are the logged-in user's id, token and stored
 * work hours, plus the restDay that AddRestTask sets before building this request. The task is
 * also passed as the response listener, so the reply returns to its onJson or onFailure.
 */
package com.gallabex.tech.module.my.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class AddRestRequest extends ApiRequest {

    final AddRestTask task;

    public AddRestRequest(AddRestTask task, ResponseListener listener) {
        super(listener);
        this.task = task;
    }

    @Override
    public String getBaseUrl() {
        return "https://appn.service.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "add_tech_rest.htm";
    }

    @Override
    public List getParams() {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        // userInfo is read when getParams runs, not at construction, and must already be set,
        // which means logged in.
        params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        params.add(new BasicNameValuePair("begin_work_hour", BaseApplication.getInstance().userInfo.beginWorkHour));
        params.add(new BasicNameValuePair("end_work_hour", BaseApplication.getInstance().userInfo.endWorkHour));

        // AddRestTask.execute sets restDay just before creating this request, so calls made
        // through execute always have it set.
        params.add(new BasicNameValuePair("rest_day", task.restDay));
        return params;
    }
}
