/*
 * Shows a QR code for a fixed string in a zoomable PhotoView on the activity_show_pic layout.
 * initViews finds the view by id, so it needs the layout that onCreate sets.
 */
package com.gallabex.tech.module.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.barcode.qrcode.QrCodeEncoder;
import com.daldevia.mobile.sdk.view.photoview.PhotoView;

public class ShowBarcodeActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_pic);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		PhotoView imageView = (PhotoView) findViewById(R.id.image);
		// Square bitmap, as many pixels per side as BaseApplication's screenWidth, built by
		// createBitmap.
		Bitmap barcode = QrCodeEncoder.createBitmap("https://www.baidu.com/");
		imageView.setImageBitmap(barcode);
		imageView.setBackgroundColor(Color.WHITE); // the code's light modules are clear: show them white, not on the black of activity_show_pic

	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onMessage(Message msg) {
	}

}
