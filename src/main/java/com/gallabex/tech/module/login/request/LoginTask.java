/*
 * Runs the login request and reports back through a Handler. execute stores the mobile and
 * password, then builds a LoginRequest that reads them and delivers the response here. On
 * result_code "0", the tech_info object becomes the application's userInfo and is persisted, then
 * 110 is sent. Otherwise 9999 carries err_msg, and network failures send 9999 with no text.
 */
package com.gallabex.tech.module.login.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.profile.ShopDetail;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 技师登录接口
 */
public class LoginTask extends JsonResponseHandler {
	String mobile;
	String passwd;

	private Handler handler;

	public LoginTask(Handler h) {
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
			// userInfo is replaced with whatever parsing returns; it is saved only when non-null,
			// and 110 follows in either case.
			BaseApplication.getInstance().userInfo = ShopDetail.parseObject("tech_info", json);
			if (BaseApplication.getInstance().userInfo != null)
				BaseApplication.getInstance().saveUserInfo();
			Message message = handler.obtainMessage();
			message.what = 110;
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
		// Expects args as (mobile, password).
		mobile = args[0];
		passwd = args[1];
		LoginRequest request = new LoginRequest(this, this);
		request.execute();
	}
}
