/*
 * A single instance, created eagerly, reports whether ads are off by reading a boolean from the
 * common prefs, with false as the default.
 */
package unnamed;

import android.content.Context;

import com.belvilor.android.framework.utils.PrefsUtil;

public class AdDisableChecker {

	private static final AdDisableChecker INSTANCE = new AdDisableChecker();

	public static AdDisableChecker getInstance() {
		return INSTANCE;
	}

	/**
	 * Ads are on unless the "ad_disabled" pref is set.
	 */
	public boolean isDisabled(Context context) {
		return PrefsUtil.getCommonBooleanPrefs("ad_disabled", false);
	}
}
