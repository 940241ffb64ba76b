/*
 * Drives the card adapters of the recommend, search, play and topic screens through getView with
 * hand-built cards, then checks the views they return, the sizes and visibilities they set, and
 * the reports they record. Most tests use the adapter and list view of the UserRecommendActivity
 * launched in setUp. The other screens are started through Host with intents that carry cid, refer
 * or topic extras. Ad cards come from the ad helper and playlist cards from the PLAYLIST JSON.
 * Reports are read back through Support.rows per event table, Support.events per event name, and
 * the NativeAD log.
 */
package com.belvilor.android.vertical_tfboys.ui.card;

import static com.belvilor.android.vertical_tfboys.Support.events;
import static com.belvilor.android.vertical_tfboys.Support.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.belvilor.android.framework.store.model.Album;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.host.Host;
import com.belvilor.android.vertical_tfboys.content.CardContent;
import com.belvilor.android.vertical_tfboys.content.CardContent.Card;
import com.belvilor.android.vertical_tfboys.ui.PlayActivity;
import com.belvilor.android.vertical_tfboys.ui.SearchResultActivity;
import com.belvilor.android.vertical_tfboys.ui.TopicHomeActivity;
import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdConfigManager;
import unnamed.AdItem;
import unnamed.CardAdapter;
import unnamed.RecommendCardAdapter;

/**
 * The cards as the adapters make them, on a 1080px screen at density 3. No API server runs: the
 * cards are put in the list by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CardsTest {

	/**
	 * One playlist card whose topic cid is 101, with hot set and a single video w1; the later
	 * checks on cid=101, wids=w1 and the visible hot badge rely on these values.
	 */
	private static final String PLAYLIST = "{\"ct\":\"playlist\",\"playlist\":{\"id\":\"pl1\",\"name\":\"街舞合集\",\"update_count\":3,"
			+ "\"hot\":true,\"topic\":{\"cid\":\"101\"},\"videos\":[{\"wid\":\"w1\",\"title\":\"第一集\",\"duration\":\"02:10\"}]}}";

	private UserRecommendActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Host.launch();
		// ScreenUtil.WIDTH is static, so it is reset before each test instead of being kept from
		// an earlier one.
		ScreenUtil.WIDTH = 0;
		// Arguments are index then style, as indexesWrapAndFollowThePreRollList shows; starting
		// style 1 at index 0 fixes which ad the first style-1 card draws in the ad tests.
		AdConfigManager.getInstance().setRawIndex(0, 1);
	}

	@Test
	public void adCardTakesTheNextAdOfItsStyleAndKeepsItPerPosition() {
		activity.adapter.setList(Arrays.asList(ad(1), ad(1), ad(2)));
		// Positions 0 and 1 are both style 1, so each takes the next style-1 ad in turn.
		CardAdView first = (CardAdView) activity.adapter.getView(0, null, activity.listView);
		CardAdView second = (CardAdView) activity.adapter.getView(1, null, activity.listView);
		assertEquals("新款运动鞋", second.titleView.getText().toString());
		// Rebinding the second view to position 0 must show position 0's ad again rather than
		// advance to a further ad, because each position keeps the ad it first took.
		activity.adapter.getView(0, second, activity.listView);
		assertEquals("夏日清凉饮品", second.titleView.getText().toString());
		// An ad was found for position 0, so the image gets the 510 height and adContainer stays
		// hidden; compare 153 and VISIBLE below, where style 2 has no ads.
		assertEquals(510, first.imageView.getLayoutParams().height);
		assertEquals(View.GONE, first.adContainer.getVisibility());
		// The key value differs per run, so replaceFirst drops it before the rest of the row is
		// compared; the row reports position 0 with the ad that position kept.
		assertEquals("adid=7000000001 refer=phome_bdad rseq=" + activity.getReferSeq() + " position=0 otherinfo=null type=0 title=夏日清凉饮品",
				rows("LadEvent").get(2).replaceFirst("key=\\S+ ", ""));
		assertEquals("exposure 夏日清凉饮品", ShadowLog.getLogsForTag("NativeAD").get(0).msg);

		// Empties the style-2 list before binding position 2, the only style-2 card, so that it
		// takes the no-ad layout.
		AdConfigManager.getInstance().setAds(new ArrayList<AdItem>(), 2);
		CardAdView empty = (CardAdView) activity.adapter.getView(2, null, activity.listView);
		assertEquals(153, empty.imageView.getLayoutParams().height);
		assertEquals(View.VISIBLE, empty.adContainer.getVisibility());
	}

	@Test
	public void searchAndBackgroundPlayPagesShowOnlyTheCachedAd() throws Exception {
		// Caches the first style-2 ad at position 0 of the recommend activity; the search adapter
		// below gets this activity as its third argument and reads that cache.
		activity.putAd(0, AdConfigManager.getInstance().getAds(2).get(0));
		CardAdapter adapter = new RecommendCardAdapter(Host.start(new Intent(activity, SearchResultActivity.class).putExtra("cid", "101")),
				"psresult_all", activity);
		adapter.setList(Arrays.asList(ad(2), ad(2)));
		CardAdView cached = (CardAdView) adapter.getView(0, null, null);
		assertEquals("搜索横幅广告", cached.titleView.getText().toString());
		// Position 1 has nothing cached, so it shows the container instead of an ad.
		assertEquals(View.VISIBLE, ((CardAdView) adapter.getView(1, null, null)).adContainer.getVisibility());
		// After referCid is set to 101, the cid of the search intent, rebinding this view for
		// position 1 leaves its ad in the activity's cache under position 1.
		cached.referCid = "101";
		adapter.getView(1, cached, null);
		assertEquals("搜索横幅广告", activity.getAd(1).getTitle());

		// new String gives a separate instance, so the adapter has to match the refer by content
		// and not by identity.
		adapter = new RecommendCardAdapter(Host.start(new Intent(activity, PlayActivity.class).putExtra("refer", "pplayb")),
				new String("psresult_v"), activity);
		adapter.setList(Arrays.asList(ad(1), ad(1), ad(1)));
		assertEquals("psresult", ((CardAdView) adapter.getView(2, null, null)).adPage.refer);
		assertEquals(View.VISIBLE, ((CardAdView) adapter.getView(2, null, null)).adContainer.getVisibility());
		// Only one LadEvent row is written across both adapters.
		assertEquals(1, rows("LadEvent").size());
	}

	@Test
	public void appAdOnWifiAsksFirstOtherAdsClickAtOnce() {
		// Puts the device on a connected Wi-Fi network, which is the case where an app ad asks
		// before it acts.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		// Raw index 2 makes position 0 take the third style-1 ad, which is the one the first click
		// log names.
		AdConfigManager.getInstance().setRawIndex(2, 1);
		activity.adapter.setList(Arrays.asList(ad(1), ad(1)));
		activity.adapter.getView(0, null, activity.listView).performClick();
		// Confirms the dialog and idles the main looper so that the held-back click runs; only
		// then does the click log appear.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("click 音乐播放器", lastAdLog());
		// The confirmed click is logged, but no adcli event is sent.
		assertTrue(events("adcli").isEmpty());

		// Position 1 takes raw index 3, which wraps to 0 with three style-1 ads and gives the same
		// ad as setUp's first; it is not an app ad, so one click both logs and sends adcli.
		activity.adapter.getView(1, null, activity.listView).performClick();
		assertEquals("click 夏日清凉饮品", lastAdLog());
		assertEquals("adcli title:夏日清凉饮品 type:0 pos:1 adid:7000000001 refer:phome_bdad rseq:" + activity.getReferSeq(),
				events("adcli").get(0));
	}

	@Test
	public void playListCardShowsItsPlayListAndRecordsClicks() {
		activity.adapter.setList(Arrays.asList(JsonUtil.fromJson(PLAYLIST, Card.class)));
		CardPlayListView view = (CardPlayListView) activity.adapter.getView(0, null, activity.listView);
		assertEquals(240, view.thirdVideo.getLayoutParams().width);
		assertEquals(240, view.thirdVideo.getLayoutParams().height);
		assertEquals(375, view.secondVideo.getLayoutParams().width);
		assertEquals(240, view.firstVideo.getLayoutParams().height);
		assertEquals("街舞合集", view.title.getText().toString());
		assertEquals("第一集", view.firstTitle.getText().toString());
		assertEquals(View.VISIBLE, view.hotRecommend.getVisibility());

		// Clicking the first video and then attention writes an LdwEvent for w1 and two LcwEvent
		// rows; on the recommend screen, referCid is 2.
		view.firstVideo.performClick();
		view.attention.performClick();
		assertTrue(rows("LdwEvent").get(0).matches("wid=w1 action=click ctag=null key=\\d+ refer=phome_playlist position=0 referCid=2 .*"));
		assertEquals(2, rows("LcwEvent").size());
		assertTrue(rows("LPlwEvent").get(1).matches("id=pl1 key=\\d+ action=attention position=0 referCid=2 syb=3 .* cid=101 rseq=\\d+ wids=w1 hot=1"));
		// Hiding the update line changes only the view, so the LcwEvent count stays at 2.
		view.hideUpdate.performClick();
		assertEquals(View.GONE, view.updateTimeLayout.getVisibility());
		assertEquals(2, rows("LcwEvent").size());
	}

	@Test
	public void reportsSaveOneRowWithTheCardsFields() throws Exception {
		Topic topic = JsonUtil.fromJson("{\"cid\":\"101\"}", Topic.class);
		// The topic extra carries cid 101; the adapter's refer ptopic is what the view's referCid
		// and refer tags follow.
		CardAdapter adapter = new CardAdapter(Host.start(new Intent(activity, TopicHomeActivity.class).putExtra("topic", topic)), "ptopic");
		adapter.setList(Arrays.asList(JsonUtil.fromJson(PLAYLIST, Card.class)));
		CardPlayListView view = (CardPlayListView) adapter.getView(0, null, null);
		assertEquals("101", view.referCid);

		// The card has no ad yet, so this call writes nothing; only the call after card.ad is set
		// writes, which leaves one LadEvent row.
		view.reportAdEvent(4, "info");
		view.card.ad = JsonUtil.fromJson("{\"adid\":\"a1\"}", CardContent.Ad.class);
		view.reportAdEvent(4, "info");
		assertEquals(1, rows("LadEvent").size());
		assertTrue(rows("LadEvent").get(0).matches("key=\\S+ adid=a1 refer=ptopic_playlist rseq=\\d+ position=4 otherinfo=info type=null title=null"));
		view.card.topic = topic;
		// Once a topic is set, the card row's otherinfo gets #101 appended.
		view.reportCardEvent(5, "info");
		assertTrue(rows("LcwEvent").get(0).endsWith("position=5 otherinfo=info#101"));
		view.reportAlbumEvent(JsonUtil.fromJson("{\"id\":\"ab1\",\"isUserMake\":true}", Album.class), "show", 6);
		assertTrue(rows("LAbwEvent").get(0).matches("id=ab1 key=-?\\d+ action=show isUserMake=1 position=6 referCid=101 .* cid= rseq=\\d+ wids=null"));
		view.reportTopicEvent(topic, "show");
		assertTrue(rows("LpwEvent").get(0).matches("cid=101 key=-?\\d+ action=show rseq=\\d+"));

		// With no card, reportCardEvent writes nothing and the count stays at 1.
		view.card = null;
		view.reportCardEvent(5, "info");
		assertEquals(1, rows("LcwEvent").size());
		assertEquals("ptopic", view.getReferTag());
		// A play screen started without a topic extra gives an empty topic cid, not null.
		assertEquals("", new CardPlayListView(Host.start(new Intent(activity, PlayActivity.class)), "pplays").getTopicCid());
	}

	/**
	 * A bare ad card: ct is bdad, the given style is its ad_type, and no other field is set.
	 */
	private static Card ad(int adType) {
		Card card = new Card();
		card.ct = "bdad";
		card.ad_type = adType;
		return card;
	}

	/**
	 * Returns the newest NativeAD message; it throws if nothing was logged under that tag.
	 */
	private static String lastAdLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NativeAD");
		return logs.get(logs.size() - 1).msg;
	}
}
