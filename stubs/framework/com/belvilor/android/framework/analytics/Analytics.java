/*
 * Stand-in for the maker's analytics (not served): records each event in the log under the tag
 * "Analytics".
 */
package com.belvilor.android.framework.analytics;

import android.text.TextUtils;
import android.util.Log;

public class Analytics {

	private static final Analytics INSTANCE = new Analytics();

	public static Analytics getInstance() {
		return INSTANCE;
	}

	public void event(String name, String... params) {
		Log.i("Analytics", name + " " + TextUtils.join(" ", params));
	}
}
