/*
 * Base for requests that run off the calling thread: startPost and startGet check for an active
 * network, then wrap the request in a thread object whose run calls runRequest with true for POST
 * or false for GET, and queue it on the SdkManager executor. Subclasses supply runRequest,
 * parseResponse and onError, and may react to configure through onConfigure.
 */
package com.daldevia.mobile.sdk.request;

import org.apache.http.HttpEntity;

import com.daldevia.mobile.sdk.SdkManager;
import com.daldevia.mobile.sdk.util.StreamUtils;
import com.daldevia.mobile.sdk.http.ConnectionProvider;
import com.daldevia.mobile.sdk.log.Logger;

/**
 * Base request. The start methods queue runRequest on the SdkManager executor after a network check.
 */
public abstract class AsyncRequest {
	protected Object[] args;
	private boolean showErrors = false;
	protected boolean logErrors = true;
	// 连接提供者
	protected ConnectionProvider connection;

	public AsyncRequest() {
		// The timeout is applied during base construction, so a getTimeout override runs before
		// subclass fields are set and should not depend on them.
		this.connection = SdkManager.getInstance().getConnectionProvider();
		this.connection.setTimeout(getTimeout());
	}

	protected abstract void parseResponse(HttpEntity entity);

	protected void onConfigure(boolean enabled) {
	}

	protected abstract void onError(int statusCode, String message);

	protected abstract void runRequest(boolean usePost);

	protected void setShowErrors(boolean showErrors) {
		this.showErrors = showErrors;
	}

	protected void setLogErrors(boolean logErrors) {
		this.logErrors = logErrors;
	}

	protected void configure(boolean enabled) {
		setShowErrors(enabled);
		setLogErrors(enabled);
		onConfigure(enabled);
	}

	protected int getTimeout() {
		return 30000;
	}

	/**
	 * With no active network, onError runs synchronously with code 0 and null is returned, so
	 * callers must null-check. Otherwise the returned thread is one the executor runs through run,
	 * not one started with start.
	 */
	public Thread startPost() {
		Thread postRequestThread = null;
		if (!isNetworkAvailable()) {
			if (showErrors) {
				SdkManager.getInstance().showToast("与服务器断开连接，请检查网络设置");
			}
			// 网络连接不上，onError
			onError(0, "网络连接失败，请检查网络");
		} else {
			postRequestThread = new PostRequestThread(this);
			SdkManager
					.getInstance()
					.getExecutor()
					.execute(postRequestThread);
		}
		return postRequestThread;
	}

	public Thread startGet() {
		Thread getRequestThread = null;
		if (!isNetworkAvailable()) {
			if (showErrors) {
				SdkManager.getInstance().showToast("与服务器断开连接，请检查网络设置");
			}
			// 网络连接不上，onError
			onError(0, "网络连接失败，请检查网络");
		} else {
			getRequestThread = new GetRequestThread(this);
			SdkManager.getInstance().getExecutor()
					.execute(getRequestThread);
		}
		return getRequestThread;
	}

	protected boolean isNetworkAvailable() {
		// Any non-null active network info counts as available; reaching the server itself is not
		// tested.
		boolean active = StreamUtils.getActiveNetworkInfo(SdkManager.getInstance().context) != null;
		Logger.debug(this, "network state：the network is " + (!active ? "not " : "") + "active");

		return active;
	}
}
