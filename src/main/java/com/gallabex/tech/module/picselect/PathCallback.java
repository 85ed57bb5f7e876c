/*
 * Receives the file path that a picker produced or selected.
 */
package com.gallabex.tech.module.picselect;

public interface PathCallback {

	public void onPathSelected(String path);
}
