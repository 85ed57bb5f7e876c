/*
 * execute stores the money and order id, then sends an UpdateOrderMoneyRequest built with this
 * object in both arguments. The JSON reply becomes a Handler message: result_code 0 gives what
 * 214, 1999 gives what 1999 and any other value 9999. The two error cases carry err_msg in obj.
 */
package com.gallabex.tech.module.calendar.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class UpdateOrderMoneyTask extends JsonResponseHandler {

	private Handler handler;
	/**
	 * Set only by execute from its arguments, and read by UpdateOrderMoneyRequest.getParams.
	 */
	String serviceMoney;
	String orderId;

	public UpdateOrderMoneyTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int code, String error, Object... args) {
		// A failure sends an empty 9999, so obj is null here, unlike the 9999 built from an error
		// reply.
		handler.sendEmptyMessage(9999);
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {

		String code = BaseModel.getString("result_code", json);
		if ("0".equals(code)) {

			Message msg = handler.obtainMessage();
			// Success uses what 214, the same code GetShopTechListTask uses, but here obj is null.
			msg.what = 214;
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

	/**
	 * Expects messages[0] as the service money and messages[1] as the order id. Fewer than two
	 * arguments throws ArrayIndexOutOfBoundsException before any request is sent.
	 */
	@Override
	public void execute(String... messages) {
    	serviceMoney=messages[0];
    	orderId=messages[1];
		UpdateOrderMoneyRequest request = new UpdateOrderMoneyRequest(this, this);
		request.execute();
	}

}
