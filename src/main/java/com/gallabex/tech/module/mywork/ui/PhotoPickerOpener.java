/*
 * Opens the album screen under request code 1002, which CreateMyWorkActivity.onActivityResult
 * handles.
 */
package com.gallabex.tech.module.mywork.ui;

import android.content.Intent;

import com.gallabex.tech.module.picselect.AlbumOpener;
import com.gallabex.tech.module.picselect.ui.PhotosMainActivity;

class PhotoPickerOpener implements AlbumOpener {
	
	final CreateMyWorkActivity activity;
	
	PhotoPickerOpener(CreateMyWorkActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean openAlbum() {
		Intent intent = new Intent(activity, PhotosMainActivity.class);
		// Assumes index 0 is the add slot. Example: the slot plus one image gives size 2, so 1 is
		// sent.
		intent.putExtra("hasExitSize", activity.selectedImages.size() - 1);
		activity.startActivityForResult(intent, 1002);
		return true;
	}
	
}
