/*
 * Before each transaction it makes sure the ClientManager has a pooled client, recreating one when
 * the field is null. It then writes the current timeout into that client's parameters. Those
 * parameters belong to the shared client, so the most recently set timeout applies to every
 * request made on it.
 */
package com.daldevia.mobile.sdk.http;

import java.io.IOException;

import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Opens the transactions of the requests on the shared client of its ClientManager.
 */
public class ConnectionProvider {
	private final ClientManager clientManager;

	/**
	 * Stays 0 until setTimeout is called, and HttpClient treats a 0 timeout as no limit.
	 */
	private int timeoutMillis;

	public ConnectionProvider(ClientManager clientManager) {
		this.clientManager = clientManager;
	}

	/**
	 * Requests pass their timeout in milliseconds here, used as both the connect and the read timeout.
	 */
	public void setTimeout(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public HttpTransaction openConnection(String url, boolean post) throws IOException {
		if (clientManager.pooledClient == null) {
			clientManager.resetManager();
		}
		HttpParams params = clientManager.pooledClient.getClient().getParams();
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);
		return new HttpConnection(clientManager, url, post);
	}
}
