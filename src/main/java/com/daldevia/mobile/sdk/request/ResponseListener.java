package com.daldevia.mobile.sdk.request;

import org.apache.http.HttpEntity;

/**
 * Callbacks for a request's outcome. The varargs carry the request's args.
 */
public abstract interface ResponseListener
{
	public abstract void onResponse(HttpEntity paramHttpEntity, Object... paramVarArgs);

	public abstract void onError(int paramInt, String paramString, Object... paramVarArgs);
	
	
}
