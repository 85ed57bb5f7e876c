/*
 * Holds the application context, one ConnectionProvider over a new ClientManager, a five-thread
 * executor and a main-thread Handler. It publishes itself through a static field as it is built.
 * getInstance returns null before the first construction, and each later construction replaces the
 * instance that other code sees.
 */
package com.daldevia.mobile.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.daldevia.mobile.sdk.http.ClientManager;
import com.daldevia.mobile.sdk.http.ConnectionProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK entry: made once by the application; requests take their connection provider, executor
 * and context from it.
 */
public class SdkManager {
	private static SdkManager instance;

	public Context context;

	private final ConnectionProvider connectionProvider;

	/**
	 * At most five tasks run at once; further submissions wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(5);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public SdkManager(Context app) {
		this.context = app;
		this.connectionProvider = new ConnectionProvider(new ClientManager());
		instance = this;
	}

	public static SdkManager getInstance() {
		return instance;
	}

	public ConnectionProvider getConnectionProvider() {
		return connectionProvider;
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public void showToast(final String msg) {
		// Posting to the main looper lets executor threads call this; the toast shows later, on
		// the UI thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
