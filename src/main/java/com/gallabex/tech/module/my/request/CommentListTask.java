/*
 * Fetches one page of comments and posts the parsed result to the caller's Handler. execute stores
 * the page index and the integral filter in package-private fields, then sends a
 * CommentListRequest that reads them. A success posts 110 with the list parsed from
 * "user_order_comment". A server error posts 1999 or 9999 with err_msg, and a failed request posts
 * an empty 112.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.work.CommentItem;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class CommentListTask extends JsonResponseHandler {
    private Handler handler;

    /**
     * Both strings are sent as given, and only execute sets them.
     */
    String pageIndex;
    String serviceIntegral;

    public CommentListTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * Unlike a server error, a failed request arrives here as 112 with no obj.
     */
    @Override
    protected void onFailure(int statusCode, String message, Object... params) {
        handler.sendEmptyMessage(112);
    }

    @Override
    protected void onJson(JSONObject json, Object... params) {
        String resultCode = BaseModel.getString("result_code", json);

        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 110;
            msg.obj = CommentItem.parseList("user_order_comment", json);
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
        // msgs must hold at least two strings, the index first and then the filter; with fewer,
        // this throws ArrayIndexOutOfBoundsException.
        pageIndex = msgs[0];
        serviceIntegral = msgs[1];
        CommentListRequest request = new CommentListRequest(this, this);
        request.execute();
    }
}
