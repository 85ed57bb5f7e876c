/*
 * Caches one album row's cover, name and count views.
 */
package com.gallabex.tech.module.picselect.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView thumbnail;
	TextView title;
	TextView count;
}
