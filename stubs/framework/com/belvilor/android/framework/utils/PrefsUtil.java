/*
 * Stand-in for the maker's framework library (not served): the app's common preferences, one
 * SharedPreferences file.
 */
package com.belvilor.android.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilor.android.framework.BaseApplication;

public class PrefsUtil {

	private static SharedPreferences prefs() {
		return BaseApplication.getInstance().getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
	}

	public static int getCommonIntPrefs(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void saveCommonIntPrefs(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}

	public static String getCommonStringPrefs(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static boolean getCommonBooleanPrefs(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	/**
	 * The stored user profile, such as "general_child" or "general_aged".
	 */
	public static String getProfile() {
		return getCommonStringPrefs("profile", "general");
	}
}
