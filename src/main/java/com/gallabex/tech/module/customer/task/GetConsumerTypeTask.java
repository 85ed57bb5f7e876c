/*
 * Fetches the list of consumer type codes and forwards the outcome to a Handler. execute ignores
 * its arguments and starts a GetConsumerTypeRequest with this object as listener. Either onJson or
 * onFailure then posts exactly one Message, and on transport failure it carries no obj.
 */
package com.gallabex.tech.module.customer.task;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.module.customer.type.ConsumerType;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 获取消费者类型列表
 */
public class GetConsumerTypeTask extends JsonResponseHandler {

	private Handler handler;

	public GetConsumerTypeTask(Handler handler) {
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
			Message message = handler.obtainMessage();
			message.what = 306;
			// The list is parsed from the tech_date_type array. It is null rather than empty when
			// that array is missing or has no entries, so the receiver must check for null before
			// using it.
			message.obj = ConsumerType.parseList("tech_date_type", json);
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
		new GetConsumerTypeRequest(this, this).execute();
	}
}
