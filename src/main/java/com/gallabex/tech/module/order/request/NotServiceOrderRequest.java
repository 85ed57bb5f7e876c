/*
 * Describes the request for the non-service order list: a fixed base URL and path, plus form
 * parameters built only when getParams runs. The loader that creates it also acts as its response
 * listener and supplies tech_id, so loader.techId has to be set before the request is executed.
 */
package com.gallabex.tech.module.order.request;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class NotServiceOrderRequest extends ApiRequest {

    /**
     * Source of tech_id, read when getParams runs rather than copied in the constructor.
     */
    final OrderListLoader loader;

    public NotServiceOrderRequest(OrderListLoader loader, ResponseListener listener) {
        super(listener);
        this.loader = loader;
    }

    @Override
    public String getBaseUrl() {
        return "https://appn.mobile-service.example/tech-web/tech/";
    }

    @Override
    public String getPath() {
        return "get_not_service_order_list.htm";
    }

    @Override
    public List getParams() {
        List<BasicNameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("version_id", "1.3"));
        // tech_id is the value the caller passed to execute, not the logged-in user's id. token
        // still comes from application user info.
        parameters.add(new BasicNameValuePair("tech_id", loader.techId));
        parameters.add(new BasicNameValuePair("token", BaseApplication.getInstance().userInfo.token));
        return parameters;
    }
}
