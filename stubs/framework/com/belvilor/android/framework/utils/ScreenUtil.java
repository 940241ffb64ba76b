/*
 * Stand-in for the maker's framework library (not served): screen metrics.
 */
package com.belvilor.android.framework.utils;

import android.app.Activity;
import android.content.Context;

public class ScreenUtil {

	public static int WIDTH;

	public static void setDisplay(Activity activity) {
		WIDTH = getScreenWidth(activity);
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
