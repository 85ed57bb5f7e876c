/*
 * Routes every image display in the app through the Universal Image Loader singleton. The three
 * factory methods build DisplayImageOptions that share placeholders, caching and decoding settings
 * and differ only in the rounding displayer. Each display overload supplies any missing options or
 * listener and forwards to the four-argument displayImage, the only place that calls into the
 * library. Overloads without explicit options use the shared displayImageOptions held by
 * BaseApplication.
 */
package com.gallabex.tech.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.gallabex.tech.BaseApplication;

/**
 * 加载图片类
 */
public class ImageLoader {

	/**
	 * A corner radius of 150 px, against 10 in createCornerOptions. RGB_565 stores two bytes per
	 * pixel with no alpha, and IN_SAMPLE_INT lets the decoder shrink large images by a
	 * whole-number factor to save memory.
	 */
	public static DisplayImageOptions createRoundedOptions(int resId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(150))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		return options;
	}

	public static DisplayImageOptions createCornerOptions(int resId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		return options;
	}
	/**
	 * The application's default options: the given image while loading, for an empty url and on
	 * failure, cached in memory and on disc.
	 */
	public static DisplayImageOptions createDisplayOptions(int resId) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
	}

	public static void displayImage(String imageUrl, ImageView imageView) {
		BaseApplication app = BaseApplication.getInstance();
		displayImage(imageUrl, imageView, app.displayImageOptions);
	}

	/**
	 * ScaleImageListener resets the view's height from the loaded bitmap's aspect ratio at
	 * maxWidth, so the view must be an ImageView with layout params.
	 */
	public static void displayImageFitWidth(String imageUrl,
			ImageView imageView, int maxWidth) {
		displayImage(imageUrl, imageView,
				new ScaleImageListener(maxWidth));
	}

	public static void displayImage(String imageUrl, ImageView imageView,
			ImageLoadingListener listener) {
		BaseApplication app = BaseApplication.getInstance();
		displayImage(imageUrl, imageView, app.displayImageOptions,
				listener);
	}

	public static void displayRoundedImage(String imageUrl,
			ImageView imageView, int defaultImgRes) {
		displayImage(imageUrl,
				imageView, createRoundedOptions(defaultImgRes));
	}

	public static void displayCornerImage(String imageUrl,
			ImageView imageView, int defaultImgRes) {
		displayImage(imageUrl,
				imageView, createCornerOptions(defaultImgRes));
	}

	public static void displayImage(String imageUrl, ImageView imageView,
			DisplayImageOptions options) {
		displayImage(imageUrl, imageView, options, null);
	}

	public static void displayImage(String imageUrl, ImageView imageView,
			DisplayImageOptions options, ImageLoadingListener listener) {
		// Only IllegalStateException is caught, which the library throws when it is used before
		// its configuration is set. The loader is reinitialized, but this display is not retried,
		// so the view is left as it was.
		try {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView, options, listener);
		} catch (IllegalStateException e) {
			// 加载器状态异常时重新初始化
			BaseApplication.getInstance().initImageLoader();
		}
	}

}
