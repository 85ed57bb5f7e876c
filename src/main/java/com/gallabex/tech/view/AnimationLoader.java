package com.gallabex.tech.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationLoader {

	public static Animation loadAnimation(Context context, int animRes) {
		return AnimationUtils.loadAnimation(context, animRes);
	}
}
