/*
 * Both checks use StreamUtils.getActiveNetworkInfo. Available means an active network exists;
 * connected also requires isConnected, so a network still connecting counts as available only.
 */
package com.daldevia.mobile.sdk.util;

import android.content.Context;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return StreamUtils.getActiveNetworkInfo(context) != null;
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = StreamUtils.getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}
}
