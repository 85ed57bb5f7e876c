package com.gallabex.tech.module.mywork.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.gallabex.tech.model.work.PicItem;

class AddPhotoItemClickListener implements AdapterView.OnItemClickListener {

	final CreateMyWorkActivity activity;
	
	AddPhotoItemClickListener(CreateMyWorkActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Only the add slot opens the picker, meaning position 0 with no path and no server url. Taps on chosen
		// images do nothing.
		if (position == 0 && TextUtils.isEmpty(((PicItem)activity.selectedImages.get(position)).path) && TextUtils.isEmpty(((PicItem)activity.selectedImages.get(position)).imageUrl)){
			activity.photoPicker.showDialog();
		}
	}

}
