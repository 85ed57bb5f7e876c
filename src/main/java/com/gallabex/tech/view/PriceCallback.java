/*
 * Notified by PriceDialogHandler after a successful price update.
 */
package com.gallabex.tech.view;

public interface PriceCallback {

	public void onPriceConfirmed();
	
}
