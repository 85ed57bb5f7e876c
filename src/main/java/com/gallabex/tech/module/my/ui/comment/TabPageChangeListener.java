/*
 * Keeps the tab headers in step with the pager: each scroll callback asks the activity to move its
 * indicator line, and each page selection marks exactly one header as selected.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final TechCommentActivity activity;

	TabPageChangeListener(TechCommentActivity techCommentActivity) {
		activity = techCommentActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetBy) {
		// The offsets are not read; moveIndicator works from the pager's own scroll position.
		activity.moveIndicator();
	}

	@Override
	public void onPageSelected(int position) {
		// Positions outside 0 to 2 leave the headers unchanged.
		switch (position) {

		case 0:

			activity.tabHead1.setSelected(true);
			activity.tabHead2.setSelected(false);
			activity.tabHead3.setSelected(false);
			break;

		case 1:

			activity.tabHead1.setSelected(false);
			activity.tabHead2.setSelected(true);
			activity.tabHead3.setSelected(false);
			break;

		case 2:

			activity.tabHead1.setSelected(false);
			activity.tabHead2.setSelected(false);
			activity.tabHead3.setSelected(true);
			break;
		}
	}
}
