/*
 * Builds the request for one page of the technician's customers, using a fixed base URL and path.
 * Its parameters come from the owning CustomerInfoTask and the signed-in user. CustomerInfoTask
 * creates it with itself as both task and response listener, so the reply goes back to that task.
 */
package com.gallabex.tech.module.share.net;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class CustomerInfoRequest extends ApiRequest {

    final CustomerInfoTask task;

    public CustomerInfoRequest(CustomerInfoTask task, ResponseListener listener) {
        super(listener);
        this.task = task;
    }

    @Override
    public String getBaseUrl() {
        return "https://api.app.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_techCustomerInfo.htm";
    }

    @Override
    public List getParams() {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        // CustomerInfoTask.execute sets page before it builds this request. The page size is fixed
        // at 10 rows.
        params.add(new BasicNameValuePair("page", task.page));
        params.add(new BasicNameValuePair("number", "10"));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        return params;
    }
}
