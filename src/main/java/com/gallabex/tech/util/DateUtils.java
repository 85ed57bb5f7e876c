/*
 * Stateless helpers that cut server strings at fixed character positions; empty or too-short input
 * gives "", null or the input itself rather than an exception, and each call makes its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.gallabex.tech.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates and times as the server sends them: yyyyMMddHHmmss stamps and HHmmss hours.
 */
public class DateUtils {

	/** "090000" -> "9": the bare hour. */
	public static String formatHour(String hhmmss) {
		if (TextUtils.isEmpty(hhmmss) || hhmmss.length() < 2) {
			return "";
		}
		// The first two characters must be digits: "ab0000" makes Integer.parseInt throw
		// NumberFormatException.
		return String.valueOf(Integer.parseInt(hhmmss.substring(0, 2)));
	}

	/** A yyyyMMdd... stamp as a Date (its day), null when it can't be read. */
	public static Date parseDate(String stamp) {
		if (TextUtils.isEmpty(stamp) || stamp.length() < 8) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(stamp.substring(0, 8));
		} catch (ParseException e) {
			return null;
		}
	}

	/** A yyyyMMdd... stamp as "yyyy.MM.dd"; a date already in that form (coupon dates) is kept. */
	public static String formatDate(String stamp) {
		// A value with its dot at index 4 is taken as already yyyy.MM.dd; anything else goes
		// through parseDate, and null or unreadable input gives "".
		if (stamp != null && stamp.indexOf('.') == 4) {
			return stamp;
		}
		Date date = parseDate(stamp);
		return date == null ? "" : new SimpleDateFormat("yyyy.MM.dd").format(date);
	}

	/** "yyyyMMddHHmmss" -> "yyyy-MM-dd HH:mm", "HHmmss" -> "HH:mm". */
	public static String formatTime(String stamp) {
		if (TextUtils.isEmpty(stamp)) {
			return "";
		}
		// Length alone picks the branch: 12 or more characters are read as yyyyMMddHHmm, 4 to 11
		// as HHmm, and seconds are always dropped.
		if (stamp.length() >= 12) {
			return stamp.substring(0, 4) + "-" + stamp.substring(4, 6) + "-" + stamp.substring(6, 8) + " "
					+ stamp.substring(8, 10) + ":" + stamp.substring(10, 12);
		}
		if (stamp.length() >= 4) {
			return stamp.substring(0, 2) + ":" + stamp.substring(2, 4);
		}
		return stamp;
	}

	/** "yyyyMMddHHmmss" -> {yyyyMMdd, hour, minute}; null when it can't be read. */
	public static int[] splitDateTime(String stamp) {
		if (TextUtils.isEmpty(stamp) || stamp.length() < 12) {
			return null;
		}
		try {
			// Eight digits are at most 99999999, well below Integer.MAX_VALUE, so the whole day
			// fits in one int.
			return new int[] { Integer.parseInt(stamp.substring(0, 8)), Integer.parseInt(stamp.substring(8, 10)),
					Integer.parseInt(stamp.substring(10, 12)) };
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
