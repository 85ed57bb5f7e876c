/*
 * Confirms an order and reports the outcome through an Android Handler. Call setOrderParams, then
 * execute; execute creates a ConfirmOrderRequest that reads orderId, flag and userId from this
 * object and sends the reply back here. A result_code of "0" posts an empty 224, "1999" posts 1999
 * with err_msg, and any other code posts 9999 with err_msg. A transport failure posts an empty
 * 9999.
 */
package com.gallabex.tech.module.calendar.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class OrderOperator extends JsonResponseHandler {

	private Handler handler;
	/**
	 * Package-private so ConfirmOrderRequest can read them; they stay null until setOrderParams
	 * runs.
	 */
	String orderId;
	String flag;
	String userId;

	public OrderOperator(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int code, String error, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	/**
	 * Call this before execute, because ConfirmOrderRequest reads these three fields when it
	 * builds its parameters.
	 */
	public void setOrderParams(String orderId, String flag,String userId) {
		this.orderId=orderId;
		this.flag=flag;
		this.userId=userId;
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {

		String code = BaseModel.getString("result_code", json);
		if ("0".equals(code)) {

			Message msg = handler.obtainMessage();
			msg.what = 224;
			handler.sendMessage(msg);

		} else {

			String error_msg = BaseModel.getString("err_msg", json);
			Message msg = handler.obtainMessage();
			if ("1999".equals(code)) {

				msg.what = 1999;
			} else {
				msg.what = 9999;
			}
			msg.obj = error_msg;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void execute(String... messages) {

		ConfirmOrderRequest request = new ConfirmOrderRequest(this, this);
		request.execute();
	}

}
