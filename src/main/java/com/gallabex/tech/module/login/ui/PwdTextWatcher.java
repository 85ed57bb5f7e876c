/*
 * Binds DelImgTextWatcher to LoginActivity's pwdClearView, read once at construction, so that view
 * must already exist.
 */
package com.gallabex.tech.module.login.ui;

import com.gallabex.tech.view.DelImgTextWatcher;

/**
 * Shows the password field's clear button while the field has text.
 */
class PwdTextWatcher extends DelImgTextWatcher {

	PwdTextWatcher(LoginActivity a) {
		super(a.pwdClearView);
	}
}
