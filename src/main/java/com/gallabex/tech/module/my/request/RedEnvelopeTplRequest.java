/*
 * Builds the request for the list of red-envelope templates. It needs nothing from its owner.
 * getParams sends only the fixed version and the logged-in user's tech id and token, read from the
 * application's user info when the parameters are built.
 */
package com.gallabex.tech.module.my.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RedEnvelopeTplRequest extends ApiRequest {
    final RedEnvelopeTplTask owner;

    public RedEnvelopeTplRequest(RedEnvelopeTplTask owner, ResponseListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public String getBaseUrl() {
        return "https://app.techservice.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_redbag_tpl_list.htm";
    }

    /**
     * Builds a new list on each call, so the values match the user info as it stands when the
     * request is sent.
     */
    @Override
    public List getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));

        return params;
    }
}
