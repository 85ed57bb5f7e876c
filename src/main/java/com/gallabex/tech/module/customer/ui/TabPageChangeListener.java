/*
 * Keeps the two customer tabs in step with the pager. On each page select it moves the pager to
 * that page and swaps the tabs' active and inactive backgrounds and text colors.
 */
package com.gallabex.tech.module.customer.ui;

import android.support.v4.view.ViewPager;

import com.gallabex.tech.R;

/**
 * 翻页监听器
 * 
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Supplies viewPager, both tab views and the activity, which are read on every page change.
	 */
	final CustomerManagerFragment fragment;

	public TabPageChangeListener(final CustomerManagerFragment fragment) {
		this.fragment = fragment;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {
		fragment.viewPager.setCurrentItem(position, true);
		// Page 0 marks the left all-customer tab active and page 1 the right my-customer tab; any
		// other position leaves both tabs unchanged.
		switch (position) {
		case 0:
			fragment.allCustomerTab.setBackgroundResource(R.drawable.mmshop_tab_l_active);
			fragment.allCustomerTab.setTextColor(fragment.activity.getResources().getColor(R.color.pub_color_one));
			fragment.myCustomerTab.setBackgroundResource(R.drawable.mmshop_tab_r_inactive);
			fragment.myCustomerTab.setTextColor(fragment.activity.getResources().getColor(R.color.pub_color_four));
			break;
		case 1:
			fragment.allCustomerTab.setBackgroundResource(R.drawable.mmshop_tab_l_inactive);
			fragment.allCustomerTab.setTextColor(fragment.activity.getResources().getColor(R.color.pub_color_four));
			fragment.myCustomerTab.setBackgroundResource(R.drawable.mmshop_tab_r_active);
			fragment.myCustomerTab.setTextColor(fragment.activity.getResources().getColor(R.color.pub_color_one));
			break;

		}
	}

}
