/*
 * Checks the launcher badge broadcasts BadgeUtil sends for each device maker. The badge helper
 * sets Build.MANUFACTURER by reflection, calls resetBadge or updateBadge, and returns the last
 * broadcast. The count lives in the flag_push_number pref: a reset sends 0 and each update adds
 * one and sends the new value. In the second test, the updates count 1, 2 and 3, and then 4.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_tfboys.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BadgeUtilTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void resetAndUpdateKeepTheCountAndTellTheLauncher() {
		Intent samsung = badge("Samsung", true);
		assertEquals("android.intent.action.BADGE_COUNT_UPDATE", samsung.getAction());
		assertEquals(0, samsung.getIntExtra("badge_count", -1));
		assertEquals(app.getPackageName(), samsung.getStringExtra("badge_count_package_name"));
		assertEquals(LaunchActivity.class.getName(), samsung.getStringExtra("badge_count_class_name"));
		// Maker matching ignores case: SAMSUNG gets the same broadcast, now counting 1 after the
		// reset.
		assertEquals(1, badge("SAMSUNG", false).getIntExtra("badge_count", -1));
		assertEquals(1, PrefsUtil.getCommonIntPrefs("flag_push_number", 0));
	}

	@Test
	public void eachMakerGetsItsOwnBroadcast() {
		Intent miui = badge("Xiaomi", true);
		assertEquals("", miui.getStringExtra("android.intent.extra.update_application_message_text"));
		assertEquals(app.getPackageName() + "/" + LaunchActivity.class.getName(),
				miui.getStringExtra("android.intent.extra.update_application_component_name"));
		Intent sony = badge("sony", false);
		assertEquals("com.sonyericsson.home.action.UPDATE_BADGE", sony.getAction());
		assertEquals("1", sony.getStringExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE"));
		assertTrue(sony.getBooleanExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", false));
		Intent htc = badge("HTC", false);
		assertEquals("2", htc.getStringExtra("count"));
		// HTC's packagename extra holds the launch activity's class name, not the package.
		assertEquals(LaunchActivity.class.getName(), htc.getStringExtra("packagename"));
		assertEquals("3", badge("lg", false).getStringExtra("badge_count"));

		int sent = shadowOf(app).getBroadcastIntents().size();
		badge("Google", false);
		// Google gets no broadcast, but the stored count still rises to 4.
		assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
		assertEquals(4, PrefsUtil.getCommonIntPrefs("flag_push_number", 0));
	}

	private Intent badge(String manufacturer, boolean reset) {
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
		if (reset) {
			BadgeUtil.resetBadge(app);
		} else {
			BadgeUtil.updateBadge(app);
		}
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Gives null when nothing has been broadcast yet; the Google check compares counts
		// instead.
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}
}
