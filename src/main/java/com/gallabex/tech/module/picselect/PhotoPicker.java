/*
 * Gets an image file path from the album or the camera, chosen through a two-option dialog. The
 * album choice goes to an AlbumOpener when one is set, otherwise to the system content picker; the
 * camera choice captures into saveDir under a timestamped name kept in photoFileName. The host
 * activity must forward onActivityResult, which turns the result into a path, keeps it only if the
 * file exists, and passes it to the callback. resolvePath rejects anything whose extension is not
 * a photo type.
 */
package com.gallabex.tech.module.picselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.config.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPicker {

	public static final int GALLERY_WITH_DATA = 0x000007db;
	public static final int CAMERA_WITH_DATA = 0x000007da;

	public BaseFragmentActivity activity;
	
	public String saveDir = AppConfig.downloadDir;
	public String photoFileName = "";
	
	private PathCallback callback;
	private String selectedPath = "";
	public AlbumOpener albumOpener;
	PhotoChooseDialog dialog;


	public PhotoPicker(BaseFragmentActivity context) {
		activity = context;
		initDialog();
	}


	/**
	 * Reads the MediaStore DATA column for the Uri through an activity-managed cursor; returns ""
	 * when there is no cursor or no row, and throws if the column is absent.
	 */
	public static String queryDataPath(Uri uri, Activity activity) {
		String path = "";
        String[] projection = new String[]{ MediaStore.Images.ImageColumns.DATA };
        
        Cursor cursor = activity.managedQuery(uri, projection,
                null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
        }
        return path;
    }
	
	/**
	 * Returns the text after the last dot, e.g. "/a/b.JPG" gives "JPG"; with no dot lastIndexOf is
	 * -1, so the whole path comes back.
	 */
	public static String getFileExtension(String path) {
		if (TextUtils.isEmpty(path))
			return "";
		return path.substring(path.lastIndexOf('.') + 1);
	}
	
	private void initDialog() {
		dialog = new PhotoChooseDialog(activity);
		dialog.setCanceledOnTouchOutside(true);
	
		// clickListener is a field initializer, so it is already set when the constructor calls
		// this method.
		dialog.setPhotoOption("相册", clickListener);
		dialog.setCameraOption("拍照", clickListener);
	}
	
	public File createDirectory(String s) {
		File file = new File(s);
		file.mkdirs();
		return file;
	}
	
	public void showDialog() {
		dialog.show();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == activity.RESULT_OK) {
			try {
				if (requestCode == GALLERY_WITH_DATA) {
					if (data != null) {
						selectedPath = this.resolvePath(data.getData());
						// A rejected path is "", and new File("").exists() is false, so the
						// callback is skipped.
						if (new File(selectedPath).exists()) {
							if (callback != null)
								callback.onPathSelected(selectedPath);
						}
					}
				} else if (requestCode == CAMERA_WITH_DATA) {
					if (photoFileName != null && !"".equals(photoFileName)) {
						String path = saveDir + photoFileName;
						if (new File(path).exists()) {
							if (callback != null)
								callback.onPathSelected(path);
						}
					}
				}
			} catch (Exception e) {
				// Any exception while handling the result, e.g. a null data Uri, ends in a toast
				// instead of a callback.
				e.printStackTrace();
				activity.showToast("设备原因未获取图片！");
			}
		}
	}
	
	public void setCallback(PathCallback callback) {
		this.callback = callback;
	}

	public String resolvePath(Uri uri) {
		String path = null;
		if (uri.toString().startsWith("content://")) {
			path = UriPathUtils.queryImagePath(uri, activity);
		} else {
			path = UriPathUtils.uriToFilePath(uri);
		}
		// When the scheme-based lookup finds nothing, the DATA column of the Uri itself is tried.
		if (TextUtils.isEmpty(path)) {
			path = queryDataPath(uri, activity);
		}
		if (!"photo".equals(MediaTypeMap
				.getMediaType(getFileExtension(path)))) {
			activity.showToast("请选择图片文件！");
			path = "";
		}
		return path;
	}
	
	public void openCamera() {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				createDirectory(this.saveDir);
				// The result handler reads this name back, so it must be set before the camera
				// starts.
				this.photoFileName = dateFormat.format(new Date())+".jpg";

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				File out = new File(this.saveDir, this.photoFileName);
				Uri uri = Uri.fromFile(out);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				activity.startActivityForResult(intent, CAMERA_WITH_DATA);
			} else {
				activity.showToast("请插入SD卡!");
			}
		} catch (Exception e) {
			activity.showToast("相机不可用！");
		}
	}
	
	public void openGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");// 选择图片
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		activity.startActivityForResult(intent,
				PhotoPicker.GALLERY_WITH_DATA);
	}
	
	 View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (v.getId()) {
			case R.id.tv_photo:// 相册
				// An album opener (the multi-select album screen) takes the album choice when one is set.
				if (albumOpener == null || !albumOpener.openAlbum())
					openGallery();
				break;
			case R.id.tv_camera:// 拍照
				openCamera();
				break;
			default:
				break;
			}
		}
	};
	
}
