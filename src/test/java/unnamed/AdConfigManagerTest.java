/*
 * Checks AdConfigManager, the shared ad config store. It covers which page and ads each refer and
 * style gets after the start-up load, how prefs for profile or switches change loading, and splash
 * lookups. It also covers where insertAds puts ad cards among content cards and how the per-style
 * indexes wrap. Tests either use the config loaded at start or build one with the page and config
 * helpers and install it through setAdConfigContent. Loads deliver on the main looper, so tests
 * idle it before reading ads; reload repeats the config load after a prefs change.
 */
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
		// Waits for the start-up load so that every test begins with the adult config and its ads
		// in place.
		Host.awaitAdConfig();
		manager = AdConfigManager.getInstance();
	}

	@Test
	public void appStartLoadsTheAdultConfigAndItsAds() {
		assertEquals("7000000001", manager.findPageByRefer("phome").adId);
		assertEquals(3, manager.getAds(1).size());
		assertEquals("搜索横幅广告", manager.getAds(2).get(0).getTitle());
		assertEquals("前贴片广告", manager.getAdsWithFallback(1).get(0).getTitle());
		assertEquals("9000000001", manager.getPreAdId());
		assertEquals(3, events("adget").size());
		assertTrue(events("adget").contains("adget adid:7000000001 num:3"));
	}

	@Test
	public void childProfileTakesTheChildSection() {
		prefs().putString("profile", "general_child").commit();
		reload();
		assertEquals("儿童绘本", manager.getAds(1).get(0).getTitle());
		// The child section sets no pre-roll id and no splash.
		assertEquals("", manager.getPreAdId());
		assertFalse(manager.hasSplashAd());
	}

	@Test
	public void nothingLoadsWhileAdsAreDisabled() {
		prefs().putBoolean("ad_disabled", true).commit();
		int sent = events("adget").size();
		reload();
		assertTrue(manager.getAdsWithFallback(1).isEmpty());
		// With ads disabled, the reload sends no adget, so the event count does not change.
		assertEquals(sent, events("adget").size());
	}

	@Test
	public void preloadTakesAtMostTwoDistinctFlowAdIds() {
		manager.clearAds();
		// The duplicated page a counts once, so the two distinct ids taken are 7000000001 and
		// 7000000002; page c's id is left out, which gives style 1 three ads and style 2 one.
		manager.setAdConfigContent(config(page("a", "7000000001", 1), page("a", "7000000001", 1),
				page("b", "7000000002", 2), page("c", "7000000003", 1)));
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
		// Loading phome leaves the pre-roll id empty; only pplays loads it.
		assertEquals("", manager.getPreAdId());
		manager.loadAds("pplays");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("9000000001", manager.getPreAdId());
		assertEquals("gdt", manager.getPreList().get(0).source);

		// With sp_ad_get_switch off, loadAds sends no adget request.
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
		assertEquals("8000000001", manager.getSplashAd().adId);
		assertEquals("8000000001", manager.getSplashAdId());
		assertTrue(manager.isSplashSkipped());
		manager.clearAds();
		// clearAds drops the cached config, yet hasSplashAd still answers true while getSplashAdId
		// gives an empty string.
		assertTrue(manager.hasSplashAd());
		assertEquals("", manager.getSplashAdId());

		// A stored response that does not parse still counts as having a splash ad, but it yields
		// no splash page.
		prefs().putString("ad_controller_response", "not json").commit();
		assertTrue(manager.hasSplashAd());
		assertNull(manager.getSplashAd());
		prefs().putString("ad_controller_response", "{\"ad_config\":{\"splash\":[{\"adId\":\"s1\"}]}}").commit();
		assertTrue(manager.hasSplashAd());
		assertEquals("s1", manager.getSplashAdId());
		assertFalse(manager.isSplashSkipped());
	}

	@Test
	public void insertAdsPlacesAdsOnFirstLoadAndLoadMore() {
		BaseAdConfigContent.Page page = page("phome", "7000000001", 1);
		manager.setAdConfigContent(config(page));
		List<CardContent.Card> raw = cards("c", 7);
		// With start 2 and interval 3, the first ad goes after 2 cards and each later one after 3
		// more: 7 cards give ads at indexes 2 and 6 of 9.
		assertEquals("c c bdad c c c bdad c c", cts(manager.insertAds("phome", raw, true, null, 7)));
		// Without loop, load-more returns the same list unchanged, and so does a refer with no
		// page; raw itself is never grown.
		assertSame(raw, manager.insertAds("phome", raw, false, null, 7));
		assertSame(raw, manager.insertAds("pother", raw, true, null, 7));
		assertEquals(7, raw.size());

		page.loop = true;
		// With loop on, load-more keeps placing ads, and where the first one falls depends on how
		// many cards the adapter already holds: 13 gives an offset of 2 and 16 gives 0.
		assertEquals("c c bdad c c c bdad c c c bdad c c", cts(manager.insertAds("phome", cards("c", 10), false, adapter(13), 10)));
		assertEquals("bdad c c c bdad c c", cts(manager.insertAds("phome", cards("c", 5), false, adapter(16), 5)));
		// A null style-1 list makes insertAds return its input unchanged.
		manager.setAds(null, 1);
		assertSame(raw, manager.insertAds("phome", raw, true, null, 7));
	}

	@Test
	public void insertAdsWithFragmentPutsTopAdsAfterTopicAndMixCards() {
		BaseAdConfigContent.Page page = page("psresult", "7000000002", 2);
		page.cardBlow = true;
		manager.setAdConfigContent(config(page));
		SearchHomeFragment fragment = new SearchHomeFragment();
		List<CardContent.Card> raw = cards("c", 6);
		raw.add(0, cards("s_topic", 1).get(0));
		raw.add(1, cards("qzmix", 1).get(0));
		// Top-level s_topic and qzmix cards each get an ad right after them, and the plain cards
		// then follow start 2 and interval 3.
		assertEquals("s_topic bdad qzmix bdad c c bdad c c c bdad c",
				cts(manager.insertAdsWithFragment("psresult", raw, true, null, 8, fragment)));
		// The offset is the index of the first plain card: s_topic, ad, qzmix and ad fill indexes
		// 0 to 3, so it is 4, and it becomes 2 without s_topic.
		assertEquals(4, fragment.getTopAdOffset());
		raw.remove(0);
		assertEquals("qzmix bdad c c bdad c c c bdad c", cts(manager.insertAdsWithFragment("psresult", raw, true, null, 7, fragment)));
		assertEquals(2, fragment.getTopAdOffset());

		page.loop = true;
		assertEquals("c bdad c c c bdad c", cts(manager.insertAdsWithFragment("psresult", cards("c", 5), false, adapter(16), 5, fragment)));
	}

	@Test
	public void indexesWrapAndFollowThePreRollList() {
		AdItem ad = manager.getAdsWithFallback(1).get(0);
		// Index first, style second; setting style 1 leaves style 2 at 0.
		manager.setIndex(2, 1);
		assertEquals(0, manager.getIndex(2));
		manager.setRawIndex(2, 1);
		assertEquals(2, manager.getRawIndex(1));
		manager.setRawIndex(3, 1);
		// With three style-1 ads, raw index 3 wraps to 0.
		assertEquals(0, manager.getRawIndex(1));
		manager.setIndex(-1, 2);
		assertEquals(-1, manager.getIndex(1));

		manager.clearAds();
		// After clearAds, style 2 falls back to the very list object of style 1.
		assertSame(manager.getAds(1), manager.getAdsWithFallback(2));
		manager.setAds(new ArrayList<AdItem>(Arrays.asList(ad, ad, ad)), 1);
		manager.setIndex(2, 1);
		assertEquals(2, manager.getIndex(1));
		manager.setIndex(3, 1);
		// With three ads in the list, 2 is kept and 3 wraps to 0.
		assertEquals(0, manager.getIndex(1));
	}

	@Test
	public void sanitizeTrimsAndReplacesSeparators() {
		// Outer spaces are trimmed and each of ; , # ! ~ : | becomes an underscore; blank input
		// gives an empty string.
		assertEquals("a_b_c_d_e_f_g_h", manager.sanitize(" a;b,c#d!e~f:g|h "));
		assertEquals("", manager.sanitize(" "));
	}

	private void reload() {
		manager.clearAds();
		// run is called directly rather than start, so the load happens on the test thread; idling
		// then applies what it posted to the main looper.
		new AdConfigLoadThread().run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Every hand-built page is a gdt page with start 2 and interval 3, the numbers the insert
	 * traces depend on.
	 */
	private static BaseAdConfigContent.Page page(String refer, String adId, int styleId) {
		BaseAdConfigContent.Page page = new BaseAdConfigContent.Page();
		page.refer = refer;
		page.adId = adId;
		page.source = "gdt";
		page.styleId = styleId;
		page.start = 2;
		page.interval = 3;
		return page;
	}

	private static BaseAdConfigContent config(BaseAdConfigContent.Page... pages) {
		BaseAdConfigContent config = new BaseAdConfigContent();
		config.ad_config = new BaseAdConfigContent.AdConfig();
		config.ad_config.flow = Arrays.asList(pages);
		return config;
	}

	/**
	 * An adapter already holding count plain cards, standing for the list that load-more appends
	 * to.
	 */
	private static CardAdapter adapter(int count) {
		CardAdapter adapter = new CardAdapter(RuntimeEnvironment.getApplication(), "phome");
		adapter.setList(cards("c", count));
		return adapter;
	}

	private static List<CardContent.Card> cards(String ct, int count) {
		List<CardContent.Card> cards = new ArrayList<CardContent.Card>();
		for (int i = 0; i < count; i++) {
			cards.add(new CardContent.Card());
			cards.get(i).ct = ct;
		}
		return cards;
	}

	/**
	 * Joins each card's ct with spaces, which gives strings such as c c bdad.
	 */
	private static String cts(List<?> cards) {
		StringBuilder sb = new StringBuilder();
		for (Object card : cards) {
			sb.append(' ').append(((CardContent.Card) card).ct);
		}
		return sb.toString().trim();
	}
}
