/*
 * Keeps an unread-push counter in common prefs and pushes it to the home-screen launcher as an app
 * icon badge. updateBadge increments the counter and then sends a manufacturer-specific broadcast
 * or reflective call, chosen by Build.MANUFACTURER. Devices that match no branch only have the
 * counter updated. resetBadge stores -1 so that updateBadge's increment brings the counter to 0,
 * which the update paths that check for "0" turn into a cleared badge.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_tfboys.ui.LaunchActivity;

import java.lang.reflect.Field;

/**
 * 角标设置.
 *
 */
public class BadgeUtil {

    /**
     * 重置角标. 将未看推荐计数设置为0
     *
     * @param context
     */
    public static void resetBadge(Context context) {
        // Stores -1, not 0, because updateBadge always adds one before sending the count.
        PrefsUtil.saveCommonIntPrefs("flag_push_number", -1);
        updateBadge(context);
    }

    /**
     * 增加未看推荐计数，更新app角标
     *
     * @param context
     */
    public static synchronized void updateBadge(Context context) {
        try {
            int pushNumber = PrefsUtil.getCommonIntPrefs("flag_push_number", 0);
            pushNumber += 1;
            PrefsUtil.saveCommonIntPrefs("flag_push_number", pushNumber);
            String number = String.valueOf(pushNumber);

            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                updateMiuiBadge(context, number);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                updateSamsungBadge(context, number);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("sony")) {
                updateSonyBadge(context, number);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("htc")) {
                updateHtcBadge(context, number);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("lg")) {
                updateLgBadge(context, number);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * xiaomi MIUI.
     *
     * @param context
     * @param number
     */
    private static void updateMiuiBadge(Context context, String number) {
        try {
            // Tries a reflective path first. If the class or field is missing, the catch branch
            // falls back to a broadcast addressed to LaunchActivity, sending an empty text for a
            // zero count.
            Class cls = Class.forName("android.app.MiuiNotification");
            Object obj = cls.newInstance();
            Field field = obj.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(obj, Integer.valueOf(number));
        } catch (Exception e) {
            Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            intent.putExtra("android.intent.extra.update_application_component_name",
                    context.getPackageName() + "/"
                            + LaunchActivity.class.getName());
            intent.putExtra("android.intent.extra.update_application_message_text",
                    "0".equals(number) ? "" : number);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Samsung.
     *
     * @param context
     * @param number
     */
    private static void updateSamsungBadge(Context context, String number) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Sends the count as an Integer, whereas the LG branch below sends the same key as a
        // String.
        intent.putExtra("badge_count", Integer.valueOf(number));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", LaunchActivity.class.getName());
        context.sendBroadcast(intent);
    }

    /**
     * Sony
     *
     * @param context
     * @param number
     */
    private static void updateSonyBadge(Context context, String number) {
        Intent intent = new Intent();
        // SHOW_MESSAGE is false for "0", which hides the badge instead of showing a zero.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE",
                !"0".equals(number));
        intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME",
                LaunchActivity.class.getName());
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", number);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME",
                context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * HTC
     *
     * @param context
     * @param number
     */
    private static void updateHtcBadge(Context context, String number) {
        Intent intent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        intent.putExtra("packagename", LaunchActivity.class.getName());
        intent.putExtra("count", number);
        context.sendBroadcast(intent);
    }

    /**
     * LG
     *
     * @param context
     * @param number
     */
    private static void updateLgBadge(Context context, String number) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", LaunchActivity.class.getName());
        intent.putExtra("badge_count", number);
        context.sendBroadcast(intent);
    }
}
