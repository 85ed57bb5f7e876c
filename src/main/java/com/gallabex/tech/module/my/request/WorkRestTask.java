/*
 * Fetches rest days and posts the result to the caller's Handler. execute ignores its arguments
 * and sends a WorkRestRequest with this task as the listener. A success posts 113 with the list
 * parsed from "tech_work_rest_info". A server error posts 1999 or 9999 with err_msg, and a failed
 * request posts an empty 9999.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.work.RestDay;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class WorkRestTask extends JsonResponseHandler {
    private Handler handler;

    public WorkRestTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * This is an empty 9999, the same what value as a server error but with a null obj, so
     * receivers must handle both.
     */
    @Override
    protected void onFailure(int statusCode, String message, Object... params) {
        handler.sendEmptyMessage(9999);
    }

    @Override
    protected void onJson(JSONObject json, Object... params) {
        String resultCode = BaseModel.getString("result_code", json);

        // A missing result_code fails both checks and is reported as 9999.
        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 113;
            msg.obj = RestDay.parseList("tech_work_rest_info",json);
            handler.sendMessage(msg);
        }
        else {
            String message = BaseModel.getString("err_msg", json);

            Message msg = handler.obtainMessage();
            if("1999".equals(resultCode)) {
                msg.what = 1999;
            }
            else {
                msg.what = 9999;
            }
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void execute(String... msgs) {
        WorkRestRequest request = new WorkRestRequest(this, this);
        request.execute();
    }
}
