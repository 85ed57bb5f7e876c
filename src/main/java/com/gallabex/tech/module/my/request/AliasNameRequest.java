/*
 * Builds the HTTP request that asks the server to change the technician's alias name. getParams
 * sends a fixed version, the logged-in user's tech id and token from the application's user info,
 * and the name held in the owning AliasNameTask. AliasNameTask.execute stores that name before it
 * creates this request.
 */
package com.gallabex.tech.module.my.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class AliasNameRequest extends ApiRequest {
    /**
     * The task that created this request. getParams reads its aliasName when the parameters are
     * built, so that field must be set first.
     */
    final AliasNameTask owner;

    public AliasNameRequest(AliasNameTask owner, ResponseListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public String getBaseUrl() {
        return "https://app.techservice.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "update_alias_name.htm";
    }

    @Override
    public List getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        // Sent as given, since null or empty values are not filtered here. Any checks must happen
        // before execute.
        params.add(new BasicNameValuePair("new_alias_name", owner.aliasName));

        return params;
    }
}
