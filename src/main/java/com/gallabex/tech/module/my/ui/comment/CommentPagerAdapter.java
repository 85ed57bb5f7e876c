/*
 * Supplies three comment pages, one per entry of types: position 0 gets a fragment for "-1", 1 for
 * "0" and 2 for "1". The page count follows the array length.
 */
package com.gallabex.tech.module.my.ui.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CommentPagerAdapter extends FragmentPagerAdapter {

	public static String[] types = {"-1", "0", "1"};
	
	public CommentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return types.length;
	}

	@Override
	public Fragment getItem(int position) {
		return CommentFragment.newInstance(types[position]);
	}

}
