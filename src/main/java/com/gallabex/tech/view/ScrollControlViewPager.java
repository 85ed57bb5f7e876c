/*
 * Adds no behavior to ViewPager; the two constructors are the ones used from code and by layout
 * inflation, the second passing the XML attributes on.
 */
package com.gallabex.tech.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager named in layouts (layout_custom_manger); callers use only the ViewPager members.
 */
public class ScrollControlViewPager extends ViewPager {

	public ScrollControlViewPager(Context context) {
		super(context);
	}

	public ScrollControlViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
