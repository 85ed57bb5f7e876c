/*
 * Requests income statistics and posts the parsed result to the caller's Handler. The optional
 * level is stored before execute, which ignores its arguments and sends a StatisticsRequest that
 * reads it. A success posts 110 with one object parsed from "statistics_info". A server error
 * posts 1999 or 9999 with err_msg, and a failed request posts an empty 9999.
 */
package com.gallabex.tech.module.my.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.work.IncomeStats;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class StatisticsTask extends JsonResponseHandler {
    /**
     * Public, so it can be set directly as well as through setLevel. It stays set across
     * executions until changed.
     */
    public String level;
    private Handler handler;

    public StatisticsTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 9999 with no obj, the same what value a server error uses, where the server error
     * carries a message.
     */
    @Override
    protected void onFailure(int statusCode, String message, Object... params) {
        handler.sendEmptyMessage(9999);
    }

    /**
     * Call this before execute. A null or empty level makes the request fall back to the
     * logged-in user's own level.
     */
    public void setLevel(String level){
        this.level=level;
    }

    @Override
    protected void onJson(JSONObject json, Object... params) {
        String resultCode = BaseModel.getString("result_code", json);

        // A missing result_code fails this check and the "1999" check, ending as 9999.
        if ("0".equals(resultCode)) {
            Message msg = handler.obtainMessage();
            msg.what = 110;
            msg.obj = IncomeStats.parseObject("statistics_info",json);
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
     * Arguments are ignored, and the level comes only from the field.
     */
    @Override
    public void execute(String... msgs) {
        StatisticsRequest request = new StatisticsRequest(this, this);
        request.execute();
    }
}
