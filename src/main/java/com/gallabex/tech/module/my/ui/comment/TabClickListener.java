/*
 * Sends a tap on one of the three tab headers to the matching pager page, 0 to 2; taps on other
 * views do nothing.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.view.View;

import com.gallabex.tech.R;

class TabClickListener implements View.OnClickListener {
	final TechCommentActivity activity;

	TabClickListener(TechCommentActivity techCommentActivity) {
		activity = techCommentActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_head1:
			// pager stays null until setupViewPager assigns it, so a tap before then is dropped.
			if (activity.pager != null)
				activity.pager.setCurrentItem(0);
			break;

		case R.id.tv_head2:
			if (activity.pager != null)
				activity.pager.setCurrentItem(1);
			break;

		case R.id.tv_head3:
			if (activity.pager != null)
				activity.pager.setCurrentItem(2);
			break;
		}
	}
}
