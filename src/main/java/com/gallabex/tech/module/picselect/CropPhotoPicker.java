/*
 * Puts the system crop screen between picking an image and reporting it. Gallery and camera
 * results each go to startCrop, which launches the crop intent with a square output file in the
 * download directory and remembers that file's name. The crop result then hands that file's path
 * to the caller's callback. The constructor also registers a PathForwarder as the base picker's
 * callback, so any path the base class reports starts cropping again.
 */
package com.gallabex.tech.module.picselect;

import android.content.Intent;
import android.net.Uri;

import com.gallabex.tech.BaseApplication;
import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.config.AppConfig;
import com.daldevia.mobile.sdk.log.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropPhotoPicker extends PhotoPicker {

	
	private PathCallback callback;
	private PathCallback forwarder;
	private String outputFileName = "";
	
	public CropPhotoPicker(BaseFragmentActivity context, PathCallback callback) {
		super(context);

		this.callback = callback;
		this.forwarder = new PathForwarder(this);
		this.setCallback(forwarder);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Canceled or failed results fall through, so the caller's callback is not called.
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			case PhotoPicker.GALLERY_WITH_DATA:
				
				// resolvePath is only logged here, but it still shows a toast for a non-photo
				// extension; cropping goes ahead either way.
				Logger.debug("wcz--1", this.resolvePath(data.getData()));
				
				startCrop(data.getData());
				break;
			case PhotoPicker.CAMERA_WITH_DATA:
				try {
					File file = new File(new File(this.saveDir), photoFileName);
					startCrop(Uri.fromFile(file));
				} catch (Exception e) {
					e.printStackTrace();
					activity.showToast("设备原因未获取图片！");
				}
				break;
			// 422 is the request code startCrop uses. outputFileName must still hold the
			// name that startCrop set.
			case 422:
				File file = new File(new File(AppConfig.downloadDir), outputFileName);
				if (callback != null)
					callback.onPathSelected(file.getPath());
				break;
			}
		}
	}

	
	
	public void startCrop(Uri uri) {
		
		Logger.debug("crop_url", uri.toString());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        outputFileName = dateFormat.format(new Date())+".jpg";
		// The aspect and output extras all use the screen width, so the crop is square; e.g. a
		// 1080-pixel-wide screen yields a 1080×1080 image.
		int size = BaseApplication.getInstance().screenWidth;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", size);
		intent.putExtra("aspectY", size);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("output", Uri.fromFile(new File(createDirectory(AppConfig.downloadDir), outputFileName)));
		activity.startActivityForResult(intent, 422);
	}

}
