/*
 * Sets TextView sizes from dimension resources and reports the current profile. The size is
 * applied in raw pixels, so the resource's own density conversion is not repeated.
 */
package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_tfboys.WaquApplication;

public class TextSizeUtil {

    public static void setTextSizeSafe(TextView textView, int dimenResId) {
        if (textView != null) {
            // A null view is ignored here, while setTextSizeFromRes expects a non-null view.
            setTextSizeFromRes(textView, dimenResId);
        }
    }

    public static void setTextSizeFromRes(TextView textView, int dimenResId) {
        // getDimensionPixelSize resolves the dimension to whole pixels, so COMPLEX_UNIT_PX is
        // needed to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WaquApplication.getInstance()
                .getResources().getDimensionPixelSize(dimenResId));
    }

    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static boolean isAgedProfile() {
        // True only when the stored profile is exactly "general_aged".
        return "general_aged".equals(PrefsUtil.getProfile());
    }
}
