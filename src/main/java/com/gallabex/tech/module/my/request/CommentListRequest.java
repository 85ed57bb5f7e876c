/*
 * Builds the request for one page of the technician's comment list. getParams sends the version,
 * plus the logged-in user's tech id and token. It also sends the page index and service-integral
 * filter that CommentListTask.execute stored on the owner, and a fixed page size.
 */
package com.gallabex.tech.module.my.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentListRequest extends ApiRequest {
    /**
     * Supplies pageIndex and serviceIntegral, which are read only when getParams runs.
     */
    final CommentListTask owner;

    public CommentListRequest(CommentListTask owner, ResponseListener listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public String getBaseUrl() {
        return "https://app.techservice.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_tech_comment_list.htm";
    }

    @Override
    public List getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version_id", "1.3"));
        params.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        params.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        params.add(new BasicNameValuePair("service_integral", owner.serviceIntegral));
        params.add(new BasicNameValuePair("page_index", owner.pageIndex));
        // The page size is fixed at ten here, so callers choose only which page through pageIndex.
        params.add(new BasicNameValuePair("number_each_page", "10"));

        return params;
    }
}
