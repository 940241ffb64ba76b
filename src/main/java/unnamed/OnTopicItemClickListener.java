/*
 * HorizontalTopicListView calls this with the tapped item's index and its Topic.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Topic;

public interface OnTopicItemClickListener {

	void onTopicItemClick(int position, Topic topic);
}
