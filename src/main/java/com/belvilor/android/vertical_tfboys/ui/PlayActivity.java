/*
 * Play screen whose refer tag depends on the refer extra it was opened with.
 */
package com.belvilor.android.vertical_tfboys.ui;

public class PlayActivity extends BaseActivity {

	@Override
	public String getRefer() {
		// Only "pplayb" passes through, and a missing extra or any other value gives "pplays";
		// calling equals on the literal also covers a null extra.
		return "pplayb".equals(getIntent().getStringExtra("refer")) ? "pplayb" : "pplays";
	}
}
