/*
 * Sends a WeChat red bag request and reports to a Handler. On result_code 0 it sends 317 carrying
 * a RedBagInfo built from the reply's red_* fields. Otherwise it sends 1999 or 9999 with err_msg.
 * A request failure sends a 9999 with no text.
 */
package com.gallabex.tech.module.share.net;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.module.share.model.RedBagInfo;
import com.gallabex.tech.module.share.model.ShareParams;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class SendWxRedBagTask extends JsonResponseHandler {

    private Handler handler;
    ShareParams shareParams;

    public SendWxRedBagTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onFailure(int statusCode, String errorMsg, Object... args) {
        handler.sendEmptyMessage(9999);
    }

    /**
     * Must be called before execute, because the request reads these values when it builds its
     * parameters.
     */
    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    @Override
    protected void onJson(JSONObject json, Object... args) {
        String resultCode = BaseModel.getString("result_code", json);
        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 317;
            msg.obj = new RedBagInfo(json);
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

    @Override
    public void execute(String... messages) {
        // The arguments are ignored; everything the request needs comes from shareParams and
        // userInfo.
        new SendWxRedBagRequest(this, this).execute();
    }
}
