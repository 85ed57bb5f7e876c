/*
 * Classifies a file extension as "audio", "video" or "photo" through a static table filled once
 * when the class loads; lookups ignore case.
 */
package com.gallabex.tech.module.picselect;

import java.util.HashMap;
import java.util.Map;

//用于文件的类型区别。
public class MediaTypeMap {
	private static Map extensionTypes = new HashMap<String, String>();
	static {
		// audio
		extensionTypes.put("mp3", "audio");
		extensionTypes.put("mid", "audio");
		extensionTypes.put("midi", "audio");
		extensionTypes.put("asf", "audio");
		extensionTypes.put("wm", "audio");
		extensionTypes.put("wma", "audio");
		extensionTypes.put("wmd", "audio");
		extensionTypes.put("amr", "audio");
		extensionTypes.put("wav", "audio");
		extensionTypes.put("3gpp", "audio");
		extensionTypes.put("mod", "audio");
		extensionTypes.put("mpc", "audio");

		// video
		extensionTypes.put("fla", "video");
		extensionTypes.put("flv", "video");
		// This second put replaces the earlier audio entry, so "wav" maps to "video".
		extensionTypes.put("wav", "video");
		extensionTypes.put("wmv", "video");
		extensionTypes.put("avi", "video");
		extensionTypes.put("rm", "video");
		extensionTypes.put("rmvb", "video");
		extensionTypes.put("3gp", "video");
		extensionTypes.put("mp4", "video");
		extensionTypes.put("mov", "video");
		extensionTypes.put("swf", "video");
		// The literal key "null" supplies the answer for a null extension, which is "video".
		extensionTypes.put("null", "video");

		// 图像
		extensionTypes.put("jpg", "photo");
		extensionTypes.put("jpeg", "photo");
		extensionTypes.put("png", "photo");
		extensionTypes.put("bmp", "photo");
		extensionTypes.put("gif", "photo");

	}

	// 获得媒体文件的类型
	public static String getMediaType(String ex) {
		String tempStr = (String) extensionTypes.get("null");
		if (ex != null) {
			// Extensions not in the table, including "", return null; e.g. "JPG" becomes "jpg" and
			// yields "photo".
			tempStr = (String) extensionTypes.get(ex.toLowerCase());
		}
		return tempStr;
	}
}
