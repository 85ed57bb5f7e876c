/*
 * Loads red-envelope templates and posts the result to the caller's Handler. execute ignores its
 * arguments and sends a RedEnvelopeTplRequest, with this task as the listener. A success posts 110
 * with items parsed from "tech_red_envelope_tpl". A server error posts 1999 or 9999 carrying
 * err_msg, and a failed request posts 111 with no obj.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.work.RedbagItem;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class RedEnvelopeTplTask extends JsonResponseHandler {
    private Handler handler;

    public RedEnvelopeTplTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onFailure(int statusCode, String message, Object... params) {
        handler.sendEmptyMessage(111);
    }

    @Override
    protected void onJson(JSONObject json, Object... params) {
        String resultCode = BaseModel.getString("result_code", json);

        // A missing result_code fails both string checks and ends up as 9999.
        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 110;
            msg.obj = RedbagItem.parseList("tech_red_envelope_tpl", json);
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

    /**
     * The arguments are ignored because the call takes no input.
     */
    @Override
    public void execute(String... msgs) {
        RedEnvelopeTplRequest request = new RedEnvelopeTplRequest(this, this);
        request.execute();
    }
}
