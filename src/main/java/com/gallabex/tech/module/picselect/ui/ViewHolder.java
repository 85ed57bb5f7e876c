/*
 * Caches one grid row's thumbnail, checkbox and checkbox frame, stored as the row view's tag, so
 * recycled rows skip findViewById.
 */
package com.gallabex.tech.module.picselect.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

final class ViewHolder {
	ImportImageView image;
	CheckBox checkBox;
	RelativeLayout layout;
	final ImageAdapter adapter;

	ViewHolder(ImageAdapter adapter) {
		this.adapter = adapter;
	}
}
