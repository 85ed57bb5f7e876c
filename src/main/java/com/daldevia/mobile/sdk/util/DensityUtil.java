/*
 * Density-based size conversions.
 */
package com.daldevia.mobile.sdk.util;

import android.content.Context;

public class DensityUtil {

	/** dip to pixels on this screen. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/** The height that keeps the srcW x srcH proportions at targetW wide. */
	public static float scaleByWidth(float srcW, float srcH, int targetW) {
		// A 400x300 source at 200 wide gives 150; a zero srcW yields Infinity or NaN.
		return srcH * targetW / srcW;
	}
}
