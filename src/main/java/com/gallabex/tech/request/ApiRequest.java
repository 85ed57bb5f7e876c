package com.gallabex.tech.request;

import com.daldevia.mobile.sdk.request.HttpRequest2;
import com.daldevia.mobile.sdk.request.ResponseListener;

import org.json.JSONObject;

/**
 * 服务器交互类
 */
public abstract class ApiRequest extends HttpRequest2 {

	/**
	 * Every request built on this class declares UTF-8 unless a subclass overrides it.
	 */
	public ApiRequest(ResponseListener listener) {
		super(listener);
	}

	@Override
	public String getEncoding() {
		return "utf-8";
	}

	@Override
	public JSONObject getJsonParams() {
		// Returns null here; a subclass needing a JSON body must override this.
		return null;
	}
}
