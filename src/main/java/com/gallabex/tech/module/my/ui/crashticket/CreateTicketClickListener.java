/*
 * Handles the title-bar add button by starting CreateCouponActivity with is_my_cash_ticket set to
 * true and request code 101, which MyCashTicketActivity.onActivityResult matches to reload the
 * list after a RESULT_OK return.
 */
package com.gallabex.tech.module.my.ui.crashticket;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;
import com.gallabex.tech.module.customer.ui.CreateCouponActivity;

class CreateTicketClickListener implements View.OnClickListener {
	
	final MyCashTicketActivity activity;

	CreateTicketClickListener(MyCashTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_head_right:
			
			activity.startActivityForResult(new Intent(activity, CreateCouponActivity.class).putExtra("is_my_cash_ticket",true),
					101);
			break;
		}
	}
	
}
