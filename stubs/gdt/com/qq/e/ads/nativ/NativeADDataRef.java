/*
 * Stand-in for the ad SDK (an ad service, not rebuilt): one native ad as the ad file describes it.
 */
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

public class NativeADDataRef {

	String posId;
	private String title;
	private String desc;
	private String imgUrl;
	private String iconUrl;
	private boolean isApp;
	private int appStatus;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public boolean isAPP() {
		return isApp;
	}

	public int getAPPStatus() {
		return appStatus;
	}

	/**
	 * Only logs, unlike the SDK, which reports the exposure to its ad service.
	 */
	public void onExposured(View view) {
		Log.i("NativeAD", "exposure " + title);
	}

	public void onClicked(View view) {
		Log.i("NativeAD", "click " + title);
	}
}
