/*
 * ImageView paired with an EditText by bindEditText. That call adds a DelImgTextWatcher for text
 * changes and sets a DelImgClickListener holding both views; each call adds one more watcher.
 */
package com.gallabex.tech.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

public class DelImgView extends ImageView {

	public DelImgView(Context context) {
		super(context);
	}
	
	public DelImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DelImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void bindEditText(EditText editText) {
		editText.addTextChangedListener(new DelImgTextWatcher(this));
		this.setOnClickListener(new DelImgClickListener(this, editText));
	}

}
