package com.gallabex.tech.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.a_2;
import com.c.a.b.a.d;
import com.daldevia.mobile.sdk.util.ImageSizeUtils;

/**
 * 图片下载完成后，自适应大小
 */
class ScaleImageListener implements d {

	private final int targetWidth;

	/**
	 * Only the width is fixed; the height is derived per bitmap.
	 */
	ScaleImageListener(int targetWidth) {
		this.targetWidth = targetWidth;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, a_2 failReason) {
	}

	/**
	 * The view must be an ImageView with layout params already set. Only the height changes, and
	 * the cast truncates the fraction.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
		float h = ImageSizeUtils.getScaledHeight(bitmap.getWidth(), bitmap.getHeight(),
				targetWidth);
		view.getLayoutParams().height = (int) h;
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
