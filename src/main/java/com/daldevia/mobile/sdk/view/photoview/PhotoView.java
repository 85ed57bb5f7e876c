/*
 * An ImageView with no behaviour of its own; its two constructors cover creation from code and
 * inflation from layout XML, which passes attributes.
 */
package com.daldevia.mobile.sdk.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stands in for the PhotoView library's zoomable image view, which is not served. The app only
 * uses it as an ImageView (setImageBitmap, image loader target), so this keeps just that.
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
