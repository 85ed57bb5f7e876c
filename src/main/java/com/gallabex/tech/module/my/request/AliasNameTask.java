/*
 * Runs the alias-name update and reports the outcome to the caller's Handler as a Message. execute
 * stores the new name and sends an AliasNameRequest that reads it. The task passes itself as the
 * listener, so the reply arrives in onJson, or in onFailure when the request fails.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class AliasNameTask extends JsonResponseHandler {
    private Handler handler;

    /**
     * AliasNameRequest reads this, and a success echoes it back. Each execute overwrites it, so
     * one instance only tracks the latest name.
     */
    public String aliasName;

    public AliasNameTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 9999 with no obj. A server-side error also uses 9999 but carries err_msg, so receivers
     * must allow a null obj.
     */
    @Override
    protected void onFailure(int statusCode, String message, Object... params) {
        handler.sendEmptyMessage(9999);
    }

    @Override
    protected void onJson(JSONObject json, Object... params) {
        String resultCode = BaseModel.getString("result_code", json);

        // A missing result_code fails this check and also the "1999" check below, so it is
        // reported as 9999.
        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 115;
            // This is the name that was sent, not a value read from the reply.
            msg.obj = aliasName;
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
        aliasName = msgs[0];
        AliasNameRequest request = new AliasNameRequest(this, this);
        request.execute();
    }
}
