/*
 * Reads the cached topic list from the common prefs and returns it as a new, resizable list.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicCache {

	/**
	 * The topics kept as a JSON array in the "recommend_topics" pref, or null when there are none.
	 */
	public static List<Topic> getCachedTopics() {
		String json = PrefsUtil.getCommonStringPrefs("recommend_topics", "");
		// This parses an array of Topic from the JSON, and StringUtil.isNull decides when there is
		// nothing to parse.
		Topic[] topics = StringUtil.isNull(json) ? null : JsonUtil.fromJson(json, Topic[].class);
		// Arrays.asList has a fixed size, so the ArrayList copy gives callers a list they can add
		// to.
		return topics == null ? null : new ArrayList<Topic>(Arrays.asList(topics));
	}
}
