/*
 * Caches one product cell's rounded image and text views for reuse by ProjectTypeAdapter.
 */
package com.gallabex.tech.module.my.ui.project;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class ProjectTypeViewHolder {
	public RoundedImageView image;
	public TextView nameText;
	public TextView priceText;
	public TextView descText;
}
