/*
 * Asks for the number of a user's unused redbags and forwards it to a Handler. execute stores the
 * user id and starts an UnusedRedbagNumRequest with this object as listener. The reply becomes one
 * Message whose what tells success, 1999 or a general error apart.
 */
package com.gallabex.tech.module.customer.task;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 获取历史未使用红包数量
 */
public class UnusedRedbagNumTask extends JsonResponseHandler {

	private Handler handler;

	String userId;

	public UnusedRedbagNumTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int statusCode, String errorMsg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String resultCode = BaseModel.getString("result_code", json);

		if ("0".equals(resultCode)) {
			// The count stays the String read from red_enveloper_num and is posted as obj under
			// what 303 without parsing. The receiver therefore converts it itself if it needs a
			// number.
			String num = BaseModel.getString("red_enveloper_num", json);

			Message message = handler.obtainMessage();
			message.what = 303;
			message.obj = num;
			handler.sendMessage(message);
		} else {
			String errMsg = BaseModel.getString("err_msg", json);

			Message message = handler.obtainMessage();
			if ("1999".equals(resultCode)) {
				message.what = 1999;
			} else {
				message.what = 9999;
			}

			message.obj = errMsg;

			handler.sendMessage(message);
		}
	}

	@Override
	public void execute(String... args) {
		userId = args[0];

		new UnusedRedbagNumRequest(this, this).execute();
	}
}
