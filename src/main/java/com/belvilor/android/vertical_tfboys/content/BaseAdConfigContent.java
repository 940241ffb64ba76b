/*
 * Nests three lists of ad slots under ad_config: Splash entries with an adId and a skip flag, Page
 * rules that place ads among the cards of a list page, and Pre entries that pair an adId with a
 * source.
 */
package com.belvilor.android.vertical_tfboys.content;

import java.util.List;

public class BaseAdConfigContent {

	public AdConfig ad_config;

	public static class AdConfig {
		public List<Splash> splash;
		public List<Page> flow;
		public List<Pre> pre;
	}

	public static class Splash {
		public String adId;
		public boolean skip;
	}

	/**
	 * Ads of one page: from position start, one every interval cards.
	 */
	public static class Page {
		public String refer;
		public String adId;
		public String source;
		public int styleId;
		public int start;
		public int interval;
		public boolean loop;
		public boolean cardBlow;
	}

	public static class Pre {
		public String adId;
		public String source;
	}
}
