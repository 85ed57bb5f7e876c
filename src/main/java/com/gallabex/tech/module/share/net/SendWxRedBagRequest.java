/*
 * Builds the request that creates a red bag for sharing on WeChat. It takes the WeChat target
 * type, service project, validity window, face value, count and optional description from the
 * owning SendWxRedBagTask's shareParams. The technician's id and token come from the signed-in
 * user.
 */
package com.gallabex.tech.module.share.net;

import android.text.TextUtils;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class SendWxRedBagRequest extends ApiRequest {

    final SendWxRedBagTask task;

    public SendWxRedBagRequest(SendWxRedBagTask task, ResponseListener listener) {
        super(listener);
        this.task = task;
    }

    @Override
    public String getBaseUrl() {
        return "https://api.app.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "send_techWeixinRed.htm";
    }

    @Override
    public List getParams() {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        // weixin_type and number take the place of the customer request's user_id, since this bag
        // goes to a WeChat audience rather than one user.
        params.add(new BasicNameValuePair("weixin_type", task.shareParams.weixinType));
        params.add(new BasicNameValuePair("service_project_id", task.shareParams.serviceProjectId));
        params.add(new BasicNameValuePair("begin_time", task.shareParams.beginTime));
        params.add(new BasicNameValuePair("end_time", task.shareParams.endTime));
        params.add(new BasicNameValuePair("face_value", task.shareParams.faceValue));
        params.add(new BasicNameValuePair("number", task.shareParams.number));
        // Like the customer request, it omits the description key when the text is null or empty.
        if (!TextUtils.isEmpty(task.shareParams.description)) {
            params.add(new BasicNameValuePair("description", task.shareParams.description));
        }
        params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        return params;
    }
}
