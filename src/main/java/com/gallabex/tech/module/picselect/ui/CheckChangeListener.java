/*
 * Handles a grid checkbox toggle for one fixed position. Checking adds the picture to the
 * activity's path-keyed selection and masks its thumbnail, as long as earlier plus current picks
 * total fewer than three. Unchecking removes the picture and clears the mask. Either way, the
 * confirm button label is refreshed afterwards.
 */
package com.gallabex.tech.module.picselect.ui;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.gallabex.tech.module.picselect.model.ImageDetailBean;
import com.daldevia.mobile.sdk.log.Logger;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ImageAdapter adapter;
	private final int position;

	CheckChangeListener(ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		Logger.debug("checkBox", "onCheckedChanged");
		// The checkbox sits two levels below the row view that carries the ViewHolder tag, so two
		// getParent calls reach it.
		ViewHolder holder = (ViewHolder) ((ViewGroup) button.getParent()
			.getParent()).getTag();
		ImageDetailBean imageDetail = (ImageDetailBean) this.adapter.images.get(position);
		if (isChecked) {
			if (adapter.activity.previousCount + adapter.activity.selectedImages.size() < 3) {
				adapter.activity.selectedImages.put(imageDetail.getPath(), imageDetail);
				holder.image.setMasked(true);
			} else {
				// A box that is already in the selection stays checked at the limit; only new
				// picks are refused. Example: previousCount 1 plus two selected makes 3, so a
				// fourth pick is unchecked. setChecked(false) re-enters this listener through the
				// unchecked branch, where removing an absent path changes nothing.
				if (!adapter.activity.selectedImages.containsKey(imageDetail.getPath())) {
					button.setChecked(false);
					adapter.activity.showToast("最多只能选择" + "3" + "张照片");
				}
			}
		} else {
			adapter.activity.selectedImages.remove(imageDetail.getPath());
			holder.image.setMasked(false);
		}
		adapter.activity.updateConfirmButton();
	}
}
