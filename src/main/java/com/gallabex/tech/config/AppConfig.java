package com.gallabex.tech.config;

import android.os.Environment;

/**
 * 
 * 配置
 */
public interface AppConfig {
	/**
	 * 配置编译类型
	 */
	static final BuildType buildType = BuildType.RELEASE;
	/**
	 * The paths are built once when the interface is loaded. "/Gallabex/" + "/cache/" yields a
	 * doubled slash, which new File(...) collapses.
	 */
	public final static String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/Gallabex/" + "/cache/";
	/**
	 * The app's own broadcasts are sent and received under this signature permission only.
	 */
	public final static String broadcastPermission = "com.gallabex.tech.permission.BROADCAST";
	public final static String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/Gallabex/" + "/download/pic";
}
