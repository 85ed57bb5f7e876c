/*
 * Opens BigPicActivity for the picture at the bound position. It passes the ImageDetailBean as a
 * Serializable extra under "ImageDetailBean", the key the viewer reads back.
 */
package com.gallabex.tech.module.picselect.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PreviewClickListener implements View.OnClickListener {
	final ImageAdapter adapter;
	private final int position;

	PreviewClickListener(ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		adapter.activity.startActivity(new Intent(adapter.activity, BigPicActivity.class).putExtra(
			"ImageDetailBean", (Serializable) adapter.images.get(position)));
	}
}
