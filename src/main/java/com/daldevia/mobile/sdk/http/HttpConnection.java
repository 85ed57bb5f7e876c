/*
 * Wraps one GET or POST sent through the shared pooled Apache HttpClient, executing it lazily and
 * caching the response. The constructor builds the request and raises the shared open-connection
 * count under ClientManager.lock, and reset consumes the body and lowers the count once. Body
 * setters only store an entity, so they must run before getStatusCode or getEntity, whose first
 * call triggers executeRequest. executeRequest sets the http port, merges and saves cookies
 * through ClientManager, sends the request and retries three failure kinds; checkStatusCode then
 * rejects every code but 200 and 5015.
 */
package com.daldevia.mobile.sdk.http;

import android.util.Log;

import com.daldevia.mobile.sdk.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

class HttpConnection implements HttpTransaction {
	/**
	 * Set by the first reset so later resets leave the open-connection count alone.
	 */
	private boolean released;
	final ClientManager clientManager;
	private HttpUriRequest request;
	/**
	 * Cached after the first execution that yields a response; later getStatusCode and getEntity
	 * calls reuse it instead of resending.
	 */
	private HttpResponse response;

	/**
	 * When both are set, executeRequest attaches requestEntity and ignores requestBody.
	 */
	private StringEntity requestEntity;
	private ByteArrayOutputStream requestBody;

	private int maxRetries;
	/**
	 * Separate counters per failure kind, each tested with a post-increment against maxRetries: 0,
	 * 1 and 2 pass, so each kind allows three retries, four attempts in all.
	 */
	private int brokenPipeRetries;
	private int noResponseRetries;
	private int sslRetries;

	/**
	 * Any exception from building the request, such as a malformed URL, surfaces as IOException
	 * before the open-connection count is raised.
	 */
	HttpConnection(ClientManager clientManager, String url, boolean post) throws IOException {
		this.clientManager = clientManager;// 把ClientManager传过来
		this.maxRetries = 3;// 设置最大重试次数：3

		this.brokenPipeRetries = 0;
		this.noResponseRetries = 0;
		this.sslRetries = 0;
		try {
			if (post) {
				this.request = new HttpPost(url);
			} else {
				this.request = new HttpGet(url);
			}
		} catch (Exception e) {
			throw new IOException(
					"URISyntaxException in HttpUriRequest, post=" + post
							+ ", url=" + url);
		}

		// Balanced by exactly one decrement in reset(), guarded by released.
		synchronized (ClientManager.lock) {
			ClientManager.openConnections += 1;
		}
	}

	/**
	 * Builds "code:message" for checkStatusCode. 404 gives "404:The URI requested...", 304 leaves
	 * msg null and yields "304:null", and an unlisted code like -1 yields "-1:".
	 */
	private String describeStatus(int statusCode) {
		String msg = null;
		switch (statusCode) {
		case 400:
			msg = "The request was invalid.  An accompanying error message will explain why. This is the status code will be returned during rate limiting.";
			break;
		case 401:
			msg = "Authentication credentials were missing or incorrect.";
			break;
		case 403:
			msg = "The request is understood, but it has been refused.  An accompanying error message will explain why.";
			break;
		case 404:
			msg = "The URI requested is invalid or the resource requested, such as a user, does not exists.";
			break;
		case 406:
			msg = "Http request is unacceptable.";
			break;
		case 500:
			msg = "Http server internal error.";
			break;
		case 502:
			msg = "Http bad gateway error.";
			break;
		case 503:
			msg = "Service Unavailable: The Acme servers are up, but overloaded with requests. Try again later.";
			break;
		case 304:
			break;
		case 302:// 未登录
			msg = "由于您长时间未操作，请重新登录";
			break;
		case 99:
			msg = "Check your physical connection. Also it may come out when use android emulator send many many requests, just restart the emulator may solve the problem.";
			break;
		default:
			msg = "";
			break;
		}
		return statusCode + ":" + msg;
	}

	/**
	 * Returns the cached response if one exists; otherwise sends the request, retrying some
	 * failures recursively. Unknown hosts and unrecovered socket errors throw, while other
	 * failures are only logged and leave null as the result.
	 */
	private HttpResponse executeRequest() throws IOException {

		if (this.response != null) {
			return this.response;
		}

		Logger.debug(this, "=======gzip=====>modifyRequestToAcceptGzipResponse");
		PooledHttpClient.addAcceptEncoding(this.request);
		PooledHttpClient httpClient = this.clientManager.pooledClient;
		// The http scheme's default port is registered on every call because the registry belongs
		// to the shared pooled client: 9080 when the URL text contains ":9080", else 80. The proxy
		// branch below reads this port back.
		if (this.request.getURI().toString().contains(":9080")) {
			httpClient.getConnectionManager()
					.getSchemeRegistry()
					.register(
							new Scheme("http", PlainSocketFactory
									.getSocketFactory(), 9080));// 通过这种形式更改端口。
		} else {
			httpClient
					.getConnectionManager()
					.getSchemeRegistry()
					.register(
							new Scheme("http", PlainSocketFactory
									.getSocketFactory(), 80));
		}

		try {
			Logger.info(this, "via proxy : " + httpClient.isProxyEnabled());

			// The entity is logged through EntityUtils.toString before sending; string and
			// byte-array entities are repeatable, so reading them here still leaves the body for
			// execute.
			if (this.requestEntity != null) {
				((HttpPost) this.request).setEntity(this.requestEntity);

				Logger.debug(this, "request entity : " + EntityUtils
						.toString(((HttpPost) this.request).getEntity()));
			} else if (this.requestBody != null) {
				HttpEntity requestEntity = new ByteArrayEntity(
						this.requestBody.toByteArray());

				((HttpPost) this.request).setEntity(requestEntity);

				Logger.debug(this, "request entity : " + EntityUtils
						.toString(((HttpPost) this.request).getEntity()));
			}

			HttpHost proxy = null;
			if (httpClient.isProxyEnabled()) {
				URI uri = this.request.getURI();
				String schemeName = uri.getScheme();

				proxy = new HttpHost(uri.getHost(),
						httpClient.getConnectionManager().getSchemeRegistry()
								.getScheme(schemeName).getDefaultPort(),
						schemeName);
			}

			// Stored cookies for the URL are merged into the client's store before sending; the
			// merged set is persisted except for URLs ending .jpg or .png.
			CookieStore store = httpClient.getClient().getCookieStore();
			String url = this.request.getURI().toString();
			store = clientManager.mergeCookies(store, url);

			if (!url.endsWith(".jpg") && !url.endsWith(".png")) {
				clientManager.saveCookies(store);
			}

			httpClient.getClient().setCookieStore(store);

			if (proxy == null) {
				this.response = httpClient.execute(this.request);
			} else {
				this.response = httpClient.execute(proxy, this.request);
			}

			// Re-read after execution so cookies set by the response are persisted.
			store = httpClient.getClient().getCookieStore();

			clientManager.saveCookies(store);

			// When the login flag cookie appears, all cookies are dropped and persisted empty. The
			// response is then tagged so getStatusCode reports 5015.
			if (clientManager.isLoginFlagSet(store)) {
				store.clear();

				clientManager.saveCookies(store);

				Logger.debug(this, "passport.login.flag is setted false");

				this.response.setHeader("passport.login.flag", "false");
			}

			this.brokenPipeRetries = 0;
			this.noResponseRetries = 0;
			this.sslRetries = 0;
		} catch (NoHttpResponseException e) {
			// The target server failed to respond with a valid HTTP response.
			Logger.debug("jordan.lee", "jordan.lee NoHttpResponseException=");
			// A retry returns its own result directly; once the budget is spent the exception is
			// only logged and the method falls through to return null.
			if (this.noResponseRetries++ < this.maxRetries) {
				return executeRequest();
			}
			Logger.debug(this, e.getMessage());
		} catch (SocketException e) {
			Logger.debug(this, e.getMessage());
			// only a broken pipe is retried; any other socket error is reported as one
			if (e.getMessage().contains("Broken pipe")
					&& this.brokenPipeRetries++ < this.maxRetries) {
				Logger.warn(this, new SocketException(
						"--> Broken pipe retry times: "
								+ this.brokenPipeRetries));

				return executeRequest();
			}

			// Reached both for socket errors other than a broken pipe and for broken pipes after
			// the third retry.
			throw new IOException("Broken pipe");
		} catch (SSLException e) {
			if (this.sslRetries++ < this.maxRetries) {
				return executeRequest();
			}
			Logger.debug(this, e.getMessage());
		} catch (UnknownHostException e) {
			// getStatusCode reports it as 99
			throw e;
		} catch (IOException e) {
			Logger.debug(this, e.getMessage());
		} catch (Exception e) {
			// Closes the pooled client, clears the reference and calls resetManager; the response
			// stays null.
			resetClient();
			Logger.debug(this, e.getMessage());
		}
		return this.response;
	}

	private void resetClient() {
		if (this.clientManager.pooledClient != null) {
			this.clientManager.pooledClient.close();

			this.clientManager.pooledClient = null;
		}
		this.clientManager.resetManager();
	}

	@Override
	public void reset() throws IOException {
		synchronized (ClientManager.lock) {
			try {
				if ((this.response != null)
						&& (this.response.getEntity() != null))
					this.response.getEntity().consumeContent();
			} catch (Exception e) {
				throw new IOException(
						"Connection closed.  # of open connections="
								+ ClientManager.openConnections);
			} finally {
				if (!this.released) {
					this.released = true;
					ClientManager.openConnections -= 1;
				}
			}
		}
	}

	@Override
	public void checkStatusCode(int statusCode) throws IOException {
		Log.i("", "statusCode = " + statusCode);
		String msg = describeStatus(statusCode);
		switch (statusCode) {
		case 200:
		case 5015:
			break;
		case 400:
			throw new IOException(msg);
		case 401:
			throw new IOException(msg);
		case 403:
			throw new IOException(msg);
		case 304:
		case 404:
		case 406:
			throw new IOException(msg);
		case 500:
		case 502:
		case 503:
			throw new IOException(msg);
		case 99:
			throw new IOException(msg);
		default:
			throw new IOException(msg);
		}
	}

	@Override
	public void setBody(String content) throws IOException {
		// Replaces any entity stored by setFormData; unlike those methods it does not check that
		// the request is a POST.
		this.requestEntity = new StringEntity(content, "utf-8");
	}

	@Override
	public void setFormData(List formparams) throws IOException {
		// 这里传入的是表单

		if (!(this.request instanceof HttpPost)) {
			String url = String.valueOf(this.request.getURI());

			throw new IOException("Can't open output stream on a GET to " + url);
		}

		// No charset is given, so the library default encoding applies, unlike the overload below.
		this.requestEntity = new UrlEncodedFormEntity(formparams);
	}

	@Override
	public void setFormData(List formparams, String encoding) throws IOException {
		// 这里传入的是表单

		if (!(this.request instanceof HttpPost)) {
			String url = String.valueOf(this.request.getURI());

			throw new IOException("Can't open output stream on a GET to " + url);
		}

		this.requestEntity = new UrlEncodedFormEntity(formparams, encoding);
	}

	@Override
	public int getStatusCode() throws IOException {
		int statusCode = -1;
		try {
			HttpResponse response = executeRequest();

			if ((response != null) && (response.getStatusLine() != null)) {
				statusCode = response.getStatusLine().getStatusCode();

				Header[] headers = response
						.getHeaders("passport.login.flag");
				// a login flag header on a 200 response means the session needs a new login
				if ((200 == statusCode) && (headers.length != 0)) {
					Logger.debug(this, headers[0].getName() + "="
							+ headers[0].getValue());

					// 5015 is the value checkStatusCode accepts alongside 200.
					statusCode = 5015;
				}
			}
		} catch (UnknownHostException e) {
			statusCode = 99;
		}
		return statusCode;
	}

	@Override
	public HttpEntity getEntity() throws IOException {
		// The second executeRequest call returns the cached response, so the request is sent once;
		// a failed execution yields null.
		return executeRequest() != null ? executeRequest().getEntity() : null;
	}

}
