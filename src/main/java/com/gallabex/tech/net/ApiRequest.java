package com.gallabex.tech.net;

import com.daldevia.mobile.sdk.request.HttpRequest;
import com.daldevia.mobile.sdk.request.ResponseListener;

import org.json.JSONObject;

/**
 * 服务器交互类
 */
public abstract class ApiRequest extends HttpRequest {

	/** false for requests that need no login token. */
	protected boolean authRequired = true;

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

	/**
	 * The JSON body of the request; null here, a subclass needing a JSON body overrides this.
	 */
	@Override
	public JSONObject getJsonParams() {
		return null;
	}

	public void setAuthRequired(boolean authRequired) {
		this.authRequired = authRequired;
	}

	/**
	 * Sends the request as a POST on the SDK's executor.
	 */
	public void execute() {
		startPost();
	}
}
