/*
 * Builds the request for a technician's work list. Unlike the other requests here that send a tech
 * id, this one takes it from the owning WorkListTask, which execute fills from its argument. The
 * token still comes from the logged-in user's info.
 */
package com.gallabex.tech.module.my.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class WorkListRequest extends ApiRequest {
    final WorkListTask owner;

    public WorkListRequest(WorkListTask owner, ResponseListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public String getBaseUrl() {
        return "https://app.techservice.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_work_list.htm";
    }

    @Override
    public List getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        // This lets the list be requested for any tech id the caller passes, always paired with
        // the current user's token.
        params.add(new BasicNameValuePair("tech_id", owner.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));

        return params;
    }
}
