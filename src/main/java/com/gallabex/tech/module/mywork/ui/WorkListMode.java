/*
 * Selects whether the works grid shows per-work delete buttons.
 */
package com.gallabex.tech.module.mywork.ui;

public enum WorkListMode {
	MODE_NORMAL, // 正常模式.
	MODE_EDIT // 编辑模式.
}
