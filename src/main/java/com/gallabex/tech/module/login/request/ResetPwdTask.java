/*
 * Sends the reset-password request and reports through a Handler. execute stores the new password,
 * code, serial and mobile, then starts a ResetPwdRequest that reads them. A result_code of "0"
 * sends 116. Any other code sends 9999 with err_msg, and a network failure sends a bare 9999.
 */
package com.gallabex.tech.module.login.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 技师重置密码接口
 */
public class ResetPwdTask extends JsonResponseHandler {
	String newPasswd;
	String verifyCode;
	String operatingSrl;
	String mobile;

	private Handler handler;

	public ResetPwdTask(Handler h) {
		this.handler = h;
	}

	@Override
	protected void onFailure(int statusCode, String error_msg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String result_code = BaseModel.getString("result_code", json);
		if ("0".equals(result_code)) {// 重置成功
			handler.sendEmptyMessage(116);
		} else {
			String err_msg = BaseModel.getString("err_msg", json);
			Message message = handler.obtainMessage();
			message.what = 9999;
			message.obj = err_msg;
			handler.sendMessage(message);
		}
	}

	@Override
	public void execute(String... args) {
		// Argument order is (new password, verify code, operating_srl, mobile), matching
		// ResetPwd2Actvity's call; fewer than four throws.
		newPasswd = args[0];
		verifyCode = args[1];
		operatingSrl = args[2];
		mobile = args[3];
		ResetPwdRequest request = new ResetPwdRequest(this, this);
		request.execute();
	}
}
