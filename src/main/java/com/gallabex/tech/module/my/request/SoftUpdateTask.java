/*
 * Fetches software-update information and posts it to the caller's Handler. execute sends a
 * SoftUpdateRequest with this task as the listener. A success posts 112 with items parsed from
 * "s_soft_update_info". Any other result posts 9999 with err_msg, and a failed request posts 113
 * with no obj.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.work.SwitchItem;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class SoftUpdateTask extends JsonResponseHandler {
    private Handler handler;

    public SoftUpdateTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onFailure(int statusCode, String message, Object... params) {
        handler.sendEmptyMessage(113);
    }

    @Override
    protected void onJson(JSONObject json, Object... params) {
        String resultCode = BaseModel.getString("result_code", json);

        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 112;
            msg.obj = SwitchItem.parseList("s_soft_update_info", json);
            handler.sendMessage(msg);
        }
        else {
            String message = BaseModel.getString("err_msg", json);

            Message msg = handler.obtainMessage();
            // There is no 1999 branch here: every result other than "0", including a missing
            // result_code, becomes 9999.
            msg.what = 9999;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    /**
     * Arguments are ignored.
     */
    @Override
    public void execute(String... msgs) {
        SoftUpdateRequest request = new SoftUpdateRequest(this, this);
        request.execute();
    }
}
