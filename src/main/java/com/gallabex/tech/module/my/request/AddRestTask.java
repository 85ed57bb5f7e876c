/*
 * Sends an add-rest-day request and turns the JSON reply into messages for the caller's Handler.
 * result_code "0" sends what 133 with a RestDay built from the requested day and the server's
 * rest_srl. "1999" sends 1999 and any other code sends 9999, both with err_msg as obj. A transport
 * failure sends an empty 9999.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.work.RestDay;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class AddRestTask extends JsonResponseHandler {

    private Handler handler;

    public AddRestTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onFailure(int statusCode, String message, Object... messages) {
        handler.sendEmptyMessage(9999);
    }

    @Override
    protected void onJson(JSONObject json, Object... messages) {
        String resultCode = BaseModel.getString("result_code", json);

        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 133;
            // The RestDay joins the day sent in execute with the serial the server returned. That
            // restSerial is the value DeleteRestTask later sends as rest_srl.
            RestDay restDay = new RestDay();
            restDay.restDay = this.restDay;
            restDay.restSerial = BaseModel.getString("rest_srl", json);
            restDay.parseDate();
            msg.obj = restDay;
            handler.sendMessage(msg);
        } else {
            String errorMessage = BaseModel.getString("err_msg", json);
            Message msg = handler.obtainMessage();
            if ("1999".equals(resultCode)) {
                msg.what = 1999;
            } else {
                msg.what = 9999;
            }
            msg.obj = errorMessage;
            handler.sendMessage(msg);
        }
    }

    /**
     * Written by execute and read both by AddRestRequest.getParams and by onJson. Calling execute
     * again on the same instance overwrites it.
     */
    public String restDay;

    @Override
    public void execute(String... messages) {
        // At least one argument is required. An empty call throws ArrayIndexOutOfBoundsException.
        restDay = messages[0];
        new AddRestRequest(this, this).execute();
    }
}
