/*
 * Cached child views of one work cell, reused across getView calls.
 */
package com.gallabex.tech.module.mywork.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class WorkItemHolder {
	public ImageView image;
	public TextView typeDesc;
	public ImageView deleteButton;
}
