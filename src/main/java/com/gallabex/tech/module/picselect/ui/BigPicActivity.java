/*
 * Shows one picture at full size. onCreate sets the layout, and initViews then reads the
 * ImageDetailBean passed under the "ImageDetailBean" extra and loads its file into a zoomable
 * PhotoView.
 */
package com.gallabex.tech.module.picselect.ui;

import android.os.Bundle;
import android.os.Message;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.module.picselect.model.ImageDetailBean;
import com.gallabex.tech.image.ImageLoader;
import com.daldevia.mobile.sdk.view.photoview.PhotoView;

public class BigPicActivity extends BaseFragmentActivity {
	@Override
	protected void initViews() {
		setTitleText("图片详情");

		// getExtras() is used without a null check, so the starting intent must carry this extra;
		// PreviewClickListener supplies it.
		ImageDetailBean imageDetail = (ImageDetailBean) getIntent().getExtras().get(
			"ImageDetailBean");
		PhotoView imageView = (PhotoView) findViewById(R.id.image);

		ImageLoader.displayImage("file://" + imageDetail.getPath(), imageView);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_pic);

	}

	@Override
	public void onMessage(Message msg) {

	}

}
