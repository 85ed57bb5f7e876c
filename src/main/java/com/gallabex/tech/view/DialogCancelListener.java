/*
 * A cancel click likewise runs its listener, then dismisses when autoDismiss is set.
 */
package com.gallabex.tech.view;

/**
 * The cancel button: the same handling as the confirm button.
 */
class DialogCancelListener extends DialogConfirmListener {

	DialogCancelListener(CustomDialog dialog, DialogClickListener listener) {
		super(dialog, listener);
	}
}
