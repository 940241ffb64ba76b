/*
 * Drives UserRecommendActivity against a stub card server started from a catalogue file. The tests
 * wait on the activity's loading flag and idle the main looper so that scroll callbacks and layout
 * run. They then check the adapter's rows, the status text, the topic bars and the analytics
 * events logged through Support.
 */
package com.belvilor.android.vertical_tfboys.ui;

import static com.belvilor.android.vertical_tfboys.Support.events;
import static com.belvilor.android.vertical_tfboys.Support.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.api.CardServer;
import com.belvilor.android.host.Host;
import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.content.CardContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserRecommendActivityTest {

	private CardServer server;

	@Before
	public void setUp() throws Exception {
		// Every test starts its own stub server. A test that stops it starts it again, so tearDown
		// always has a server to stop.
		server = Host.startServer(new File("stubs/server/catalogue.json"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void opensOnTheFirstPageAndReloadShowsLoading() throws Exception {
		UserRecommendActivity activity = loaded(Host.launch());
		assertEquals(View.GONE, activity.loadStatusView.getVisibility());
		// The first page gives 12 rows, flow ads included.
		assertEquals(12, activity.adapter.getCount());
		assertEquals("街舞合集", activity.adapter.getItem(0).playlist.name);
		// Emptying the adapter lets the reload show the loading text, which appears only over an
		// empty list.
		activity.adapter.setList(new ArrayList<CardContent.Card>());
		activity.onReload();
		assertTrue(UserRecommendActivity.isLoading(activity));
		assertEquals("加载中…", activity.loadStatusView.getText().toString());
		pull(activity);
		// The reload is still running, so the pull sends no refresh event.
		assertTrue(events("refresh").isEmpty());
	}

	@Test
	public void flowAdsStandWhereInsertAdsPutsThem() throws Exception {
		UserRecommendActivity activity = loaded(Host.launch());
		// Positions 2 and 7 are where the flow ads sit on the first page.
		assertEquals("bdad", activity.adapter.getItem(2).ct);
		assertEquals("bdad", activity.adapter.getItem(7).ct);
		// List position 3 is expected to be adapter item 2 because the header row comes first, so
		// the first child on screen is the ad card.
		activity.listView.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		TextView title = activity.listView.getChildAt(0).findViewById(R.id.tv_ad_title);
		assertEquals(activity.getAd(2).getTitle(), title.getText().toString());
	}

	@Test
	public void loadMoreAppendsPagesUntilTheLast() throws Exception {
		UserRecommendActivity activity = loaded(Host.launch());
		scrollToEnd(activity);
		// The footer is present while the second page loads.
		assertEquals(1, activity.listView.getFooterViewsCount());
		loaded(activity);
		assertEquals(0, activity.listView.getFooterViewsCount());
		// The second page adds 3 rows for a total of 15, and its last_pos of "-1" marks the end.
		assertEquals(15, activity.adapter.getCount());
		assertEquals("舞蹈直拍", activity.adapter.getItem(14).playlist.name);
		assertEquals("-1", UserRecommendActivity.getCardContent(activity).last_pos);
		scrollToEnd(activity);
		// Reaching the end of the last page starts no further load.
		assertFalse(UserRecommendActivity.isLoading(activity));
	}

	@Test
	public void pullReloadsOnlyAnEmptyList() throws Exception {
		UserRecommendActivity activity = loaded(Host.launch());
		// A pull over a full list counts as a refresh event but starts no load.
		pull(activity);
		assertEquals(1, events("refresh").size());
		assertFalse(UserRecommendActivity.isLoading(activity));
		activity.adapter.setList(new ArrayList<CardContent.Card>());
		pull(activity);
		// The second refresh event carries refer phome and ntype 2, the first page type.
		assertEquals("refresh refer:phome ntype:2", events("refresh").get(1));
		assertEquals(12, loaded(activity).adapter.getCount());
	}

	@Test
	public void errorAndEmptyStatesRetryOnTap() throws Exception {
		// With the server down, the first load fails and the empty list shows the error text.
		server.stop();
		UserRecommendActivity activity = loaded(Host.launch());
		assertEquals("加载失败，点击重试", activity.loadStatusView.getText().toString());
		server = Host.startServer(new File("stubs/server/catalogue.json"));
		// The tap reaches onErrorRetry, which loads again from the restarted server.
		activity.loadStatusView.performClick();
		assertEquals(12, loaded(activity).adapter.getCount());

		// With one cached topic of cid 999, the test expects the header's bar to be hidden, 999 to
		// be the cid and the empty text to show.
		prefs().putString("recommend_topics", "[{\"cid\":\"999\",\"name\":\"x\"}]").commit();
		activity = loaded(Host.launch());
		assertEquals(View.GONE, activity.headerView.topicListView.getVisibility());
		assertEquals("999", activity.getRecommendCidOrDefault());
		assertEquals("暂无内容，点击重试", activity.loadStatusView.getText().toString());
		// A tap on the empty state starts a new load.
		activity.loadStatusView.performClick();
		assertTrue(UserRecommendActivity.isLoading(activity));
	}

	@Test
	public void topicBarShowsCachedTopicsAndLoadsTheTappedOne() throws Exception {
		prefs().putString("recommend_topics", "[{\"cid\":\"101\",\"name\":\"舞蹈\"},{\"cid\":\"102\",\"name\":\"演唱会\"}]").commit();
		UserRecommendActivity activity = loaded(Host.launch());
		LinearLayout header = (LinearLayout) activity.headerView.topicListView.getChildAt(0);
		LinearLayout sticky = (LinearLayout) activity.stickyHeaderView.topicListView.getChildAt(0);
		// There are four items, the fixed entries with cids 2 and 4 followed by the two cached
		// topics, which is the order the ldc event's cids show.
		assertEquals(4, header.getChildCount());
		assertEquals("热门", ((TextView) sticky.getChildAt(1)).getText().toString());
		// The first entry starts selected, and the chipps event reports position 0.
		assertTrue(header.getChildAt(0).isSelected());
		assertEquals("ldc cids:2~4~101~102~ refer:phome rseq:" + activity.getReferSeq(), events("ldc").get(0));
		assertEquals("chipps refer:phome pos:0 rseq:" + activity.getReferSeq(), events("chipps").get(0));

		// Tapping the sticky bar's fourth item, cid 102, selects it in the header's bar too and
		// loads that topic.
		sticky.getChildAt(3).performClick();
		assertTrue(header.getChildAt(3).isSelected() && !header.getChildAt(0).isSelected());
		loaded(activity);
		// The stub serves 5 cards for cid 102.
		assertEquals(5, activity.adapter.getCount());
		assertEquals("102", activity.adapter.getItem(4).topic.cid);
	}

	@Test
	public void barsScrollTogetherAndTheStickyBarCoversTheScrolledHeader() throws Exception {
		// Five hundred x characters make the bar wide enough to scroll, and the second topic has
		// no name.
		String name = new String(new char[500]).replace('\0', 'x');
		prefs().putString("recommend_topics", "[{\"cid\":\"101\",\"name\":\"" + name + "\"},{\"cid\":\"102\"}]").commit();
		UserRecommendActivity activity = loaded(Host.launch());
		// The sticky bar starts hidden while the header is in view.
		assertEquals(View.INVISIBLE, activity.stickyHeaderView.getVisibility());
		activity.headerView.topicListView.scrollTo(60, 0);
		// Scrolling one bar moves the other to the same x, and the check is made in both
		// directions.
		assertEquals(60, activity.stickyHeaderView.topicListView.getScrollX());
		// Once the header row is off the top, the sticky bar shows.
		activity.listView.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.stickyHeaderView.getVisibility());
		activity.stickyHeaderView.topicListView.scrollTo(40, 0);
		assertEquals(40, activity.headerView.topicListView.getScrollX());
	}

	private static UserRecommendActivity loaded(final UserRecommendActivity activity) throws Exception {
		// This waits for the loading flag that CardLoadTask sets to clear.
		Host.waitUntil(() -> !UserRecommendActivity.isLoading(activity));
		return activity;
	}

	private static void scrollToEnd(UserRecommendActivity activity) {
		// Selecting the last row brings the end into view, and idling the looper lets the scroll
		// callbacks run.
		activity.listView.setSelection(activity.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pull(UserRecommendActivity activity) {
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// The events are a down at y 20, a move at 170 and an up at 320, which makes a 300
			// pixel pull with the list at its top.
			activity.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, 20 + 150 * i, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
