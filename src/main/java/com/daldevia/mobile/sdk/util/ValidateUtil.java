/*
 * One precompiled pattern is reused; matches() needs the whole text to fit, and null is rejected
 * before matching.
 */
package com.daldevia.mobile.sdk.util;

import java.util.regex.Pattern;

public class ValidateUtil {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** A mainland China mobile number: 11 digits starting with 13..19. */
	public static boolean isMobile(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}
}
