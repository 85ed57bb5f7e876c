/*
 * One-method contract; what its boolean result means is left to implementers and callers.
 */
package com.gallabex.tech.module.picselect;

/**
 * Opens an album screen of the holder's own in place of the system gallery.
 */
public interface AlbumOpener {

	public boolean openAlbum();
}
