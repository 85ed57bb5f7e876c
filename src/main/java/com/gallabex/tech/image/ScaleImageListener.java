/*
 * Resizes an ImageView's height to fit a downloaded bitmap at a fixed width, and only the
 * completion callback does any work.
 */
package com.gallabex.tech.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.daldevia.mobile.sdk.util.DensityUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片下载完成后，自适应大小
 */
class ScaleImageListener implements ImageLoadingListener {

	private final int targetWidth;

	ScaleImageListener(int targetWidth) {
		this.targetWidth = targetWidth;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// DensityUtil.scaleByWidth derives the height from the bitmap's width, height and
		// targetWidth. The result is truncated to int and written into the existing layout params
		// before the bitmap is set. The cast requires the view to be an ImageView.
		float h = DensityUtil.scaleByWidth(bitmap.getWidth(), bitmap.getHeight(),
				targetWidth);
		view.getLayoutParams().height = (int) h;
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
