/*
 * Builds a DefaultHttpClient on a PoolingClientConnectionManager registered for http on port 80
 * and https on 443. It reads the http.proxyHost and http.proxyPort system properties once to set a
 * default proxy. Callers reach the live client through getClient, so parameter changes made there,
 * such as ConnectionProvider's timeouts, affect every request on it. execute delegates to that
 * client, and close shuts its pool down.
 */
package com.daldevia.mobile.sdk.http;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/**
 * A thread-safe DefaultHttpClient on a connection pool, with http and https schemes and the
 * system's proxy when one is set.
 */
public class PooledHttpClient {
	private final DefaultHttpClient client;

	private final HttpHost proxy;

	public PooledHttpClient() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		PoolingClientConnectionManager manager = new PoolingClientConnectionManager(registry);
		// Twenty connections in all and ten per route, so further requests to one host wait once
		// ten are in use.
		manager.setMaxTotal(20);
		manager.setDefaultMaxPerRoute(10);
		client = new DefaultHttpClient(manager);
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			// The port defaults to 80 when unset; a non-numeric value makes parseInt throw
			// NumberFormatException out of the constructor.
			proxy = new HttpHost(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		} else {
			proxy = null;
		}
	}

	public static void addAcceptEncoding(HttpUriRequest request) {
		// Only adds the request header.
		request.addHeader("Accept-Encoding", "gzip");
	}

	public ClientConnectionManager getConnectionManager() {
		return client.getConnectionManager();
	}

	public boolean isProxyEnabled() {
		return proxy != null;
	}

	public AbstractHttpClient getClient() {
		return client;
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	public HttpResponse execute(HttpHost target, HttpUriRequest request) throws IOException {
		return client.execute(target, request);
	}

	public void close() {
		client.getConnectionManager().shutdown();
	}
}
