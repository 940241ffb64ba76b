/*
 * Builds the two fixed topic bar entries that are not cached topics, and each one uses its type as
 * its cid.
 */
package com.belvilor.android.vertical_tfboys.content;

import com.belvilor.android.framework.store.model.Topic;

public class TopicContent {

	/**
	 * The recommend entries of the topic bar: type "2" and type "4".
	 */
	public static Topic getRecommendTopicByType(String type) {
		Topic topic = new Topic();
		topic.cid = type;
		// Only "4" gets the first name, and "2" or any other type gets the second.
		topic.name = "4".equals(type) ? "热门" : "推荐";
		return topic;
	}
}
