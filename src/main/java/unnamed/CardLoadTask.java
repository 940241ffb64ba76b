/*
 * Requests one page of recommend cards for the activity's current cid. While the request runs it
 * sets the activity's loading flag and status view. A successful page is stored, passed through
 * AdConfigManager.insertAds, and then either replaces or extends the adapter's list. Both outcomes
 * end the list's refresh and load more states.
 */
package unnamed;

import com.belvilor.android.framework.http.GsonRequest;
import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.content.CardContent;
import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;
import com.belvilor.android.vertical_tfboys.ui.extendviews.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the recommend cards. Type 2 loads the first page, type 3 the page after the last one.
 */
public class CardLoadTask extends GsonRequest<CardContent> {

	private final UserRecommendActivity activity;
	private final int type;

	public CardLoadTask(UserRecommendActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected String generalUrl() {
		// For example, a type 3 request after a page whose last_pos is "20" appends
		// "&start_pos=20" to this URL.
		String url = activity.getString(R.string.api_host) + "/recommend?cid=" + activity.getRecommendCidOrDefault();
		CardContent content = UserRecommendActivity.getCardContent(activity);
		// A type 3 request before any page has loaded sends no start_pos and so fetches the first
		// page.
		if (type == 3 && content != null) {
			url += "&start_pos=" + content.last_pos;
		}
		return url;
	}

	@Override
	protected void onPreExecute() {
		UserRecommendActivity.setLoading(activity, true);
		// The loading text shows only over an empty list, so cards already shown stay visible
		// while a refresh or load more runs.
		if (activity.adapter.getCount() == 0) {
			activity.loadStatusView.setStatus(LoadStatusView.STATUS_LOADING);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSuccess(CardContent content) {
		UserRecommendActivity.setLoading(activity, false);
		// The page is kept so that the next type 3 request starts from this page's last_pos.
		UserRecommendActivity.setCardContent(activity, content);
		// A page with no cards list is treated as an empty one.
		List<CardContent.Card> cards = content.cards == null ? new ArrayList<CardContent.Card>() : content.cards;
		// The boolean is true for a first page and false for an appended one.
		List<CardContent.Card> list = AdConfigManager.getInstance().insertAds(activity.getRefer(), cards, type != 3,
				activity.adapter, cards.size());
		if (type == 3) {
			activity.adapter.addList(list);
		} else {
			activity.adapter.setList(list);
		}
		// Both list flags are cleared whatever kind of request this was, which also removes the
		// load more footer.
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
		// The list is marked empty only when the adapter ends up with no rows, ads included.
		activity.loadStatusView.setStatus(activity.adapter.getCount() == 0 ? LoadStatusView.STATUS_EMPTY
				: LoadStatusView.STATUS_HIDE);
	}

	@Override
	protected void onError() {
		UserRecommendActivity.setLoading(activity, false);
		UserRecommendActivity.setPageNum(activity, type);
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
		// On error, a list that already shows cards keeps them and shows no error text.
		if (activity.adapter.getCount() == 0) {
			activity.loadStatusView.setStatus(LoadStatusView.STATUS_ERROR);
		}
	}
}
