package unnamed;

import static org.junit.Assert.assertEquals;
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
		setManufacturer("Samsung");
		BadgeUtil.resetBadge(app);
		assertEquals(0, PrefsUtil.getCommonIntPrefs("flag_push_number", -5));
		BadgeUtil.updateBadge(app);
		BadgeUtil.updateBadge(app);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(3, sent.size());
		Intent last = sent.get(2);
		assertEquals("android.intent.action.BADGE_COUNT_UPDATE", last.getAction());
		assertEquals(2, last.getIntExtra("badge_count", -1));
		assertEquals(app.getPackageName(), last.getStringExtra("badge_count_package_name"));
		assertEquals(LaunchActivity.class.getName(), last.getStringExtra("badge_count_class_name"));
	}

	@Test
	public void eachMakerGetsItsOwnBroadcast() {
		setManufacturer("xiaomi");
		BadgeUtil.resetBadge(app);
		Intent miui = lastBroadcast();
		assertEquals("android.intent.action.APPLICATION_MESSAGE_UPDATE", miui.getAction());
		assertEquals("", miui.getStringExtra("android.intent.extra.update_application_message_text"));
		assertEquals(app.getPackageName() + "/" + LaunchActivity.class.getName(),
				miui.getStringExtra("android.intent.extra.update_application_component_name"));

		setManufacturer("Sony");
		BadgeUtil.updateBadge(app);
		Intent sony = lastBroadcast();
		assertEquals("com.sonyericsson.home.action.UPDATE_BADGE", sony.getAction());
		assertEquals("1", sony.getStringExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE"));
		assertEquals(true, sony.getBooleanExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", false));

		setManufacturer("HTC");
		BadgeUtil.updateBadge(app);
		Intent htc = lastBroadcast();
		assertEquals("com.htc.launcher.action.UPDATE_SHORTCUT", htc.getAction());
		assertEquals("2", htc.getStringExtra("count"));
		assertEquals(LaunchActivity.class.getName(), htc.getStringExtra("packagename"));

		setManufacturer("LG");
		BadgeUtil.updateBadge(app);
		Intent lg = lastBroadcast();
		assertEquals("android.intent.action.BADGE_COUNT_UPDATE", lg.getAction());
		assertEquals("3", lg.getStringExtra("badge_count"));

		setManufacturer("Google");
		int count = shadowOf(app).getBroadcastIntents().size();
		BadgeUtil.updateBadge(app);
		assertEquals(count, shadowOf(app).getBroadcastIntents().size());
		assertEquals(4, PrefsUtil.getCommonIntPrefs("flag_push_number", 0));
	}

	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	private static void setManufacturer(String manufacturer) {
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
	}
}
