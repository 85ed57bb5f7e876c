/*
 * Fetches the non-service order list and reports the outcome to the Handler given at construction.
 * execute stores the tech id and sends a NotServiceOrderRequest that reads it and answers back to
 * this loader. A request failure sends empty message 212. A reply with result_code "0" sends 210
 * carrying the list parsed from user_order_info. result_code "1999" sends 1999 and any other code
 * sends 9999, both with err_msg as the message object.
 */
package com.gallabex.tech.module.order.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.order.AppointmentOrder;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 非服务中订单列表
 */
public class OrderListLoader extends JsonResponseHandler {

    private Handler handler;
    String techId;

    public OrderListLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(String... msgs) {
        // At least one argument is required; msgs[0] must be stored before the request is built
        // because getParams reads it.
        techId = msgs[0];

        NotServiceOrderRequest request = new NotServiceOrderRequest(this, this);
        request.execute();
    }

    @Override
    protected void onFailure(int statusCode, String errorMsg, Object... msgs) {
        handler.sendEmptyMessage(212);
    }

    @Override
    protected void onJson(JSONObject json, Object... msgs) {
        String resultCode = BaseModel.getString("result_code", json);
        if ("0".equals(resultCode)) {

            Message msg = handler.obtainMessage();
            msg.what = 210;
            msg.obj = AppointmentOrder.parseList("user_order_info", json);
            handler.sendMessage(msg);

        } else {

            String errMsg = BaseModel.getString("err_msg", json);
            Message msg = handler.obtainMessage();
            if ("1999".equals(resultCode)) {
                msg.what = 1999;
            } else {
                msg.what = 9999;
            }
            msg.obj = errMsg;
            handler.sendMessage(msg);
        }
    }
}
