/*
 * Handles a topic tap by selecting the topic in the header bar and the sticky bar, clearing the
 * previous topic's ads and paging, and loading the first page for the new cid.
 */
package unnamed;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;

/**
 * A tap on a topic of either bar: selects it in both and loads its cards.
 */
public class RecommendTopicItemClickListener implements OnTopicItemClickListener {

	private final UserRecommendActivity activity;

	public RecommendTopicItemClickListener(UserRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTopicItemClick(int position, Topic topic) {
		// Both bars are selected by the same index, so they must list the same topics in the same
		// order.
		activity.headerView.topicListView.selectItem(position);
		activity.stickyHeaderView.topicListView.selectItem(position);
		// The cid changes before loadCards runs, so the new request asks for the tapped topic.
		UserRecommendActivity.setRecommendCid(activity, topic.cid);
		// Ads kept for the old list's positions are dropped before the new cards arrive.
		UserRecommendActivity.getAdsByPosition(activity).clear();
		UserRecommendActivity.setCardContent(activity, null);
		activity.loadCards(2);
	}
}
