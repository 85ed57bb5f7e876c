/*
 * Loads the shop's tech list and reports the result through an Android Handler. execute builds a
 * GetShopTechListRequest with this object as both task and listener, so the reply lands in onJson
 * or onFailure. Success posts message 214 with the parsed TechProfile list; a failure posts 1999
 * or 9999.
 */
package com.gallabex.tech.module.calendar.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.common.TechProfile;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class GetShopTechListTask extends JsonResponseHandler {

	private Handler handler;

	public GetShopTechListTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int code, String error, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {

		String code = BaseModel.getString("result_code", json);
		// Comparing from the literal sends a missing or null code into the error branch without
		// throwing.
		if ("0".equals(code)) {

			Message msg = handler.obtainMessage();
			msg.what = 214;
			msg.obj = TechProfile.parseList("get_shop_tech_list", json);
			handler.sendMessage(msg);

		} else {

			String error_msg = BaseModel.getString("err_msg", json);
			Message msg = handler.obtainMessage();
			// Only exactly "1999" keeps its own code; every other non-zero code becomes 9999, and
			// both carry err_msg.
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

		GetShopTechListRequest request = new GetShopTechListRequest(this, this);
		request.execute();
	}

}
