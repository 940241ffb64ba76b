/*
 * Base screen that gives every activity a visit number and a refer tag for its reports.
 */
package com.belvilor.android.vertical_tfboys.ui;

import android.app.Activity;

public class BaseActivity extends Activity {

	/**
	 * This is set once per activity instance from the wall clock in milliseconds, so a screen that
	 * is created again gets a new value.
	 */
	private final long referSeq = System.currentTimeMillis();

	/**
	 * Identifies this screen's visit in the reports.
	 */
	public long getReferSeq() {
		return referSeq;
	}

	public String getRefer() {
		// Subclasses that report under a tag override this, and the base has none.
		return "";
	}
}
