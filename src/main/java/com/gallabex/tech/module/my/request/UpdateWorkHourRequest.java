/*
 * Describes the update-work-hours call: the user's id and token plus the task's beginHour and
 * endHour.
 */
package com.gallabex.tech.module.my.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class UpdateWorkHourRequest extends ApiRequest {

    final UpdateWorkHourTask task;

    public UpdateWorkHourRequest(UpdateWorkHourTask task, ResponseListener listener) {
        super(listener);
        this.task = task;
    }

    @Override
    public String getBaseUrl() {
        return "https://appn.service.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "update_tech_work_hour.htm";
    }

    @Override
    public List getParams() {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        // These are the new hours from execute. AddRestRequest, by contrast, sends the hours
        // already stored in userInfo.
        params.add(new BasicNameValuePair("begin_work_hour", task.beginHour));
        params.add(new BasicNameValuePair("end_work_hour", task.endHour));
        return params;
    }
}
