/*
 * Fetches one page of customers and reports the outcome to a Handler as message codes. On
 * result_code 0 it sends 301 with the parsed RedbagUser list. Any other result sends 1999 or 9999
 * with err_msg. When the request itself fails, it sends an empty 302.
 */
package com.gallabex.tech.module.share.net;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.order.RedbagUser;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class CustomerInfoTask extends JsonResponseHandler {

    private Handler handler;
    String page;

    public CustomerInfoTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onFailure(int statusCode, String errorMsg, Object... args) {
        // A request failure uses its own code, 302, with no text, which keeps it apart from
        // server-reported errors.
        handler.sendEmptyMessage(302);
    }

    @Override
    protected void onJson(JSONObject json, Object... args) {
        String resultCode = BaseModel.getString("result_code", json);
        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 301;
            msg.obj = RedbagUser.parseList("user_info", json);
            handler.sendMessage(msg);
        } else {
            String errMsg = BaseModel.getString("err_msg", json);
            Message msg = handler.obtainMessage();
            // Result code 1999 passes through under its own code; any other nonzero code becomes
            // 9999.
            if ("1999".equals(resultCode)) {
                msg.what = 1999;
            } else {
                msg.what = 9999;
            }
            msg.obj = errMsg;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void execute(String... messages) {
        // The page must be the first argument; a call with no arguments throws
        // ArrayIndexOutOfBoundsException before any request is made.
        page = messages[0];
        new CustomerInfoRequest(this, this).execute();
    }
}
