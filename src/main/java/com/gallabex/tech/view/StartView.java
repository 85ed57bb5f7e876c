/*
 * LinearLayout showing up to five star images from layout_stars. setStars asks
 * FormatUtils.getLevelIcons for drawable ids, shows one image per id in order and hides the rest.
 */
package com.gallabex.tech.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallabex.tech.R;
import com.gallabex.tech.util.FormatUtils;

public class StartView extends LinearLayout{
	
	public ImageView[] starImages;

	public StartView(Context context) {
		super(context);
		initView(context);
	}

	public StartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public StartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_stars, null);
		
		starImages = new ImageView[5];
		starImages[0] = (ImageView) view.findViewById(R.id.iv_level_1);
		starImages[1] = (ImageView) view.findViewById(R.id.iv_level_2);
		starImages[2] = (ImageView) view.findViewById(R.id.iv_level_3);
		starImages[3] = (ImageView) view.findViewById(R.id.iv_level_4);
		starImages[4] = (ImageView) view.findViewById(R.id.iv_level_5);
		
		addView(view);
	}
	
	public void setStars(String ratio) {
		int[] stars = FormatUtils.getLevelIcons(ratio);
		// A null result counts as no stars, so all five images end up hidden.
		stars = (stars == null) ? new int[0] : stars;
		// Capped at five because only five images exist, e.g. seven ids fill all five, while three
		// ids show images 0 to 2 and hide 3 and 4.
		int limit = stars.length > 5 ? 5 : stars.length;
		for (int i = 0; i < limit; i++) {
			starImages[i].setImageResource(stars[i]);
			starImages[i].setVisibility(View.VISIBLE);
		}
		for (int i = limit; i < 5; i++) {
			starImages[i].setVisibility(View.GONE);
		}
	}

}
