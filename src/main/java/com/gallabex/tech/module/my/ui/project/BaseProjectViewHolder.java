/*
 * Caches one category row's image and text views so BaseProjectAdapter can reuse a recycled row.
 */
package com.gallabex.tech.module.my.ui.project;

import android.widget.ImageView;
import android.widget.TextView;

public class BaseProjectViewHolder {
	public ImageView image;
	public TextView nameText;
	public TextView countText;
	public TextView priceText;
}
