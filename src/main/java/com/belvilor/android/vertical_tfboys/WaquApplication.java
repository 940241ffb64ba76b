/*
 * Loads the ad configuration through the shared AdConfigManager as soon as the base application
 * has finished its own onCreate.
 */
package com.belvilor.android.vertical_tfboys;

import com.belvilor.android.framework.BaseApplication;

import unnamed.AdConfigManager;

public class WaquApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		AdConfigManager.getInstance().loadConfig();
	}
}
