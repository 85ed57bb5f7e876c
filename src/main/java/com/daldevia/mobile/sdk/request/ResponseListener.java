/*
 * Callbacks for a request's outcome: an entity on success, or a code and message.
 */
package com.daldevia.mobile.sdk.request;

import org.apache.http.HttpEntity;

public interface ResponseListener
{
	void onResponse(HttpEntity entity, Object... args);

	void onError(int statusCode, String message, Object... args);
	
	
}
