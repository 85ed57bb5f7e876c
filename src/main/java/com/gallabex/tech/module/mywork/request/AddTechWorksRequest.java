/*
 * Builds the JSON body for uploading a work. The body holds the description, the cached user's
 * tech id and token, and every picture with a local path, read from disk and Base64-encoded. All
 * inputs are read from the AddTechWorksTask passed in, so setProductData must have run on that
 * task before the request is sent.
 */
package com.gallabex.tech.module.mywork.request;

import android.text.TextUtils;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.model.work.PicItem;
import com.gallabex.tech.net.ApiRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AddTechWorksRequest extends ApiRequest {
	final AddTechWorksTask task;
	

	public AddTechWorksRequest(AddTechWorksTask task, ResponseListener listener) {
		super(listener);
		this.task = task;
	}

	@Override
	public String getBaseUrl() {
		return "https://api.example/tech-web/tech/";
	}

	@Override
	public String getPath() {
		return "add_techWorks.htm";
	}

	@Override
	public List<NameValuePair> getParams() {
		// Returns no form parameters, because everything travels in the JSON body.
		return new ArrayList<NameValuePair>();
	}

	@Override
	public JSONObject getJsonParams() {
		JSONObject body = new JSONObject();
		try {
			body.put("version_id", "1.3");
			body.put("product_desc", task.productDesc);
			body.put("tech_id", BaseApplication.getInstance().userInfo.techId);
			body.put("token", BaseApplication.getInstance().userInfo.token);
			int index = 0;
			StringBuffer buff = new StringBuffer();
			// Items with an empty path are skipped, for example a placeholder or an item that
			// holds only an imageUrl.
			for (PicItem image : (List<PicItem>) task.images) {
				if (!TextUtils.isEmpty(image.path)) {
					try {
						// index counts the images already encoded, so a comma goes only between
						// entries. Three paths give "a,b,c", and no paths give an empty string.
						if (index!=0) {
							buff.append(",");
						}
						buff.append(AddTechWorksTask.encodeFileToBase64(image.path));
						index ++;
					} catch (IOException e) {
						// 图片读取失败：不发送，按请求失败处理
						throw new IllegalStateException(e);
					}
				}
			}
			body.put("image_base", buff.toString());
		} catch (JSONException e) {
			// A JSON error is only printed, and the body built up to that point is still returned.
			e.printStackTrace();
		}
		return body;
	}

}
