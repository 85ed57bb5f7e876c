/*
 * Loads one page of a user's orders and posts the parsed orders to a Handler. The caller passes a
 * PageState to setPageIndex, then calls execute with the user id. execute stores the id and starts
 * a UserOrderListRequest with this object as listener, and the reply becomes one Message.
 */
package com.gallabex.tech.module.customer.task;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.PageState;
import com.gallabex.tech.model.order.OrderDetail;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 获取用户订单列表
 */
public class UserOrderListTask extends JsonResponseHandler {

	private Handler handler;

	String userId;
	String pageIndex;

	public UserOrderListTask(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onFailure(int statusCode, String errorMsg, Object... args) {
		handler.sendEmptyMessage(9999);
	}

	public void setPageIndex(PageState pageState) {
		// Converts the numeric page index to text for the request, so a pageIndex of 3 is sent as
		// "3". Later pages need another call with the updated PageState, because this copies the
		// value rather than keeping the object.
		this.pageIndex = pageState.pageIndex + "";
	}

	@Override
	protected void onJson(JSONObject json, Object... args) {
		String resultCode = BaseModel.getString("result_code", json);

		if ("0".equals(resultCode)) {
			Message message = handler.obtainMessage();
			message.what = 310;
			// The orders come from the user_order_info array and are posted under what 310.
			message.obj = OrderDetail.parseList("user_order_info", json);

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
		userId = args[0];

		new UserOrderListRequest(this, this).execute();
	}
}
