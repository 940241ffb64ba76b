/*
 * Stand-in for the maker's framework library (not served): collection helpers.
 */
package com.belvilor.android.framework.utils;

import java.util.Collection;

public class CommonUtil {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
