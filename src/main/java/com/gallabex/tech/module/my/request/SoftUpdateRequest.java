/*
 * Builds the request for app update information. It sends only the fixed version and reads no user
 * info at any point.
 */
package com.gallabex.tech.module.my.request;

import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SoftUpdateRequest extends ApiRequest {
    final SoftUpdateTask owner;

    public SoftUpdateRequest(SoftUpdateTask owner, ResponseListener listener) {
        super(listener);
        this.owner = owner;
        // this request carries no tech id or token
        setAuthRequired(false);
    }

    @Override
    public String getBaseUrl() {
        return "https://app.techservice.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_softe_update_info.htm";
    }

    @Override
    public List getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // This is the same fixed version value that every request in this package sends, and here
        // it is the only parameter.
        params.add(new BasicNameValuePair("version_id", "1.3"));

        return params;
    }
}
