/*
 * Describes the request for one page of the technician's order list. Parameters are built when
 * getParams runs. Paging and the query flag come from the loader that created the request, while
 * tech_id and token come from the application's user info.
 */
package com.gallabex.tech.module.order.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class TechOrderRequest extends ApiRequest {

    /**
     * Supplies pageIndex and queryFlag, and is also the listener the request answers to.
     */
    final TechOrderLoader loader;

    public TechOrderRequest(TechOrderLoader loader, ResponseListener listener) {
        super(listener);
        this.loader = loader;
    }

    @Override
    public String getBaseUrl() {
        return "https://appn.mobile-service.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_tech_order_list.htm";
    }

    @Override
    public List getParams() {
        List<BasicNameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("version_id", "1.3"));
        // page_index and query_flag are the strings the loader stored in execute, so they must
        // be set before execute.
        parameters.add(new BasicNameValuePair("page_index", loader.pageIndex));
        // Unlike the non-service request, tech_id here is the logged-in user's id, not a caller
        // argument.
        parameters.add(new BasicNameValuePair("tech_id", BaseApplication.getInstance().userInfo.techId));
        parameters.add(new BasicNameValuePair("query_flag", loader.queryFlag));
        // Page size is fixed at 10 orders per request.
        parameters.add(new BasicNameValuePair("number_each_page", "10"));
        parameters.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        return parameters;
    }
}
