/*
 * When the thread runs, it gives the application's AssetManager to the shared AdConfigManager's
 * loadConfigFromAssets.
 */
package unnamed;

import com.belvilor.android.vertical_tfboys.WaquApplication;

/**
 * Reads the ad config from the app's assets off the main thread.
 */
public class AdConfigLoadThread extends Thread {

	@Override
	public void run() {
		AdConfigManager.getInstance().loadConfigFromAssets(WaquApplication.getInstance().getAssets());
	}
}
