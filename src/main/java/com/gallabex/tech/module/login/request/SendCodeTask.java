/*
 * Requests a verification code and hands the server's operating_srl back to the screen. The
 * optional business type must be set before execute. execute stores the mobile and starts a
 * SendCodeRequest that reports here. On result_code "0", message 112 carries operating_srl as obj.
 * Otherwise 9999 carries err_msg, and network failures send a bare 9999.
 */
package com.gallabex.tech.module.login.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 获取验证码接口
 */
public class SendCodeTask extends JsonResponseHandler {
	String mobile;
	String businessType;

	private Handler handler;

	public SendCodeTask(Handler h) {
		this.handler = h;
	}

	@Override
	protected void onFailure(int statusCode, String error_msg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	/**
	 * Must be called before execute, because SendCodeRequest reads businessType while building its
	 * parameters; ResetPwd1Actvity passes "resetpwd".
	 */
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String result_code = BaseModel.getString("result_code", json);
		if ("0".equals(result_code)) {
			String operating_srl = BaseModel.getString("operating_srl", json);
			Message message = handler.obtainMessage();
			message.what = 112;
			message.obj = operating_srl;
			handler.sendMessage(message);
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
		// Only args[0] is used; businessType is never set here.
		mobile = args[0];
		SendCodeRequest request = new SendCodeRequest(this, this);
		request.execute();
	}
}
