/*
 * Serializable record of one picture's file path, date taken and size. Only the path has a getter,
 * and the path is what the picker uses as the selection key and to load the image.
 */
package com.gallabex.tech.module.picselect.model;

import java.io.Serializable;

public class ImageDetailBean implements Serializable {
	private String path;
	private Long dateTaken;
	private Integer size;

	public String getPath() {
		return path;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setDateTaken(Long dateTaken) {
		this.dateTaken = dateTaken;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
