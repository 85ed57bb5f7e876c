/*
 * Animation listener with work only at the end: it clears whatever animation is on the dialog's
 * contentView, read from the dialog at that moment rather than stored here.
 */
package com.gallabex.tech.view;

import android.view.animation.Animation;

/**
 * Ends the exit animation of a dialog; the dialog itself is already dismissed.
 */
class DialogAnimationEndListener implements Animation.AnimationListener {
	private final CustomDialog dialog;

	DialogAnimationEndListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.contentView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
