/*
 * Updates a customer's details on the server and reports to a Handler. The caller first hands over
 * a RedbagUser with setUserInfo and then calls execute, which starts an
 * UpdateConsumerSourceRequest with this object as listener. Success posts what 318 with no
 * payload, and errors post err_msg.
 */
package com.gallabex.tech.module.customer.task;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.order.RedbagUser;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 更新用户信息
 */
public class UpdateConsumerSourceTask extends JsonResponseHandler {

	private Handler handler;

	/**
	 * Holds the customer whose fields the request sends. The request reads this object by
	 * reference when it builds its parameters.
	 */
	RedbagUser userInfo;

	public UpdateConsumerSourceTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int statusCode, String errorMsg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	public void setUserInfo(RedbagUser userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String resultCode = BaseModel.getString("result_code", json);

		if ("0".equals(resultCode)) {
			Message message = handler.obtainMessage();
			message.what = 318;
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
		// The arguments are ignored, and all data comes from the RedbagUser set earlier through
		// setUserInfo.
		new UpdateConsumerSourceRequest(this, this).execute();
	}
}
