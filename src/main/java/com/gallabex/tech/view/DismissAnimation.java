/*
 * Alpha falls linearly from 1 to 0 as interpolatedTime goes from 0 to 1, 0.5 at halfway; the
 * duration is set by whoever starts it.
 */
package com.gallabex.tech.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades a dialog's content out.
 */
class DismissAnimation extends Animation {
	DismissAnimation(CustomDialog dialog) {
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		t.setAlpha(1 - interpolatedTime);
	}
}
