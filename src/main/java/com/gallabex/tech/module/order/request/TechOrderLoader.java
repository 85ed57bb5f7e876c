/*
 * Fetches one page of the technician's order list and reports to the Handler given at
 * construction. execute stores the page index and query flag, then sends a TechOrderRequest that
 * reads them and answers back to this loader. A failure sends empty message 211 and result_code
 * "0" sends 210 with the list parsed from user_order_info. "1999" sends 1999 and any other code
 * sends 9999, each carrying err_msg.
 */
package com.gallabex.tech.module.order.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.order.AppointmentOrder;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 技师订单列表加载
 */
public class TechOrderLoader extends JsonResponseHandler {

    private Handler handler;
    String pageIndex;
    String queryFlag;

    public TechOrderLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(String... msgs) {
        // Needs at least two arguments, page index then query flag; with fewer, reading msgs[1]
        // throws ArrayIndexOutOfBoundsException.
        pageIndex = msgs[0];
        queryFlag = msgs[1];

        TechOrderRequest request = new TechOrderRequest(this, this);
        request.execute();
    }

    @Override
    protected void onFailure(int statusCode, String errorMsg, Object... msgs) {
        handler.sendEmptyMessage(211);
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
