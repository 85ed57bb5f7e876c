/*
 * Holds fixed integer arrays as public constants, one per named widget group, for code that reads
 * attributes by position. Each array's order is its contract: the index into an array names one
 * element, so reordering or inserting entries shifts every later index. final fixes only the
 * reference, and the array contents can still be written by any caller.
 */
package com.gallabex.tech;

/**
 * 样式表
 */
public final class StyleableAttrs {

	public static final int[] titleBarAttrs = new int[] { 2130771969,
			2130771970, 2130771971,
			2130771972, 2130771973, 2130771974,
			2130771975, 2130771976,
			2130771977, 2130771978,
			2130771979, 2130771980 };

	public static final int[] cornerAttrs = new int[] { 2130771968 };

	public static final int[] pullToRefreshAttrs = new int[] {
		16842964,
		2130772018, 2130772019,
		2130772020, 2130772021,
		2130772022, 2130772023
	};

	public static final int[] listViewAttrs = new int[] {
		16842948,
		16842964,
		2130771993, 2130771995,
		2130771997, 2130771998, 2130771999,
		2130772000, 2130772001
	};

	public static final int[] gridViewAttrs = new int[] {
		16842964,
		2130771993, 2130771994,
		2130771995, 2130771996, 2130772002,
		2130772003
	};

	public static final int[] tabAttrs = new int[] { 2130771981 };

	public static final int[] progressAttrs = new int[] {
			16843037, 2130771982,
			2130771983, 2130771984,
			2130771985, 2130771986 };

	/**
	 * The element that is shared with gridViewAttrs and itemAttrs sits at a different position in
	 * each of those arrays, so indices don't carry over between them.
	 */
	public static final int[] pagerAttrs = new int[] {
			16842901,
			16842904,
			16842964,
			2130771994,
			2130772004,
			2130772005,
			2130772006,
			2130772007,
			2130772008,
			2130772009,
			2130772010,
			2130772011,
			2130772012,
			2130772013,
			2130772014
	};

	public static final int[] itemAttrs = new int[] { 16842964,
			2130771994, 2130772015, 2130772016,
			2130772017 };

	public static final int[] badgeAttrs = new int[] { 2130771987,
			2130771988, 2130771989,
			2130771990, 2130771991, 2130771992};

	public static final int[] rippleAttrs = new int[] { 2130772024,
			2130772025, 2130772026,
			2130772027, 2130772028,
			2130772029, 2130772030 };
	
}
