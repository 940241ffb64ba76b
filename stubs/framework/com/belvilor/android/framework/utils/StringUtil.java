/*
 * Stand-in for the maker's framework library (not served): string helpers.
 */
package com.belvilor.android.framework.utils;

public class StringUtil {

	/**
	 * Null or blank.
	 */
	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotNull(String s) {
		return !isNull(s);
	}
}
