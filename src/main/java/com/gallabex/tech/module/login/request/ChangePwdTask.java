/*
 * Sends the change-password request and turns its outcome into Handler messages. execute stores
 * the old and new passwords, then starts a ChangePwdRequest that reads them back and reports to
 * this object. A result_code of "0" sends 116. Any other code sends 9999 carrying the server's
 * err_msg, and a transport failure sends a bare 9999.
 */
package com.gallabex.tech.module.login.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 技师通过旧密码修改密码接口
 */
public class ChangePwdTask extends JsonResponseHandler {
	String oldPasswd;
	String newPasswd;

	private Handler handler;

	public ChangePwdTask(Handler h) {
		this.handler = h;
	}

	@Override
	protected void onFailure(int statusCode, String error_msg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String result_code = BaseModel.getString("result_code", json);
		if ("0".equals(result_code)) {// 修改成功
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
		// args must be (old password, new password), and fewer than two throws. The fields are set
		// before the request is created because its getParams reads them.
		oldPasswd = args[0];
		newPasswd = args[1];
		// This object is passed twice: as the task that supplies parameters and as the listener
		// whose onJson and onFailure receive the response.
		ChangePwdRequest request = new ChangePwdRequest(this, this);
		request.execute();
	}
}
