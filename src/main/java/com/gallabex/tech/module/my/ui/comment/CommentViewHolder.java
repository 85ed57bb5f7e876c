/*
 * Caches the views of one comment row so a recycled row is rebound without repeated findViewById
 * lookups; images holds the three image slots.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommentViewHolder {

	public ImageView[] images;

	public TextView content;

	public TextView username;

	public TextView quality;

	public TextView attitude;

	public TextView onTime;

	public TextView date;

	public LinearLayout imageLayout;
}
