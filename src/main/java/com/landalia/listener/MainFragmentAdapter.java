/*
 * Serves pager pages straight from a list supplied by the caller, and the page count is the list's
 * size.
 */
package com.landalia.listener;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the files screen, one per fragment of the list, in the list's order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
	private List fragments;

	public MainFragmentAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The list is raw, so an element that isn't a Fragment fails here with a
		// ClassCastException.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
