/*
 * runRequest builds the URL from getBaseUrl and getPath, adding a query for GET, and opens a
 * transaction through the inherited connection. It lets onConnect see that transaction, sends the
 * POST body, then reads and checks the status before handing the entity to parseResponse. Both
 * outcomes end at the ResponseListener given to the constructor: onResponse with the entity, or
 * onError through reportError, each with the inherited args.
 */
package com.daldevia.mobile.sdk.request;

import android.text.TextUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import com.daldevia.mobile.sdk.http.HttpTransaction;
import com.daldevia.mobile.sdk.log.Logger;

/**
 * Subclasses supply the URL parts and parameters through the four abstract methods; getEncoding
 * and onConnect are optional hooks.
 */
public abstract class HttpRequest extends AsyncRequest {
	/**
	 * May be null; responses and errors are then dropped without notice.
	 */
	private ResponseListener listener;

	public HttpRequest(ResponseListener listener) {
		this.listener = listener;
		setShowErrors(true);
	}

	public abstract String getBaseUrl();

	/**
	 * Builds "?a=1&b=2" from name/value pairs, with values appended as given. A null or empty list
	 * gives "". The '&' test relies on '?' already being in the buffer, so the first pair gets no
	 * '&'.
	 */
	protected String buildQuery(List paramList) {
		StringBuffer buffer = new StringBuffer();
		if (paramList != null) {
			if (paramList.size() > 0)
				buffer.append('?');
			Iterator iterator = paramList.iterator();
			while (iterator.hasNext()) {
				if (buffer.length() > 1)
					buffer.append('&');
				NameValuePair pair = (NameValuePair) iterator.next();
				buffer.append(pair.getName()).append('=')
						.append(pair.getValue());
			}
		}
		return buffer.toString();
	}

	/**
	 * All failure paths of runRequest end here, so logging and the listener call stay in one
	 * place.
	 */
	protected void reportError(int statusCode, String message) {
		if (logErrors) {
			Logger.debug(this, "network error");
		}
		onError(statusCode, message);
	}
	/**
	 * 连接打开后调用，子类可覆盖
	 * @param transaction  
	 */
	public void onConnect(HttpTransaction transaction) {
	}

	/**
	 * The entity goes to the listener unread. If onResponse throws, runRequest's generic catch
	 * reports it through onError, so one request can reach both callbacks.
	 */
	@Override
	protected void parseResponse(HttpEntity entity) {
		if (listener != null)
			listener.onResponse(entity, args);
	}

	/**
	 * The flag reaches the listener only when it is a ResponseDispatcher. Other listeners are left
	 * unchanged.
	 */
	protected void onConfigure(boolean enabled) {
		if ((listener != null) && (listener instanceof ResponseDispatcher))
			((ResponseDispatcher) listener).setEnabled(enabled);
	}

	public abstract String getPath();

	@Override
	protected void onError(int statusCode, String message) {
		if (listener != null) {
			listener.onError(statusCode, message, args);
		}
	}

	/**
	 * Runs on an executor thread. Query params go into the URL only for GET. For POST, the JSON
	 * body is used if present, otherwise the param list. Every failure, including
	 * OutOfMemoryError, goes to reportError with the last status code, which is -1 if no response
	 * arrived. The transaction is reset in every case.
	 */
	@Override
	protected void runRequest(boolean usePost) {
		HttpTransaction transaction = null;
		// Either part may be null or empty and is then skipped; they are joined with no separator,
		// so the caller supplies any slash.
		String mBaseUrl = getBaseUrl();
		String mPath = getPath();
		int statusCode = -1;
		long startTime = System.currentTimeMillis(); /* 设置参数的时间 */
		try {
			StringBuffer urlBuffer = new StringBuffer();
			if (!TextUtils.isEmpty(mBaseUrl)) {
				urlBuffer.append(mBaseUrl);
			}
			if (!TextUtils.isEmpty(mPath)) {
				urlBuffer.append(mPath);
			}
			List mParams = getParams();
			// A GET with a null or empty list gets no '?'; POST params never go into the URL.
			if (!usePost && mParams != null && mParams.size() > 0) {
				urlBuffer.append(buildQuery(mParams));
			}
			Logger.debug(this,
					new StringBuilder().append("*****(")
							.append(usePost ? "Post" : "Get").append(") ")
							.append("URL : ")
							.append(urlBuffer.toString()).toString());
			// openConnection also writes the current timeout into the shared client's parameters.
			transaction = connection.openConnection(urlBuffer.toString(),
					usePost);
			// onConnect runs before the null check, so an override may receive null.
			onConnect(transaction);
			if (transaction == null)
				throw new IOException("conn is null;");
			if (usePost) {
				JSONObject jsonParams = getJsonParams();
				// POST needs params or a JSON body. This RuntimeException is caught below and
				// reported as "Exception".
				if (mParams == null && jsonParams == null) {
					throw new RuntimeException(
							"Request params may not be null in post method.");
				}
				// The JSON body wins when both JSON and params are given.
				if (jsonParams != null) {
					//设置Json参数
					transaction.setBody(jsonParams.toString());
				} else {
					String mEncoding = getEncoding();
					if (TextUtils.isEmpty(mEncoding))
						//设置表单
						transaction.setFormData(mParams);
					else{
						transaction.setFormData(mParams, mEncoding);
					}
				}
			}
			Logger.debug(
					this,
					new StringBuilder()
							.append("*****Request Param Time : ")
							.append(System.currentTimeMillis()
									- startTime).toString());
			long requestTime = System.currentTimeMillis(); /* 记录请求用时 */
			// The logged request time spans only this call.
			statusCode = transaction.getStatusCode(); /* 获取响应码 */
			Logger.debug(
					this,
					new StringBuilder().append("*****Request Time : ")
							.append(System.currentTimeMillis() - requestTime)
							.toString());
			long mParseTime = System.currentTimeMillis();
			Logger.error(this, "*****Response Code : " + statusCode);
			// A rejected code throws before parseResponse, and the catch below reports it with the
			// real code rather than -1.
			transaction.checkStatusCode(statusCode);

			parseResponse(transaction.getEntity()); /* 解析返回结果 */
			Logger.debug(this,
					"*****Parse Time : "
							+ (System.currentTimeMillis() - mParseTime)); /* 解析用时 */

		} catch (ConnectTimeoutException e) {
			// ConnectTimeoutException and SocketTimeoutException both extend IOException, so these
			// catches must stay above the IOException one or the compiler rejects them; both
			// report the same fixed message.
			reportError(statusCode, "SocketTimeoutException");
			Logger.warn("SocketTimeoutException", e);
		} catch (SocketTimeoutException e) {
			reportError(statusCode, "SocketTimeoutException");
			Logger.warn("SocketTimeoutException", e);
		} catch (IOException e) {
			// Other IOExceptions, such as the one for a null transaction or a rejected status
			// code, pass their toString as the message.
			reportError(statusCode, e.toString());
			Logger.warn("IOException", e);
		} catch (Exception e) {
			// RuntimeExceptions land here, among them the missing POST params and anything thrown
			// by the listener's onResponse.
			reportError(statusCode, "Exception");
			Logger.warn("Exception", e);
		} catch (OutOfMemoryError e) {
			// Other Errors are not caught. They propagate after the finally resets the
			// transaction, with no listener call and no final timing log.
			reportError(statusCode, "Exception");
			Logger.warn("OutOfMemoryError", e);
		} finally {
			// A failing reset sends a second onError after any earlier one.
			if (transaction != null) {
				try {
					//http 连接断开
					transaction.reset();
				} catch (IOException e) {
					reportError(statusCode, "close IOException");
					Logger.warn("IOException", e);
				}
			}
		}
		// Reached after failures as well, since every caught case falls through to here.
		Logger.debug(this,
				"*****Time Slide : "
						+ (System.currentTimeMillis() - startTime));
	}

	/**
	 * Used as the GET query and the POST form; each element must be a NameValuePair, because
	 * buildQuery casts it.
	 */
	public abstract List getParams();

	/**
	 * Read only for POST.
	 */
	public abstract JSONObject getJsonParams();

	/**
	 * Returns empty by default. With no encoding, POST params go as form data in the library's
	 * default charset.
	 */
	public String getEncoding() {
		return "";
	}
}
