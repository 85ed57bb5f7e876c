/*
 * Describes the heartbeat call for ApiRequest: a fixed base URL, an empty path, and form
 * parameters naming the time_heartbeat operation plus the user's id, com_type and token.
 * HeartbeatTask builds it and passes itself as the ResponseListener.
 */
package com.gallabex.tech.module.receiver.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class HeartbeatRequest extends ApiRequest {
    final HeartbeatTask task;
    
    public HeartbeatRequest(HeartbeatTask heartbeatTask, ResponseListener listener) {
        super(listener);
        task = heartbeatTask;
    }

    @Override
    public String getBaseUrl() {
        return "https://appn.server.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public List getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("operation_type", "time_heartbeat"));
        params.add(new BasicNameValuePair("version_id", "1.3"));
        // userInfo is read each time getParams runs, so the credentials are those of the current
        // login; AlarmReceiver starts the task only while isLogin is true.
        params.add(new BasicNameValuePair("id_tech_user", BaseApplication.getInstance().userInfo.techUserId));
        params.add(new BasicNameValuePair("com_type", BaseApplication.getInstance().userInfo.comType));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));

        return params;
    }
}
