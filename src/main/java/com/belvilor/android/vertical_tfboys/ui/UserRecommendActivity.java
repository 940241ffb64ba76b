/*
 * Builds the recommend screen: a card list with a topic filter header, plus a sticky copy of that
 * header taken from the layout, both filled from cached topics when there are any. Every load,
 * whether from create, pull-down, load-more or retry, goes through loadCards, which starts a new
 * CardLoadTask with a type number. Outside callback objects use the static accessors to read and
 * write the page number, card content, recommend cid and loading flag. Ads handed out by ad cards
 * are kept per list position, so binding a position again returns the same ad.
 */
package com.belvilor.android.vertical_tfboys.ui;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.content.CardContent;
import com.belvilor.android.vertical_tfboys.content.TopicContent;
import com.belvilor.android.vertical_tfboys.ui.extendviews.FilterTopicHeaderView;
import com.belvilor.android.vertical_tfboys.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_tfboys.ui.widget.QuickReturnListView;

import java.util.List;

import unnamed.AdItem;
import unnamed.AdProvider;
import unnamed.CardLoadTask;
import unnamed.LoadErrorListener;
import unnamed.OnTopicItemClickListener;
import unnamed.PullDownListener;
import unnamed.RecommendCardAdapter;
import unnamed.RecommendTopicItemClickListener;
import unnamed.StickyHeaderRunnable;
import unnamed.TopicCache;
import unnamed.TopicHScrollListener;

/**
 * UserRecommendActivity:用户推荐
 *
 */
public class UserRecommendActivity extends BaseTabActivity implements View.OnClickListener, PullDownListener ,LoadErrorListener, AdProvider {

	public RecommendCardAdapter adapter;
	public QuickReturnListView listView;
	public LoadStatusView loadStatusView;
	public FilterTopicHeaderView headerView;
	public FilterTopicHeaderView stickyHeaderView;
	private CardContent cardContent;
	/**
	 * Starts as "2". showTopics replaces it when exactly one topic is shown, and
	 * getRecommendCidOrDefault falls back to "2" when StringUtil.isNull reports it empty.
	 */
	private String recommendCid = "2";  
	/**
	 * Here it is read only by onRefresh, which ignores pull-downs while it is true. It changes
	 * only through setLoading.
	 */
	private boolean loading;
	/**
	 * Keys are list positions; putAd writes it and getAd reads it.
	 */
	private ArrayMap<Integer, AdItem> adsByPosition = new ArrayMap<Integer, AdItem>();

	/**
	 * Type that both retry callbacks pass to loadCards. It starts equal to the first load's type
	 * and changes only through setPageNum.
	 */
	private int pageNum = 2;

	/**
	 * One listener instance serves the topic lists of both the header and the sticky header.
	 */
	private OnTopicItemClickListener itemClickListener = new RecommendTopicItemClickListener(this);

	// 供外部回调类读写私有状态
	public static int setPageNum(UserRecommendActivity activity, int pageNum) {
		activity.pageNum = pageNum;
		return pageNum;
	}

	public static CardContent getCardContent(UserRecommendActivity activity) {
		return activity.cardContent;
	}

	public static CardContent setCardContent(UserRecommendActivity activity, CardContent cardContent) {
		activity.cardContent = cardContent;
		return cardContent;
	}

	public static String setRecommendCid(UserRecommendActivity activity, String recommendCid) {
		activity.recommendCid = recommendCid;
		return recommendCid;
	}

	public static boolean setLoading(UserRecommendActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static int getPageNum(UserRecommendActivity activity) {
		return activity.pageNum;
	}

	public static String getRecommendCid(UserRecommendActivity activity) {
		return activity.recommendCid;
	}

	public static ArrayMap getAdsByPosition(UserRecommendActivity activity) {
		return activity.adsByPosition;
	}

	public static boolean isLoading(UserRecommendActivity activity) {
		return activity.loading;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_user_recommend);
		initViews();
		bindListeners();
		loadCards(2);
	}

	private void initViews() {
		loadStatusView = findViewById(R.id.lsv_context);
		listView = findViewById(R.id.v_search_list);
		adapter = new RecommendCardAdapter(this, getRefer(), this);
		headerView = new FilterTopicHeaderView(this);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		listView.setShowHeader();
		stickyHeaderView = findViewById(R.id.fth_view);
		listView.setAdapter(adapter);
		listView.setCoverLayView(headerView, stickyHeaderView);
		headerView.initView();
		stickyHeaderView.initView();
		List<Topic> topics = TopicCache.getCachedTopics();
		// A null or empty cache skips showTopics and leaves the topic bar as initialized.
		if(!CommonUtil.isEmpty(topics)){
			showTopics(topics);
		}
	}

	private void bindListeners() {
		listView.setOnPullDownListener(this);
		loadStatusView.setLoadErrorListener(this);
		headerView.topicListView.setOnItemClickListener(itemClickListener);
		stickyHeaderView.topicListView.setOnItemClickListener(itemClickListener);
		headerView.topicListView.setOnHScrollListener(new TopicHScrollListener(this));
		stickyHeaderView.topicListView.setOnHScrollListener(new TopicHScrollListener(this));
	}

	public void loadCards(int type) {
		new CardLoadTask(this,type).start(CardContent.class);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onReload() {
		loadCards(2);
	}

	@Override
	public void onLoadMore() {
		// Loads more only when the list already has cards. With no card content it just completes
		// the footer. Otherwise a type-3 load needs last_pos other than "-1" and at least 10
		// cards: 12 cards with last_pos "20" show the footer and load, while 8 cards do nothing.
		if (adapter != null && adapter.getCount() > 0) {
			if (cardContent == null) {
				listView.loadMoreComplete();
			} else if (!"-1".equals(cardContent.last_pos) && adapter.getCount() >= 10) {
				listView.setShowFooter();
				loadCards(3);
			}
		}
	}

	@Override
	public void onErrorRetry() {
		loadCards(pageNum);
	}

	@Override
	public void onEmptyRetry() {
		loadCards(pageNum);
	}

	@Override
	public void putAd(int position, AdItem ad) {
		// Ads are stored only while the activity is not finishing, and the map is recreated if it
		// was null.
		if (!isFinishing()) {
			if(adsByPosition == null){
				adsByPosition = new ArrayMap<Integer, AdItem>();
			}
			adsByPosition.put(position, ad);
		}
	}

	@Override
	public AdItem getAd(int position) {
		// Returns null for any position that never received an ad.
		if (adsByPosition == null || adsByPosition.isEmpty() || !adsByPosition.containsKey(position)) {
			return null;
		} else {
			return adsByPosition.get(position);
		}
	}

	protected void showTopics(List<Topic> topics) {
		// A null list hides the topic bar. A single topic also hides it, but its cid first becomes
		// recommendCid.
		boolean notShow = topics == null;
		if(!notShow && topics.size() == 1){
			recommendCid = topics.get(0).cid;
			notShow = true;
		}
		if (notShow) {
			headerView.hideTopicBar();
		} else {
			// Two recommend topics are inserted at the front of the given list, so that list must
			// be modifiable and the caller sees the change. For example, 3 topics become 5, and
			// index 0 is selected in both headers.
			topics.add(0, TopicContent.getRecommendTopicByType("2"));
			topics.add(1, TopicContent.getRecommendTopicByType("4"));
			headerView.showTopicBar();
			headerView.setTopics(topics);
			headerView.topicListView.selectItem(0);
			stickyHeaderView.setTopics(topics);
			stickyHeaderView.topicListView.selectItem(0);
			// Posting queues the runnable on the UI thread, so it runs after this call, not inside
			// it.
			stickyHeaderView.post(new StickyHeaderRunnable(this));
			StringBuilder sb = new StringBuilder();
			// Each cid is followed by "~", so cids a and b give "a~b~".
			for(Topic topic : topics){
				sb.append(topic.cid).append("~");
			}
			Analytics.getInstance().event("ldc", "cids:" + sb.toString(), "refer:" + getRefer(), "rseq:" + getReferSeq());
			Analytics.getInstance().event("chipps", "refer:" + getRefer(), "pos:0", "rseq:" + getReferSeq());
		}
	}
	
	public String getRecommendCidOrDefault() {
		return StringUtil.isNull(recommendCid) ? "2" : recommendCid;
	}

	@Override
	public void onRefresh() {
		// Pull-down is ignored while loading. With cards present it only calls refreshComplete;
		// only an empty list triggers a type-2 load.
		if(adapter != null && !loading){
			Analytics.getInstance().event("refresh", "refer:" + getRefer(), "ntype:2");
			if(adapter != null){
				if(adapter.getCount() == 0){
					loadCards(2);
				}else{
					listView.refreshComplete();
				}
			}
		}
	}

	@Override
	public String getRefer() {
		return "phome";
	}
}
