/*
 * Only dateBoardImage's animation carries this listener. When it ends, the image is marked
 * selected if the board is collapsed and unselected if it is shown; toggleDateBoard has already
 * flipped isShown. Start only logs the duration, and cancel and repeat do nothing.
 */
package com.gallabex.tech.module.calendar.ui;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import com.daldevia.mobile.sdk.log.Logger;

class DateboardAnimatorListener implements AnimatorListener {

	final AppointmentPage fragment;

	DateboardAnimatorListener(AppointmentPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
    	Logger.debug("animation.getDuration()", String.valueOf(animation.getDuration()));
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (fragment.isShown) {
			fragment.dateBoardImage.setSelected(false);
		} else {
			fragment.dateBoardImage.setSelected(true);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
