/*
 * Stores the offset reported by onTopAdsInserted so that getTopAdOffset can return it later,
 * starting at 0.
 */
package com.belvilor.android.vertical_tfboys.ui.fragments;

import android.app.Fragment;

public class SearchHomeFragment extends Fragment {

	private int topAdOffset;

	/**
	 * Called with the positions taken by the ads put at the top of the list.
	 */
	public void onTopAdsInserted(int offset) {
		topAdOffset = offset;
	}

	public int getTopAdOffset() {
		return topAdOffset;
	}
}
