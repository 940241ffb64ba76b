/*
 * Stand-in for the maker's framework library (not served): the application base that keeps the
 * application context for the framework utilities.
 */
package com.belvilor.android.framework;

import android.app.Application;

public class BaseApplication extends Application {

	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
