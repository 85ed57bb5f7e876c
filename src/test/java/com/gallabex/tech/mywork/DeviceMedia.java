/*
 * Serves as the media store content provider. Every query returns one row per PNG in the stub
 * server's files folder, sorted by path. A query with a projection gets rows of path, album name
 * Camera and a count. A query without one gets path, date taken and size. Writes change nothing:
 * insert returns null, and delete and update return 0.
 */
package com.gallabex.tech.mywork;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.util.Arrays;

/**
 * Plays the device's media store (authority "media") for the tests and RunApp: one album "Camera"
 * holding the pictures of stubs/server/files. Folder queries name their columns; image queries don't.
 */
public class DeviceMedia extends ContentProvider {

    public static String[] pictures() {
        // The relative folder is resolved against the process's working directory.
        File[] files = new File("stubs/server/files").getAbsoluteFile().listFiles((dir, name) -> name.endsWith(".png"));
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
        }
        // Sorting fixes the order regardless of the file system, so PICTURES[0] to PICTURES[2] in
        // the album test are stable.
        Arrays.sort(paths);
        return paths;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[] {Media.DATA, Media.DATE_TAKEN, Media.SIZE});
        for (String path : pictures()) {
            // Every projected row names the same album, so the album screen lists a single folder.
            cursor.addRow(projection != null ? new Object[] {path, "Camera", 7} : new Object[] {path, 1L, 100});
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
