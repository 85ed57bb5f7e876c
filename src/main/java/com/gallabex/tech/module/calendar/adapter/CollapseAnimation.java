/*
 * Shrinks a view's layout height linearly from startHeight to 0 and sets the view GONE on the last
 * frame. For example, startHeight 120 at interpolatedTime 0.25 gives 120 - 30 = 90.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	final AppointmentAdapter adapter;
	private final int startHeight;
	private final View view;

	CollapseAnimation(AppointmentAdapter adapter, View view, int startHeight) {

		this.adapter = adapter;
		this.view = view;
		this.startHeight = startHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1) {
			view.setVisibility(View.GONE);
		} else {

			view.getLayoutParams().height = startHeight- (int)(startHeight * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
