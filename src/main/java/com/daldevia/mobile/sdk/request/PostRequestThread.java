/*
 * Runnable wrapper queued by startPost; its run calls runRequest(true) for the POST path.
 */
package com.daldevia.mobile.sdk.request;

/**
 * 请求线程
 * 
 */
class PostRequestThread extends Thread {
	final AsyncRequest request;

	PostRequestThread(AsyncRequest request) {
		this.request = request;
	}

	/**
	 * 这里执行post请求
	 */
	@Override
	public void run() {
		request.runRequest(true);
	}
}
