/*
 * Stand-in for the maker's framework library (not served): JSON through Gson.
 */
package com.belvilor.android.framework.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {

	private static final Gson GSON = new Gson();

	/**
	 * Null when the text does not parse.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			LogUtil.e(e);
			return null;
		}
	}
}
