/*
 * Handles a tap on an album in the list. It starts loading that album's pictures by list position,
 * then calls toggleFolderList to slide the list away or back.
 */
package com.gallabex.tech.module.picselect.ui;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener
        implements AdapterView.OnItemClickListener {
    final PhotosMainActivity activity;

    FolderItemClickListener(PhotosMainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectFolder(position);
        activity.toggleFolderList();
    }
}
