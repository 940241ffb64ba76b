/*
 * Keeps the header's topic bar and the sticky topic bar at the same horizontal scroll. Whichever
 * bar moved, the other is scrolled to its x.
 */
package unnamed;

import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;
import com.belvilor.android.vertical_tfboys.ui.widget.HorizontalTopicListView;

/**
 * Scrolls the other topic bar along with the one that moved.
 */
public class TopicHScrollListener implements HorizontalTopicListView.OnHScrollListener {

	private final UserRecommendActivity activity;

	public TopicHScrollListener(UserRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHScroll(HorizontalTopicListView view, int scrollX) {
		// Any view other than the header's bar is taken to be the sticky bar.
		HorizontalTopicListView other = view == activity.headerView.topicListView
				? activity.stickyHeaderView.topicListView : activity.headerView.topicListView;
		// The moved bar calls back with the same x. View.scrollTo skips a position that is
		// unchanged, so the echo stops there instead of looping.
		other.scrollTo(scrollX, 0);
	}
}
