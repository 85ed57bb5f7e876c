package com.gallabex.tech.module.mywork.adapter;

import android.widget.ImageView;

import com.daldevia.mobile.sdk.view.roundimg.RoundedImageView;

class PicViewHolder {
	RoundedImageView picture;
	ImageView deleteButton;
}
