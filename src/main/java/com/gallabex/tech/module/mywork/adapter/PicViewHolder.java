/*
 * Caches the picture and delete-button views of one grid cell, so PubPicAdapter can skip
 * findViewById when the cell is reused.
 */
package com.gallabex.tech.module.mywork.adapter;

import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

class PicViewHolder {
	RoundedImageView picture;
	ImageView deleteButton;
}
