/*
 * Uploads a new work and turns the reply into handler messages. setProductData stores the
 * description and images, and execute hands this object to an AddTechWorksRequest as both its data
 * source and its response listener. A result_code of "0" sends 307, "1999" sends 1999 with
 * err_msg, and any other code sends 9999 with err_msg. A transport failure sends an empty 9999.
 */
package com.gallabex.tech.module.mywork.request;

import android.os.Handler;
import android.os.Message;

import com.gallabex.tech.model.BaseModel;
import com.gallabex.tech.util.Base64Util;
import com.daldevia.mobile.sdk.http.handler.JsonResponseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class AddTechWorksTask extends JsonResponseHandler {

	private Handler handler;
	String productDesc;
	List images;

	public AddTechWorksTask(Handler handler) {
		super();
		this.handler = handler;
	}

	/**
	 * Allocates a buffer sized from the file length, fills it with one read call and returns
	 * Base64Util's encoding of it. A missing file raises IOException from the stream constructor,
	 * and that exception reaches the caller.
	 */
	public static String encodeFileToBase64(String path) throws IOException {
		File file = new File(path);
		FileInputStream in = new FileInputStream(file);
		byte[] bytes = new byte[(int) file.length()];
		in.read(bytes);
		in.close();
		return Base64Util.encode(bytes);
	}

	@Override
	protected void onFailure(int statusCode, String response, Object... tag) {
		handler.sendEmptyMessage(9999);
	}

	@Override
	public void execute(String... params) {
		// The params are ignored, because the request reads productDesc and images directly from
		// this task.
		AddTechWorksRequest request = new AddTechWorksRequest(this, this);
		request.execute();
	}

	public void setProductData(String productDesc, List images) {
		this.productDesc = productDesc;
		this.images = images;
	}

	@Override
	protected void onJson(JSONObject jsonObject, Object... tag) {
		String resultCode = BaseModel.getString("result_code", jsonObject);
		if ("0".equals(resultCode)) {
			Message msg = handler.obtainMessage();
			msg.what = 307;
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
