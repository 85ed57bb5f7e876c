/*
 * Plain holder for one photo album: its display name, a cover image path, its bucket id and a
 * picture count. FolderLoadTask builds it and raises the count by one for each image row that
 * belongs to the album.
 */
package com.gallabex.tech.module.picselect.model;

public class ImageFolder {
	private String folderName; // 相册名称
	private String coverPath; // 该相册下的任意一个图片路径, 用于给相册展示缩略图
	private int bucketId; // 相册ID
	private int count; // 相册下图片总数

	public String getFolderName() {
		return folderName;
	}

	public void setBucketId(int bucketId) {
		this.bucketId = bucketId;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public int getBucketId() {
		return bucketId;
	}

	public int getCount() {
		return count;
	}
	
}
