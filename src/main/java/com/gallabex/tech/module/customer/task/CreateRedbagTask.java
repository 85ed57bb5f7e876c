/*
 * Creates a redbag template and reports the outcome to the caller's Handler as one Message.
 * execute stores five positional arguments in package fields. It then starts a CreateRedbagRequest
 * that reads those fields and also uses this object as its response listener.
 */
package com.gallabex.tech.module.customer.task;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 创建优惠券模板
 */
public class CreateRedbagTask extends JsonResponseHandler {

	private Handler handler;

	String serviceProjectId;
	String serviceProjectName;
	String beginTime;
	String endTime;
	String faceValue;

	public CreateRedbagTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int statusCode, String errorMsg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String resultCode = BaseModel.getString("result_code", json);

		// Result code "0" is the only success path, and it sends the new template id as obj under
		// what 305. Code 1999 gets its own what so the receiver can tell it apart from every other
		// error, all of which map to 9999.
		if ("0".equals(resultCode)) {
			String redbagTplId = BaseModel.getString("redbag_tpl_id", json);

			Message message = handler.obtainMessage();
			message.what = 305;
			message.obj = redbagTplId;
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
		// All five arguments are required, in order: project id, project name, begin time, end
		// time and face value. Passing fewer throws ArrayIndexOutOfBoundsException.
		serviceProjectId = args[0];
		serviceProjectName = args[1];
		beginTime = args[2];
		endTime = args[3];
		faceValue = args[4];

		new CreateRedbagRequest(this, this).execute();
	}
}
