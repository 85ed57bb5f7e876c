package com.gallabex.tech.module.calendar.ui;

import com.anim.animation.Animation;
import com.anim.animation.AnimationListener;
import com.daldevia.mobile.sdk.log.Logger;

/**
 * Attached only to the toggle image's animation.
 */
class DateboardAnimatorListener implements AnimationListener {

	final AppointmentPage fragment;

	DateboardAnimatorListener(AppointmentPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationCancel(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
    	Logger.debug("arg0.getDuration()", String.valueOf(animation.getDuration()));
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// isShown was already flipped when the animation began, so the image ends up selected
		// while the board is collapsed.
		if (fragment.isShown) {
			fragment.dateBoardImage.setSelected(false);
		} else {
			fragment.dateBoardImage.setSelected(true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
