package com.gallabex.tech.module.picselect;

/**
 * Lets a holder report whether its popup is currently visible.
 */
public interface PopupHandle {

	public boolean isShowing();
}
