/*
 * Grows a view's layout height linearly from 0 to targetHeight, requesting layout each frame. On
 * the last frame it switches to WRAP_CONTENT so the view follows later size changes. For example,
 * targetHeight 120 at interpolatedTime 0.5 gives 60.
 */
package com.gallabex.tech.module.calendar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	final AppointmentAdapter adapter;
	private final int targetHeight;
	private final View view;

	ExpandAnimation(AppointmentAdapter adapter, View view, int targetHeight) {

		this.adapter = adapter;
		this.view = view;
		this.targetHeight = targetHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) (targetHeight * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
