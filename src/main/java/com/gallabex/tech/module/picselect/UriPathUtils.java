/*
 * Turns an image Uri into a file path: file Uris by rewriting the string, content Uris by looking
 * up the MediaStore external images table.
 */
package com.gallabex.tech.module.picselect;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class UriPathUtils {
	
	public static String uriToFilePath(Uri uri) {
		String filePath = null;
		// Decoding first turns escapes such as %20 back into the characters the file name holds.
		String decode = Uri.decode(uri.toString());
		final String SCHEM_SDCARD = "file:///sdcard" + File.separator;
		final String SCHEM_MNT_SDCARD = "file:///mnt/sdcard" + File.separator;
		final String SCHEM_FILE = "file://";
		if (decode.startsWith(SCHEM_SDCARD)) {
			filePath = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + decode.substring(SCHEM_SDCARD.length());
		} else if (decode.startsWith(SCHEM_MNT_SDCARD)) {
			filePath = Environment.getExternalStorageDirectory().getPath()
					+ File.separator
					+ decode.substring(SCHEM_MNT_SDCARD.length());
		} else if (decode.startsWith(SCHEM_FILE)) {
			filePath = decode.substring(SCHEM_FILE.length());
		}
		return filePath;
	}
	
	public static String queryImagePath(Uri queryUri, Context context) {
		String path = null;
		String externId = queryUri.getPath();
		// The id is the text after the last ":" (e.g. "image:42" gives "42"), otherwise the text
		// after the last "/".
		String _id = null;
		if (externId.contains(":"))
			_id = externId.substring(externId.lastIndexOf(":") + 1);
		else
			_id = externId.substring(externId.lastIndexOf("/") + 1);
		Uri uri = Uri.parse("content://media/external/images/media");
		Cursor cursor = context.getContentResolver().query(uri, null, "_id = ?",
				new String[] { _id }, null);
		// With no matching row the path stays null.
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst())
				// Images.Media.DATA 图片路径字段
				path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
		}
		cursor.close();
		return path;
	}

}
