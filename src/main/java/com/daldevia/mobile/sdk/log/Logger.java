/*
 * All four level methods go through log, which returns at once while the static enabled flag is
 * false, though callers still build their arguments. A Throwable message is printed as its stack
 * trace and any other through String.valueOf, so null prints as null.
 */
package com.daldevia.mobile.sdk.log;

import android.util.Log;

/**
 * android.util.Log, on only while enabled. The tag is a String or the class name of the caller.
 */
public class Logger {
	public static boolean enabled = false;

	private static String tag(Object tag) {
		// A null tag falls back to sdk; an anonymous class has an empty simple name.
		return tag instanceof String ? (String) tag : tag == null ? "sdk" : tag.getClass().getSimpleName();
	}

	private static void log(int priority, Object tag, Object msg) {
		if (!enabled) {
			return;
		}
		String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
		Log.println(priority, tag(tag), text);
	}

	public static void debug(Object tag, Object msg) {
		log(Log.DEBUG, tag, msg);
	}

	public static void info(Object tag, Object msg) {
		log(Log.INFO, tag, msg);
	}

	public static void warn(Object tag, Object msg) {
		log(Log.WARN, tag, msg);
	}

	public static void error(Object tag, Object msg) {
		log(Log.ERROR, tag, msg);
	}
}
