/*
 * Entry screen that opens the recommend screen at once and then closes itself.
 */
package com.belvilor.android.vertical_tfboys.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LaunchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, UserRecommendActivity.class));
		// finish takes this screen off the back stack, so Back never returns to this empty screen.
		finish();
	}
}
