/*
 * Empties cache folders and reports folder sizes. deleteFolder walks the tree recursively.
 * formatFolderSize sums file lengths into the static totalSize through accumulateFileSize and then
 * resets it, so the size methods share that field from call to call.
 */
package com.gallabex.tech.util;

import com.gallabex.tech.config.AppConfig;
import com.daldevia.mobile.sdk.log.Logger;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 清除缓存的工具类
 * 
 */
public class CacheUtils {

	/**
	 * A running byte total that must be zero when formatFolderSize starts; the resets at both of
	 * its exits keep it so.
	 */
	private static double totalSize;

	// 删除文件夹
	public static void deleteFolder(String filePath) {
		File file = new File(filePath);
		File[] subFile = file.listFiles();
		if (subFile == null)
			return;
		for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
			// 判断是否为文件夹
			if (subFile[iFileLength].isDirectory()) {
				if (subFile[iFileLength].listFiles().length == 0) {
					if (!subFile[iFileLength].delete())
						Logger.error(
								"file delete fail", "file delete fail");
				} else {
					// 如果是文件夹递归删除子文件夹及下级
					deleteFolder(subFile[iFileLength].getAbsolutePath());
				}
			} else {
				subFile[iFileLength].delete();
			}
		}
		
		//保留缓存目录
		if(!file.getAbsolutePath().equals(new File(AppConfig.cacheDir).getAbsolutePath())) {
			// The cache root itself is kept even when emptied. Any other folder is deleted once
			// its contents are gone, so a recursive call removes the subfolder it was handed.
			if(file.listFiles().length == 0) {
				if (!file.delete())
					Logger.error("file delete fail", "file delete fail");
			}
		}
	}

	public static String formatFolderSize(String path) {
		DecimalFormat df = new DecimalFormat("0.0");
		accumulateFileSize(path);
		// An empty or missing folder gives null rather than "0.0K".
		if (totalSize == 0) {
			totalSize = 0;
			return null;
		}
		String str = null;
		// The thresholds are 1024² and 1024³ bytes. For example, 1536 bytes is below 1048576, so
		// 1536 / 1024 = 1.5 and the result is "1.5K".
		if (totalSize < 1048576L)
			str = df.format(totalSize / 1024.0D) + "K";
		else if (totalSize < 1073741824L)
			str = df.format(totalSize / 1048576.0D) + "M";
		else {
			str = df.format(totalSize / 1073741824.0D) + "G";
		}
		totalSize = 0;

		return str;
	}

	private static void accumulateFileSize(String filePath) {
		File[] files = new File(filePath).listFiles();
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++)
			if (files[i].isDirectory())
				accumulateFileSize(files[i].getAbsolutePath());
			else
				totalSize += files[i].length();
	}
}
