/*
 * Receives the new nickname once NickNameConfirmListener finds the field non-empty.
 */
package com.gallabex.tech.view;

public interface NickNameCallback {

	public void onNickNameConfirmed(String newNick);
	
}
