/*
 * Owns the pooled client, which ConnectionProvider reads through the package field pooledClient,
 * and a cookie jar kept apart from any per-request store. mergeCookies copies the kept cookies
 * into a store, creating one when given null. saveCookies replaces the kept set with a store's
 * contents, and both lock on savedCookies.
 */
package com.daldevia.mobile.sdk.http;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Holds the shared pooled client and the cookies kept across requests.
 */
public class ClientManager {
	public static final Object lock = new Object();

	public static int openConnections = 0;

	PooledHttpClient pooledClient;

	private final BasicCookieStore savedCookies = new BasicCookieStore();

	public ClientManager() {
		resetManager();
	}

	/**
	 * Adds the kept cookies to the client's store.
	 */
	CookieStore mergeCookies(CookieStore store, String url) {
		if (store == null) {
			store = new BasicCookieStore();
		}
		synchronized (savedCookies) {
			for (Cookie cookie : savedCookies.getCookies()) {
				// BasicCookieStore.addCookie replaces an equivalent cookie and skips expired ones,
				// so a kept cookie overwrites one with the same name, domain and path already in
				// the store.
				store.addCookie(cookie);
			}
		}
		return store;
	}

	void saveCookies(CookieStore store) {
		synchronized (savedCookies) {
			// Clearing first drops cookies the incoming store no longer holds.
			savedCookies.clear();
			for (Cookie cookie : store.getCookies()) {
				savedCookies.addCookie(cookie);
			}
		}
	}

	/**
	 * True when the server marked the login as ended with the passport.login.flag cookie.
	 */
	boolean isLoginFlagSet(CookieStore store) {
		for (Cookie cookie : store.getCookies()) {
			if ("passport.login.flag".equals(cookie.getName()) && "false".equals(cookie.getValue())) {
				return true;
			}
		}
		return false;
	}

	void resetManager() {
		pooledClient = new PooledHttpClient();
	}
}
