/*
 * Topic screen that reads the Topic it shows from the intent's serializable "topic" extra.
 */
package com.belvilor.android.vertical_tfboys.ui;

import com.belvilor.android.framework.store.model.Topic;

public class TopicHomeActivity extends BaseActivity {

	public Topic getTopic() {
		// This returns null when the extra is missing.
		return (Topic) getIntent().getSerializableExtra("topic");
	}
}
