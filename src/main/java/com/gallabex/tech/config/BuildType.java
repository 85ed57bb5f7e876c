package com.gallabex.tech.config;

/**
 * 编译类型
 */
public enum BuildType {
	/**
	 * AppConfig.buildMode picks one of these two values.
	 */
	DEBUG, RELEASE
}
