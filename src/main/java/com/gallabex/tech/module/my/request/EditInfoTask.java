/*
 * Saves profile and award text and reports to the caller's Handler. Success sends what 133 with no
 * obj. "1999" sends 1999 and any other code sends 9999, both with err_msg. A transport failure
 * sends an empty 9999.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

public class EditInfoTask extends JsonResponseHandler {

    private Handler handler;

    public EditInfoTask(Handler handler) {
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
            // AddRestTask also sends 133 on success, but with a RestDay as obj. A handler that
            // receives both cannot assume obj is set.
            msg.what = 133;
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

    public String profileInfo;
    
    public String awardInfo;

    @Override
    public void execute(String... messages) {
        // Two arguments are required. Fewer throw ArrayIndexOutOfBoundsException.
        profileInfo = messages[0];
        awardInfo = messages[1];
        new EditInfoRequest(this, this).execute();
    }
}
