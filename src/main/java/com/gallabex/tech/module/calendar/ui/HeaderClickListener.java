/*
 * Routes clicks from the date board header. Each of the seven day columns selects its own index.
 * The title opens MembersActivity with the current techId under request code 101, which
 * AppointmentPage.onActivityResult handles. The dateboard image expands or collapses the board.
 * Clicks on any other id do nothing.
 */
package com.gallabex.tech.module.calendar.ui;

import android.content.Intent;
import android.view.View;

import com.gallabex.tech.R;

class HeaderClickListener implements View.OnClickListener {

	final AppointmentPage fragment;

	HeaderClickListener(AppointmentPage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.layout_one:
			fragment.selectDay(0);
			break;
		case R.id.layout_two:
			fragment.selectDay(1);
			break;
		case R.id.layout_three:
			fragment.selectDay(2);
			break;
		case R.id.layout_four:
			fragment.selectDay(3);
			break;
		case R.id.layout_five:
			fragment.selectDay(4);
			break;
		case R.id.layout_six:
			fragment.selectDay(5);
			break;
		case R.id.layout_seven:
			fragment.selectDay(6);
			break;
		case R.id.title:
			Intent intent = new Intent(fragment.activity, MembersActivity.class);
			intent.putExtra("tech_id", fragment.techId);
			fragment.startActivityForResult(intent,
					101);
			break;
		case R.id.img_dateboard:
			fragment.toggleDateBoard();
			break;
		}
	}
}
