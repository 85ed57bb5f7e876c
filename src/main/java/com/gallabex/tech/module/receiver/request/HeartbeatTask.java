/*
 * Sends HeartbeatRequest and turns the reply into messages on the given Handler. result_code "0"
 * sends 110 carrying the TechOperation parsed from s_heartbeat_info; "1999" sends 1999 and any
 * other code sends 9999, both carrying err_msg; a request failure sends an empty 9999.
 */
package com.gallabex.tech.module.receiver.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.message.TechOperation;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class HeartbeatTask extends JsonResponseHandler {
    private Handler handler;

    public HeartbeatTask(Handler handler) {
        this.handler = handler;
    }
    
    @Override
    protected void onFailure(int statusCode, String error_msg, Object... args) {
        handler.sendEmptyMessage(9999);
    }

    @Override
    protected void onJson(JSONObject response, Object... args) {
        String result_code = BaseModel.getString("result_code", response);
        
        if ("0".equals(result_code)) {//成功
            Message msg = handler.obtainMessage();
            msg.what = 110;
            msg.obj = TechOperation.parseObject("s_heartbeat_info", response);
            handler.sendMessage(msg);

        } else {//失败
            String err_msg = BaseModel.getString("err_msg", response);

            Message msg = handler.obtainMessage();
            if ("1999".equals(result_code)) {
                msg.what =  1999;
            } else {
                msg.what = 9999;
            }
            msg.obj = err_msg;
            handler.sendMessage(msg);
        }

    }

    @Override
    public void execute(String... message) {
        // The task is passed both as owner and as ResponseListener, so the reply lands in onJson
        // or onFailure; message arguments are ignored.
        new HeartbeatRequest(this, this).execute();
    }
}
