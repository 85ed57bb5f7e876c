/*
 * Base for response loggers: log does nothing unless overridden, and logEntity must be supplied.
 */
package com.daldevia.mobile.sdk.http.log;

import org.apache.http.HttpEntity;

public abstract class ResponseLogger {
	public void log(int statusCode, String responseBody, Object... objects) {

	}

	public abstract void logEntity(HttpEntity entity, Object... objects);
}
