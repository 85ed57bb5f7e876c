/*
 * Fetches a work list for a given tech id and posts the outcome to the caller's Handler. execute
 * stores the id and sends a WorkListRequest that reads it.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class WorkListTask extends JsonResponseHandler {
    private Handler handler;

    /**
     * Set only by execute and read when the request builds its parameters.
     */
    String techId;

    public WorkListTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts an empty 9999, the same what value as a server error but with no obj.
     */
    @Override
    protected void onFailure(int statusCode, String message, Object... params) {
        handler.sendEmptyMessage(9999);
    }

    @Override
    protected void onJson(JSONObject json, Object... params) {
        String resultCode = BaseModel.getString("result_code", json);

        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 110;
            // The whole reply object is passed on unparsed, so the receiver must read the fields
            // it needs itself.
            msg.obj = json;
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
        // Needs at least one argument; with none, this throws ArrayIndexOutOfBoundsException.
        techId = msgs[0];
        WorkListRequest request = new WorkListRequest(this, this);
        request.execute();
    }
}
