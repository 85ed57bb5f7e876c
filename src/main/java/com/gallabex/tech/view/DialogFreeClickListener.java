/*
 * Same as DialogOutsideClickListener: dismisses only when canceledOnTouchOutside is set.
 */
package com.gallabex.tech.view;

/**
 * The second free area: the same handling as the first.
 */
class DialogFreeClickListener extends DialogOutsideClickListener {

	DialogFreeClickListener(CustomDialog dialog) {
		super(dialog);
	}
}
