/*
 * Runnable wrapper that runs the request's GET path via runRequest(false).
 */
package com.daldevia.mobile.sdk.request;

class GetRequestThread extends Thread {
	final AsyncRequest request;

	GetRequestThread(AsyncRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.runRequest(false);
	}
}
