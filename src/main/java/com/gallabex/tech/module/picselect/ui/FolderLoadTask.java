/*
 * Builds the album list off the UI thread. It queries the path, album name and bucket id of every
 * external image, sorted by album name. Consecutive rows with the same name are grouped into
 * ImageFolder entries, counting one per row. On the UI thread the list becomes the album adapter,
 * the album click listener is attached, and the first album, if any, is selected, which starts its
 * picture load.
 */
package com.gallabex.tech.module.picselect.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore.Images.Media;

import com.gallabex.tech.module.picselect.adapter.PhotoAlbumAdapter;
import com.gallabex.tech.module.picselect.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

final class FolderLoadTask extends AsyncTask {
    final PhotosMainActivity activity;

    FolderLoadTask(PhotosMainActivity activity) {
        this.activity = activity;
    }

    protected List loadFolders(Integer... params) {
        Cursor cursor = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                PhotosMainActivity.FOLDER_PROJECTION, null, null,
                Media.BUCKET_DISPLAY_NAME + " ASC, " + Media.DATE_MODIFIED + " DESC");
        ArrayList folders = new ArrayList();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ImageFolder folder = null;
                while (true) {
                    if (cursor.isAfterLast()) {
                        break;
                    }
                    // 按相册名称分组, 名称变化时新建相册
                    if ((folder == null)
                            || (!folder.getFolderName().equals(cursor.getString(1)))) {
                        folder = new ImageFolder();

                        // Indexes 0, 1 and 2 follow FOLDER_PROJECTION's order: path, album name,
                        // bucket id.
                        folder.setCoverPath("file://" + cursor.getString(0));
                        folder.setFolderName(cursor.getString(1));
                        folder.setBucketId(cursor.getInt(2));
                        folders.add(folder);
                    }
                    folder.setCount(1 + folder.getCount());
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return folders;
    }

    protected void applyFolders(List folders) {
        super.onPostExecute(folders);
        if (folders != null) {
            this.activity.folders = folders;
            this.activity.folderListView.setAdapter(new PhotoAlbumAdapter(this.activity.folders, this.activity));
            this.activity.folderListView.setOnItemClickListener(this.activity.itemClickListener);
            // With no images the list stays empty and no picture load starts.
            if (activity.folders.size() > 0) {
                this.activity.selectFolder(0);
            }
        }
    }

    protected Object doInBackground(Object... params) {
        return loadFolders((Integer[]) params);
    }

    protected void onPostExecute(Object result) {
        applyFolders((List) result);
    }
}
