/*
 * Cards read the ad's texts and image URLs through this interface and report exposure and clicks
 * back with the view that showed the ad.
 */
package unnamed;

import android.view.View;

/**
 * One ad as the cards show it, whatever SDK it came from.
 */
public interface AdItem {

	String getTitle();

	String getDesc();

	String getImageUrl();

	String getIconUrl();

	void onExposed(View view);

	void onClicked(View view);

	boolean isApp();

	int getAppStatus();

	AdSourceType getSourceType();
}
