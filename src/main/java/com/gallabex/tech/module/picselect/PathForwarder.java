/*
 * Parses each reported path as a Uri and hands it to the picker's startCrop.
 */
package com.gallabex.tech.module.picselect;

import android.net.Uri;

class PathForwarder implements PathCallback {
	
	final CropPhotoPicker picker;

	PathForwarder(CropPhotoPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onPathSelected(String path) {
		picker.startCrop(Uri.parse(path));
	}
}
