/*
 * Dispatches clicks by view id for the backdrop, the album name header and the confirm button. The
 * backdrop only closes the album list when it is open, and the header toggles it. Confirm returns
 * the selection map under "ImageDetailBeanHm" with RESULT_OK and finishes.
 */
package com.gallabex.tech.module.picselect.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;

class MainClickListener implements View.OnClickListener {
    final PhotosMainActivity activity;

    MainClickListener(PhotosMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Clicks from any other view are ignored.
            default:
                return;
            case R.id.view_empty:
                if (this.activity.folderListShown){
                    activity.toggleFolderList();
                }
                return;
            case R.id.tv_folder_name:
                activity.toggleFolderList();
                return;
            case R.id.tv_select:
                Intent intent = new Intent();
                intent.putExtra("ImageDetailBeanHm", this.activity.selectedImages);
                // The result carries the whole path-keyed selection map.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
        }
    }
}
