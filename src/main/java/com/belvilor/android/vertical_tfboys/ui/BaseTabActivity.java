/*
 * Adds an onReload hook that every subclass must implement to load its content again.
 */
package com.belvilor.android.vertical_tfboys.ui;

public abstract class BaseTabActivity extends BaseActivity {

	public abstract void onReload();
}
