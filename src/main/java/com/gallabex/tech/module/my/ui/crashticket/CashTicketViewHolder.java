/*
 * Caches the child views of one cash-ticket row so CashTicketAdapter can refill a recycled row
 * without looking them up again.
 */
package com.gallabex.tech.module.my.ui.crashticket;

import android.widget.ImageView;
import android.widget.TextView;

public class CashTicketViewHolder {
	public TextView priceText;
	public TextView dateText;
	public TextView nameText;
	public ImageView bgImage;
	public TextView fromText;
}
