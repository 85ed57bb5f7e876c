/*
 * Receives one picked file path from CropPhotoPicker and appends it to the activity's image list,
 * then redraws the grid.
 */
package com.gallabex.tech.module.mywork.ui;

import com.gallabex.tech.model.work.PicItem;
import com.gallabex.tech.module.picselect.PathCallback;

class PhotoSelectListener implements PathCallback{
	
	final CreateMyWorkActivity activity;
	
	PhotoSelectListener(CreateMyWorkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPathSelected(String path) {
		// The list is non-empty once initViews has run, because it holds either the add slot or
		// the loaded images.
		if (activity.selectedImages != null && activity.selectedImages.size() > 0) {
			PicItem item = new PicItem();
			item.path = path;
			activity.selectedImages.add(item);
			// Same three-item cap as the album path: dropping index 0 removes the add slot first.
			if (activity.selectedImages.size() > 3) {
				activity.selectedImages.remove(0);
			}
			activity.imageAdapter.notifyDataSetChanged();
		}
	}
	
}
