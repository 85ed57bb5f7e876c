/*
 * Serves a fixed list of fragments to a pager, treating a null list as zero pages.
 */
package com.gallabex.tech.module.customer.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class FragmentListAdapter extends FragmentPagerAdapter {

	private final List fragments;

	public FragmentListAdapter(FragmentManager fm, List f) {
		super(fm);
		fragments = f;
	}

	public int getCount() {

		return fragments == null ? 0 : fragments.size();
	}

	public Fragment getItem(int index) {
		Fragment fragment = null;
		// A null or empty list yields a null fragment; any other index goes straight to the list's
		// get.
		if (fragments != null && fragments.size() != 0) {
			fragment = (Fragment) fragments.get(index);
		}
		return fragment;
	}
}
