/*
 * Dialog offering two text options, album and camera, whose labels and click handlers the caller
 * supplies; it covers 80% of the screen width and closes on an outside touch.
 */
package com.gallabex.tech.module.picselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gallabex.tech.R;

public class PhotoChooseDialog extends Dialog {

	public PhotoChooseDialog(Context context) {
		this(context, R.style.dialog_custom);
	}

	public PhotoChooseDialog(Context context, int theme) {
		super(context, theme);

		// The layout is set in the constructor so the option setters can find their views before
		// show.
		this.setContentView(R.layout.layout_dialog_pic_choose);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// e.g. a 1080-pixel-wide display gives an 864-pixel dialog.
		layoutParams.width = (int) (display.getWidth() * 0.8);
		getWindow().setAttributes(layoutParams);

		this.setCanceledOnTouchOutside(true);
	}

	public void setPhotoOption(String option, View.OnClickListener clickListener) {
		((TextView) this.findViewById(R.id.tv_photo)).setText(option);
		this.findViewById(R.id.tv_photo).setOnClickListener(clickListener);
	}

	public void setCameraOption(String option, View.OnClickListener clickListener) {
		((TextView) this.findViewById(R.id.tv_camera)).setText(option);
		this.findViewById(R.id.tv_camera).setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
