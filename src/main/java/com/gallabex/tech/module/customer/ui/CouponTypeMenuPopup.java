/*
 * Shows a wrap-content menu of coupon types, each labelled as the project name plus 券. Tapping a
 * type calls requestCouponTemplates, which runs RedbagTplListTask with this menu's handler. On
 * message 306, CouponTypeMenuHandler builds a CouponSelectPopup, stores it in couponPopup and
 * shows it. The menu dismisses itself on the tap, so the handler keeps working after the window is
 * gone, and the next popup takes activity and customer from this object's fields.
 */
package com.gallabex.tech.module.customer.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallabex.tech.BaseFragmentActivity;
import com.gallabex.tech.R;
import com.gallabex.tech.model.coupon.CouponTypeBean;
import com.gallabex.tech.model.order.RedbagUser;
import com.gallabex.tech.module.customer.task.RedbagTplListTask;

import java.util.ArrayList;

public class CouponTypeMenuPopup extends PopupWindow {
	private String[] typeNames;
	BaseFragmentActivity activity;
	ArrayList couponTypes;
	Handler handler = new CouponTypeMenuHandler(this);

	private View contentView;
	private ListView listView;
	CouponSelectPopup couponPopup;
	RedbagUser customer;

	public CouponTypeMenuPopup(BaseFragmentActivity activity,
			ArrayList couponTypes, RedbagUser customer) {
		super(activity);
		this.activity = activity;
		this.couponTypes = couponTypes;
		this.customer = customer;

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_select_coupon_type, null);

		listView = (ListView) contentView.findViewById(R.id.lvType);

		// Labels line up one-to-one with couponTypes, so a row position indexes that list
		// directly.
		typeNames = new String[this.couponTypes.size()];
		for (int i = 0; i < this.couponTypes.size(); i++) {
			typeNames[i] = ((CouponTypeBean) this.couponTypes.get(i)).serviceProjectName
					+ "券";
		}
		listView.setAdapter(new ArrayAdapter(this.activity,
				R.layout.item_coupon_type, typeNames));
		listView.setOnItemClickListener(new CouponTypeMenuItemClickListener(
				this));

		setContentView(contentView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Fully transparent background, unlike the dimmed backgrounds of the other popups.
		setBackgroundDrawable(new ColorDrawable(0));
		contentView.setFocusableInTouchMode(true);
		contentView
				.setOnTouchListener(new CouponTypeMenuTouchListener(this));
	}

	final void requestCouponTemplates(String typeId) {
		new RedbagTplListTask(handler).execute(typeId);
	}
}
