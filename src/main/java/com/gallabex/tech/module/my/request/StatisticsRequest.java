/*
 * Builds the request for income statistics. getParams sends the version and the logged-in user's
 * tech id and token. It also sends a level, taken from the owning StatisticsTask when that holds
 * text and from the user info otherwise.
 */
package com.gallabex.tech.module.my.request;

import android.text.TextUtils;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class StatisticsRequest extends ApiRequest {
    /**
     * Its level field is read each time the parameters are built.
     */
    final StatisticsTask owner;

    public StatisticsRequest(StatisticsTask owner, ResponseListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public String getBaseUrl() {
        return "https://app.techservice.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_statistics_info.htm";
    }

    @Override
    public List getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        params.add(new BasicNameValuePair("tech_id",BaseApplication.getInstance().userInfo.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        // TextUtils.isEmpty is true for both null and "", so either one falls back. A level of " "
        // is not empty, so it is sent as is.
        if (TextUtils.isEmpty(owner.level)) {
            params.add(new BasicNameValuePair("level", BaseApplication.getInstance().userInfo.level));
        } else {
            params.add(new BasicNameValuePair("level", owner.level));
        }
        return params;
    }
}
