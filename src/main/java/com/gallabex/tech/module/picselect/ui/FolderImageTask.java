/*
 * Loads one album's pictures in the background. doInBackground passes the first string parameter,
 * a bucket id, to the activity's MediaStore query. onPostExecute then wraps the resulting list in
 * a new ImageAdapter for the grid.
 */
package com.gallabex.tech.module.picselect.ui;

import android.os.AsyncTask;

import java.util.List;

final class FolderImageTask
        extends AsyncTask {
    final PhotosMainActivity activity;

    FolderImageTask(PhotosMainActivity activity) {
        this.activity = activity;
    }

    protected List loadImages(String... bucketIds) {
        // Only the first id is read, so execute must receive at least one.
        return this.activity.queryImages(bucketIds[0]);
    }

    protected void applyImages(List list) {
        super.onPostExecute(list);
        this.activity.imageGridView.setAdapter(new ImageAdapter(this.activity, list));
    }

    protected Object doInBackground(Object... params) {
        return loadImages((String[]) params);
    }

    protected void onPostExecute(Object list) {
        applyImages((List) list);
    }
}
