/*
 * Checks a typed verification code against its operating_srl and reports through a Handler.
 * execute stores the code and serial, then starts a VerifyCodeCheckRequest that reports here.
 * Success needs both result_code "0" and is_sure "1" and sends 115. Otherwise 9999 carries either
 * a fixed local text or the server's err_msg, and network failures send a bare 9999.
 */
package com.gallabex.tech.module.login.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 验证码校验接口
 */
public class VerifyCodeCheckTask extends JsonResponseHandler{
	String verifyCode;
	String operatingSrl;
	
	private Handler handler;
	
	public VerifyCodeCheckTask(Handler h){
		this.handler = h;
	}

	@Override
	protected void onFailure(int statusCode, String error_msg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String result_code = BaseModel.getString("result_code", json);
		if ("0".equals(result_code)) {
			String is_sure = BaseModel.getString("is_sure", json);
			Message message = handler.obtainMessage();
			// A "0" result_code alone is not enough. Any is_sure other than "1" is treated as a
			// failed check and sends 9999 with a fixed local message instead of server text.
			if ("1".equals(is_sure)) {
				message.what = 115;
				message.obj = is_sure;
			}else {
				message.what = 9999;
				message.obj = "验证码校验失败";
			}
			handler.sendMessage(message);
		}else {
			String err_msg = BaseModel.getString("err_msg", json);
			Message message = handler.obtainMessage();
			message.what = 9999;
			message.obj = err_msg;
			handler.sendMessage(message);
		}
	}

	@Override
	public void execute(String... args) {
		// Expects args as (verify code, operating_srl).
		verifyCode = args[0];
		operatingSrl = args[1];
		VerifyCodeCheckRequest request = new VerifyCodeCheckRequest(this,this);
		request.execute();
	}

}
