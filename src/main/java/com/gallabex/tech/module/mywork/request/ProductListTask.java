/*
 * Fetches one page of products. execute takes the service project id and the page index, in that
 * order, stores them for ProductListRequest and sends the request with this task as listener. On
 * result_code "0", the tech_service_product_info list is parsed by ProductInfoParser and sent as
 * message 309. "1999" or any other code sends 1999 or 9999 carrying err_msg, and a transport
 * failure sends an empty 9999.
 */
package com.gallabex.tech.module.mywork.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.model.bean.ProductInfoParser;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import org.json.JSONObject;

public class ProductListTask extends JsonResponseHandler {

	private Handler handler;
	String serviceProjectId;
	String pageIndex;

	public ProductListTask(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	protected void onFailure(int statusCode, String response, Object... tag) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	public void execute(String... params) {
		// Both values must be present, because fewer than two arguments throws
		// ArrayIndexOutOfBoundsException.
		serviceProjectId = params[0];
		pageIndex = params[1];
		ProductListRequest request = new ProductListRequest(this, this);
		request.execute();
	}

	@Override
	protected void onJson(JSONObject jsonObject, Object... tag) {
		String resultCode = BaseModel.getString("result_code", jsonObject);
		if ("0".equals(resultCode)) {
			Message msg = handler.obtainMessage();
			msg.what = 309;
			msg.obj = ProductInfoParser.parseList("tech_service_product_info", jsonObject);
			handler.sendMessage(msg);
		} else {
			String errMsg = BaseModel.getString("err_msg", jsonObject);
			Message msg = handler.obtainMessage();
			if ("1999".equals(resultCode)) {
				msg.what = 1999;
			} else {
				msg.what = 9999;
			}
			msg.obj = errMsg;
			handler.sendMessage(msg);
		}
	}

}
