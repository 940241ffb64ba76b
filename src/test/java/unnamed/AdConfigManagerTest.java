package unnamed;

import static com.belvilor.android.vertical_tfboys.Support.events;
import static com.belvilor.android.vertical_tfboys.Support.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvilor.android.host.Host;
import com.belvilor.android.vertical_tfboys.content.BaseAdConfigContent;
import com.belvilor.android.vertical_tfboys.content.CardContent;
import com.belvilor.android.vertical_tfboys.ui.fragments.SearchHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

	private AdConfigManager manager;

	@Before
	public void setUp() throws Exception {
		Host.awaitAdConfig();
		manager = AdConfigManager.getInstance();
	}

	@Test
	public void appStartLoadsTheAdultConfigAndItsAds() {
		assertEquals("7000000001", manager.findPageByRefer("phome").adId);
		assertEquals(Arrays.asList("夏日清凉饮品", "新款运动鞋", "音乐播放器"), titles(manager.getAds(1)));
		assertEquals(Arrays.asList("搜索横幅广告"), titles(manager.getAds(2)));
		assertEquals(Arrays.asList("前贴片广告"), titles(manager.getAdsWithFallback(1)));
		assertEquals("9000000001", manager.getPreAdId());
		assertEquals(3, events("adget").size());
		assertTrue(events("adget").contains("adget adid:9000000001 num:1"));
	}

	@Test
	public void childProfileTakesTheChildSection() {
		prefs().putString("profile", "general_child").commit();
		manager.clearAds();
		new AdConfigLoadThread().run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7000000003", manager.findPageByRefer("phome").adId);
		assertEquals(Arrays.asList("儿童绘本"), titles(manager.getAds(1)));
		assertEquals("", manager.getPreAdId());
	}

	@Test
	public void nothingLoadsWhileAdsAreDisabled() {
		prefs().putBoolean("ad_disabled", true).commit();
		manager.clearAds();
		int sent = events("adget").size();
		new AdConfigLoadThread().run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(manager.getAds(1).isEmpty());
		assertTrue(manager.getAdsWithFallback(1).isEmpty());
		assertEquals(sent, events("adget").size());
	}

	@Test
	public void preloadTakesAtMostTwoDistinctFlowAdIds() {
		BaseAdConfigContent config = config(page("phome", "7000000001", 1), page("phome", "7000000001", 1),
				page("psresult", "7000000002", 2), page("child", "7000000003", 1));
		manager.clearAds();
		manager.setAdConfigContent(config);
		manager.preloadFlowAds();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, manager.getAds(1).size());
		assertEquals(1, manager.getAds(2).size());
	}

	@Test
	public void loadAdsReloadsThePageAndThePreRollForPplays() {
		BaseAdConfigContent adult = manager.getAdConfigContent();
		manager.clearAds();
		manager.setAdConfigContent(adult);
		manager.loadAds("phome");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, manager.getAds(1).size());
		assertEquals("", manager.getPreAdId());

		manager.loadAds("pplays");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("9000000001", manager.getPreAdId());
		assertEquals("9000000001", manager.getPreList().get(0).adId);

		prefs().putBoolean("sp_ad_get_switch", false).commit();
		int sent = events("adget").size();
		manager.loadAds("phome");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sent, events("adget").size());

		manager.clearAds();
		assertTrue(manager.getPreList().isEmpty());
	}

	@Test
	public void splashQueriesReadTheConfigOrTheCachedResponse() {
		assertTrue(manager.hasSplashAd());
		assertEquals("8000000001", manager.getSplashAd().adId);
		assertEquals("8000000001", manager.getSplashAdId());
		assertTrue(manager.isSplashSkipped());

		manager.clearAds();
		assertTrue(manager.hasSplashAd());
		assertNull(manager.getSplashAd());
		assertEquals("", manager.getSplashAdId());
		assertTrue(manager.isSplashSkipped());

		prefs().putString("ad_controller_response", "not json").commit();
		assertTrue(manager.hasSplashAd());
		assertNull(manager.getAdConfigContent());

		prefs().putString("ad_controller_response", "{\"ad_config\":{\"splash\":[{\"adId\":\"s1\",\"skip\":false}]}}").commit();
		assertTrue(manager.hasSplashAd());
		assertEquals("s1", manager.getSplashAdId());
		assertFalse(manager.isSplashSkipped());

		prefs().putString("ad_controller_response", "{\"ad_config\":{\"splash\":[]}}").commit();
		manager.clearAds();
		assertFalse(manager.hasSplashAd());
	}

	@Test
	public void insertAdsPlacesAdsOnFirstLoadAndLoadMore() {
		BaseAdConfigContent.Page page = page("phome", "7000000001", 1);
		page.start = 2;
		page.interval = 3;
		manager.setAdConfigContent(config(page));
		List<CardContent.Card> raw = cards("c", 7);

		assertEquals("c c bdad c c c bdad c c", cts(manager.insertAds("phome", raw, true, null, 7)));
		assertSame(raw, manager.insertAds("phome", raw, false, null, 7));
		assertSame(raw, manager.insertAds("pother", raw, true, null, 7));
		assertEquals(7, raw.size());

		page.loop = true;
		CardAdapter adapter = new CardAdapter(RuntimeEnvironment.getApplication(), "phome");
		adapter.setList(cards("c", 13));
		assertEquals("c c bdad c c c bdad c c c bdad c c", cts(manager.insertAds("phome", cards("c", 10), false, adapter, 10)));
		adapter.setList(cards("c", 14));
		assertEquals("bdad c c c bdad c c c bdad c c c", cts(manager.insertAds("phome", cards("c", 9), false, adapter, 9)));

		manager.setAds(new ArrayList<AdItem>(), 1);
		assertSame(raw, manager.insertAds("phome", raw, true, null, 7));
	}

	@Test
	public void insertAdsWithFragmentPutsTopAdsAfterTopicAndMixCards() {
		BaseAdConfigContent.Page page = page("psresult", "7000000002", 2);
		page.start = 2;
		page.interval = 3;
		page.cardBlow = true;
		manager.setAdConfigContent(config(page));
		SearchHomeFragment fragment = new SearchHomeFragment();
		List<CardContent.Card> raw = cards("c", 6);
		raw.add(0, cards("s_topic", 1).get(0));
		raw.add(1, cards("qzmix", 1).get(0));

		assertEquals("s_topic bdad qzmix bdad c c bdad c c c bdad c",
				cts(manager.insertAdsWithFragment("psresult", raw, true, null, 8, fragment)));
		assertEquals(4, fragment.getTopAdOffset());

		raw.set(0, cards("qzmix", 1).get(0));
		raw.set(1, cards("c", 1).get(0));
		manager.insertAdsWithFragment("psresult", raw, true, null, 8, fragment);
		assertEquals(2, fragment.getTopAdOffset());

		page.loop = true;
		CardAdapter adapter = new CardAdapter(RuntimeEnvironment.getApplication(), "psresult");
		adapter.setList(cards("c", 16));
		assertEquals("c bdad c c c bdad c", cts(manager.insertAdsWithFragment("psresult", cards("c", 5), false, adapter, 5, fragment)));
	}

	@Test
	public void indexesWrapAndFollowThePreRollList() {
		assertEquals(1, manager.getAdsWithFallback(1).size());
		AdItem ad = manager.getAdsWithFallback(1).get(0);
		manager.setIndex(2, 1);
		assertEquals(0, manager.getIndex(1));
		manager.setRawIndex(2, 1);
		assertEquals(2, manager.getRawIndex(1));
		manager.setRawIndex(3, 1);
		assertEquals(0, manager.getRawIndex(1));
		manager.setRawIndex(1, 2);
		assertEquals(0, manager.getRawIndex(2));
		manager.setIndex(-1, 2);
		assertEquals(-1, manager.getIndex(2));
		assertEquals(-1, manager.getIndex(1));

		manager.clearAds();
		assertTrue(manager.getAdsWithFallback(2).isEmpty());
		assertSame(manager.getAds(1), manager.getAdsWithFallback(2));
		manager.setAds(new ArrayList<AdItem>(Arrays.asList(ad, ad, ad)), 1);
		manager.setIndex(2, 1);
		assertEquals(2, manager.getIndex(1));
		assertEquals(2, manager.getRawIndex(1));
		manager.setIndex(3, 1);
		assertEquals(0, manager.getIndex(1));
		manager.setAds(null, 2);
		assertTrue(manager.getAds(2).isEmpty());
	}

	@Test
	public void sanitizeTrimsAndReplacesSeparators() {
		assertEquals("a_b_c", manager.sanitize("a:b|c "));
		assertEquals("x_y_z_w_v", manager.sanitize(" x;y,z#w!v"));
		assertEquals("", manager.sanitize(null));
		assertEquals("", manager.sanitize("  "));
	}

	static BaseAdConfigContent.Page page(String refer, String adId, int styleId) {
		BaseAdConfigContent.Page page = new BaseAdConfigContent.Page();
		page.refer = refer;
		page.adId = adId;
		page.source = "gdt";
		page.styleId = styleId;
		return page;
	}

	static BaseAdConfigContent config(BaseAdConfigContent.Page... pages) {
		BaseAdConfigContent config = new BaseAdConfigContent();
		config.ad_config = new BaseAdConfigContent.AdConfig();
		config.ad_config.flow = Arrays.asList(pages);
		return config;
	}

	static List<CardContent.Card> cards(String ct, int count) {
		List<CardContent.Card> cards = new ArrayList<CardContent.Card>();
		for (int i = 0; i < count; i++) {
			CardContent.Card card = new CardContent.Card();
			card.ct = ct;
			cards.add(card);
		}
		return cards;
	}

	static String cts(List<?> cards) {
		StringBuilder sb = new StringBuilder();
		for (Object card : cards) {
			sb.append(sb.length() == 0 ? "" : " ").append(((CardContent.Card) card).ct);
		}
		return sb.toString();
	}

	static List<String> titles(List<AdItem> ads) {
		List<String> titles = new ArrayList<String>();
		for (AdItem ad : ads) {
			titles.add(ad.getTitle());
		}
		return titles;
	}
}
