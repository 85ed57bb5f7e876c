package com.gallabex.tech.config;

/**
 * 编译类型
 */
public enum BuildType {
	/**
	 * AppConfig.buildType picks one of these two values.
	 */
	DEBUG, RELEASE
}
