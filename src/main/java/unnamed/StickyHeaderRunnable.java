/*
 * Once run, the sticky topic bar takes the horizontal scroll of the header's bar, so the two start
 * out aligned.
 */
package unnamed;

import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;

/**
 * Once the bars are laid out, the sticky bar takes the scroll of the header's bar.
 */
public class StickyHeaderRunnable implements Runnable {

	private final UserRecommendActivity activity;

	public StickyHeaderRunnable(UserRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// y is 0 because the bars only scroll sideways.
		activity.stickyHeaderView.topicListView.scrollTo(activity.headerView.topicListView.getScrollX(), 0);
	}
}
