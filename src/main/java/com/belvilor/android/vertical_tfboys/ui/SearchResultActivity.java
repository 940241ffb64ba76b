/*
 * Search result screen that reads its cid from the intent and never returns null for it.
 */
package com.belvilor.android.vertical_tfboys.ui;

public class SearchResultActivity extends BaseActivity {

	public String getCid() {
		String cid = getIntent().getStringExtra("cid");
		return cid == null ? "" : cid;
	}
}
