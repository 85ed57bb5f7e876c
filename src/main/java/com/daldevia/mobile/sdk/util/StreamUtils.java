/*
 * Holds the connectivity lookup shared with NetworkUtils and a reader that drains a stream into a
 * String.
 */
package com.daldevia.mobile.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/** The active network, or null when offline. */
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated as offline.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** Reads the stream to its end as UTF-8 text and closes it. */
	public static String readFully(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			// Bytes are collected first and decoded once at the end, so a multi-byte character
			// split across 4096-byte chunks still decodes whole. The finally closes the stream
			// even when a read throws.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}
}
