/*
 * Checks that setTextSizeSafe sets a view's text size to a dimension's pixel size and accepts a
 * null view without throwing, and that isAgedProfile is true only for the general_aged profile
 * pref.
 */
package unnamed;

import static com.belvilor.android.vertical_tfboys.Support.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextSizeUtilTest {

	@Test
	public void textSizeComesFromTheDimensionInPixels() {
		Application app = RuntimeEnvironment.getApplication();
		TextView textView = new TextView(app);
		TextSizeUtil.setTextSizeSafe(textView, android.R.dimen.app_icon_size);
		assertEquals(app.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size), textView.getTextSize(), 0);
		// The test passes as long as a null view throws nothing.
		TextSizeUtil.setTextSizeSafe(null, android.R.dimen.app_icon_size);
	}

	@Test
	public void agedProfileIsOnlyGeneralAged() {
		// With no profile stored, the answer is false.
		assertFalse(TextSizeUtil.isAgedProfile());
		prefs().putString("profile", "general_child").commit();
		assertFalse(TextSizeUtil.isAgedProfile());
		prefs().putString("profile", "general_aged").commit();
		assertTrue(TextSizeUtil.isAgedProfile());
	}
}
