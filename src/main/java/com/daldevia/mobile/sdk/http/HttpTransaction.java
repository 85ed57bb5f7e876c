/*
 * HttpRequest.runRequest uses it in this order: setBody or setFormData for POST, then
 * getStatusCode, checkStatusCode and getEntity, and reset in every case, even after a failure.
 */
package com.daldevia.mobile.sdk.http;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;

/**
 * One http exchange, as HttpRequest drives it.
 */
public interface HttpTransaction {
	void reset() throws IOException;

	/** Checks the status code: returns for 200 and 5015, throws otherwise. */
	void checkStatusCode(int statusCode) throws IOException;

	void setBody(String content) throws IOException;

	void setFormData(List formparams) throws IOException;

	void setFormData(List formparams, String encoding) throws IOException;

	int getStatusCode() throws IOException;

	HttpEntity getEntity() throws IOException;
}
