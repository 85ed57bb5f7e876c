/*
 * ImageView that always measures itself square and can draw a translucent black layer over its
 * picture to mark it selected. setMasked stores the flag and invalidates, so draw repaints with or
 * without the layer.
 */
package com.gallabex.tech.module.picselect.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImportImageView extends ImageView {

	private Context context;

	private boolean masked = false;

	private Rect maskRect = new Rect();

	private Paint maskPaint = new Paint();

	public ImportImageView(Context context) {
		super(context);
		init(context);
	}

	public ImportImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImportImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		maskPaint.setColor(Color.BLACK);
		// Alpha 150 of 255 darkens the picture without hiding it.
		maskPaint.setAlpha(150);
	}

	public void setMasked(boolean masked) {
		this.masked = masked;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		// The image is drawn first so the mask lands on top, covering the whole view.
		super.draw(canvas);
		if (masked) {
			maskRect.set(0, 0, getWidth(), getHeight());
			canvas.drawRect(maskRect, maskPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height follows the measured width. Example: a 200 px wide grid cell becomes 200 px tall,
		// whatever the image's aspect ratio.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
