/*
 * CustomDialog subclass whose protected no-argument constructor passes a null activity to the
 * parent.
 */
package com.gallabex.tech.view;

public class DefaultDialog extends CustomDialog {

	protected DefaultDialog() {
		super(null);
	}

}
