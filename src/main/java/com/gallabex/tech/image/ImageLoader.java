package com.gallabex.tech.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.c.a.b.a.d;
import com.c.a.b.a.e;
import com.c.a.b.c.b;
import com.c.a.b.c.c;
import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g;
import com.gallabex.tech.BaseApplication;

/**
 * 加载图片类
 */
public class ImageLoader {

	/**
	 * Each call builds a new options object. The same resource id goes to all three setters.
	 * RGB_565 drops alpha and uses 2 bytes per pixel.
	 */
	public static d_2 createRoundedOptions(int resId) {
		d_2 options = new f_2()
				.a(resId)
				.b(resId)
				.c(resId).a(true).b(true)
				.a(new b(150))
				.a(Bitmap.Config.RGB_565)
				.a(e.IN_SAMPLE_INT)
				.a();
		return options;
	}

	/**
	 * Same chain as createRoundedOptions; only the object built from 10 differs.
	 */
	public static d_2 createCornerOptions(int resId) {
		d_2 options = new f_2()
				.a(resId)
				.b(resId)
				.c(resId).a(true).b(true)
				.a(new c(10))
				.a(Bitmap.Config.RGB_565)
				.a(e.IN_SAMPLE_INT)
				.a();
		return options;
	}
	public static void displayImage(String imageUrl, ImageView imageView) {
		BaseApplication app = BaseApplication.getInstance();
		displayImage(imageUrl, imageView, app.displayImageOptions);
	}

	/**
	 * The height is set from the loaded bitmap's aspect ratio once the load completes.
	 */
	public static void displayImageFitWidth(String imageUrl,
			ImageView imageView, int maxWidth) {
		displayImage(imageUrl, imageView,
				new ScaleImageListener(maxWidth));
	}

	public static void displayImage(String imageUrl, ImageView imageView,
			d listener) {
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
			d_2 options) {
		displayImage(imageUrl, imageView, options, null);
	}

	/**
	 * An IllegalStateException triggers re-initialisation only. This call does not retry the load,
	 * so the view stays unchanged until the next request.
	 */
	public static void displayImage(String imageUrl, ImageView imageView,
			d_2 options, d listener) {
		try {
			g.a().a(imageUrl, imageView, options, listener);
		} catch (IllegalStateException e) {
			// 加载器状态异常时重新初始化
			BaseApplication.getInstance().initImageLoader();
		}
	}

}
