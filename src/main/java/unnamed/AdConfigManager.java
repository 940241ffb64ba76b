/*
 * Holds the ad configuration and the loaded native ads, and decides where ad placeholder cards go
 * in content lists. The configuration comes from a bundled asset, picked by profile, or is parsed
 * lazily from a cached response string in prefs, and is kept in adConfigContent. preloadFlowAds
 * and loadAds choose flow pages and the first pre entry and start SDK requests.
 * NativeAdLoadListener later writes the results into normalAds, styleTwoAds or preAds. insertAds
 * and insertAdsWithFragment add placeholder cards only once the matching style list holds ads, and
 * callers step through the lists with the index accessors, which switch to the shared pre index
 * whenever preAds is non-empty.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.BaseAdapter;

import com.qq.e.ads.nativ.NativeAD;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.WaquApplication;
import com.belvilor.android.vertical_tfboys.content.AdConfigContent;
import com.belvilor.android.vertical_tfboys.content.BaseAdConfigContent;
import com.belvilor.android.vertical_tfboys.content.CardContent;
import com.belvilor.android.vertical_tfboys.ui.fragments.SearchHomeFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 广告管理器
 *
 */
public class AdConfigManager {

	/**
	 * Number of ads that NativeAD.loadAD asks for on every Tencent request.
	 */
	private final int adCount = 30;

	/**
	 * Ads loaded for flow pages: style 2 results go to styleTwoAds and every other style to
	 * normalAds. preAds holds pre-roll results, and while it is non-empty it overrides both lists
	 * in getAdsWithFallback and the index accessors.
	 */
	private List<AdItem> normalAds;
	private List<AdItem> styleTwoAds;
	private List<AdItem> preAds;

	private BaseAdConfigContent adConfigContent;
	/**
	 * Read positions into the lists above. They are kept inside [0, size) by the setters, which
	 * wrap to 0 when the index reaches the list size.
	 */
	private int normalIndex;
	private int styleTwoIndex;
	private int preIndex;

	/**
	 * Set by loadPreAd from the first pre entry, and read by loadGdtAd when preAd is true, so it
	 * must be assigned before that request starts.
	 */
	private String preAdId;

	private static AdConfigManager instance;

	/**
	 * Created lazily on first call. The constructor is public, so other instances can exist, but
	 * the load paths always report to this shared one.
	 */
	public static synchronized AdConfigManager getInstance() {
		if (instance == null) {
			instance = new AdConfigManager();
		}
		return instance;
	}

	public AdConfigManager() {
		normalAds = new ArrayList<>();
		styleTwoAds = new ArrayList<>();
		preAds = new ArrayList<>();
	}

	/**
	 * 启动线程加载广告配置
	 */
	public void loadConfig() {
		new AdConfigLoadThread().start();
	}

	/**
	 * 从asset assets加载广告配置文件
	 *
	 * @param assetManager
	 */
	void loadConfigFromAssets(AssetManager assetManager) {
		// The three handles are declared outside the try so the finally block can close whichever
		// ones were opened before a failure.
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		InputStreamReader isr = null;
		try {
			StringBuilder sb = new StringBuilder();
			String line = "";
			inputStream = assetManager.open("waqu_adconfig");
			isr = new InputStreamReader(inputStream);
			bufferedReader = new BufferedReader(isr);
			// Lines are joined without separators, so the JSON must still parse once its newlines
			// are removed.
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
			}

			if (StringUtil.isNotNull(sb.toString())) {
				AdConfigContent adConfigContent = JsonUtil.fromJson(sb.toString(), AdConfigContent.class);
				if (adConfigContent != null) {
					// The "general_child" profile selects the child section and any other profile
					// selects adult; a missing section leaves the current config unchanged.
					if (PrefsUtil.getProfile().equals("general_child")) {
						// 儿童模式
						if (adConfigContent.child != null) {
							setAdConfigContent(adConfigContent.child);
						}
					} else {
						// 标准模式
						if (adConfigContent.adult != null) {
							setAdConfigContent(adConfigContent.adult);
						}
					}
				}
			}
			// Runs even when the asset was empty or unparsable, and preloadFlowAds can then fall
			// back on the cached response in prefs. It always acts on the shared instance rather
			// than on this one.
			AdConfigManager.getInstance().preloadFlowAds();
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			try {
				if (isr != null) {
					isr.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}


	public void setAdConfigContent(BaseAdConfigContent content) {
		adConfigContent = content;
	}

	public BaseAdConfigContent getAdConfigContent() {
		return adConfigContent;
	}

	/**
	 * Returns the live list itself, not a copy, so later callbacks that replace the field are not
	 * reflected in a list the caller already holds.
	 */
	public List<AdItem> getAds(int styleId) {
		if (normalAds == null) {
			normalAds = new ArrayList<AdItem>();
		}
		if (styleTwoAds == null) {
			styleTwoAds = new ArrayList<AdItem>();
		}
		return styleId == 2 ? styleTwoAds : normalAds;
	}

	/**
	 * 获取指定顺序用的广告列表
	 *
	 * @return
	 */
	public List<AdItem> getAdsWithFallback(int styleId) {
		if (normalAds == null) {
			normalAds = new ArrayList<AdItem>();
		}
		if (preAds == null) {
			preAds = new ArrayList<AdItem>();
		}
		if (CommonUtil.isEmpty(preAds)) {
			return normalAds;
		}
		return preAds;
	}

	public void setAds(List<AdItem> ads, int styleId) {
		if (styleId == 2) {
			this.styleTwoAds = ads;
		} else {
			this.normalAds = ads;
		}
	}

	public void setPreAds(List<AdItem> ads) {
		// An empty or null result never replaces pre-roll ads that are already loaded.
		if (!CommonUtil.isEmpty(ads)) {
			preAds = ads;
		}
	}

	/**
	 * Mirrors getAdsWithFallback: while preAds is non-empty, both styles share preIndex.
	 */
	public int getIndex(int styleId) {
		if (styleId == 2) {
			if (CommonUtil.isEmpty(preAds)) {
				return styleTwoIndex;
			}
			return preIndex;
		}

		if (CommonUtil.isEmpty(preAds)) {
			return normalIndex;
		}
		return preIndex;
	}

	/**
	 * Wraps to 0 once index reaches the size of the list in use. For example, with three ads,
	 * setIndex(3, 1) stores 0, while setIndex(2, 1) stores 2.
	 */
	public void setIndex(int index, int styleId) {
		if (styleId == 2) {
			if (CommonUtil.isEmpty(preAds)) {
				styleTwoIndex = index < styleTwoAds.size() ? index : 0;
			} else {
				preIndex = index < preAds.size() ? index : 0;
			}
		} else {
			if (CommonUtil.isEmpty(preAds)) {
				normalIndex = index < normalAds.size() ? index : 0;
			} else {
				preIndex = index < preAds.size() ? index : 0;
			}
		}
	}

	/**
	 * Ignores preAds and always reads the per-style counters.
	 */
	public int getRawIndex(int styleId) {
		return styleId == 2 ? styleTwoIndex : normalIndex;
	}

	public void setRawIndex(int index, int styleId) {
		if (styleId == 2) {
			styleTwoIndex = index < styleTwoAds.size() ? index : 0;
		} else {
			normalIndex = index < normalAds.size() ? index : 0;
		}
	}

	public String getPreAdId() {
		// Returns "" unless pre-roll ads are loaded and an id was recorded, so callers never see
		// the id of a request that returned nothing.
		return !CommonUtil.isEmpty(preAds) && !StringUtil.isNull(preAdId) ? preAdId : "";
	}

	/**
	 * 清空广告列表
	 */
	public void clearAds() {
		// Also drops adConfigContent, so the next has* check re-parses the cached response from
		// prefs.
		styleTwoAds.clear();
		normalAds.clear();
		preAds.clear();
		normalIndex = 0;
		styleTwoIndex = 0;
		preIndex = 0;
		adConfigContent = null;
	}

	/**
	 * 是否有广告信息
	 *
	 * @return
	 */
	public boolean hasSplashAd() {
		// Returns true both when nothing is known (no config and no cached response) and when the
		// config has no ad_config section. It returns false only when a config is present whose
		// splash list is empty.
		String response = PrefsUtil.getCommonStringPrefs("ad_controller_response", "");
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent == null && StringUtil.isNull(response)) {
			return true;
		} else {
			if (adConfigContent != null) {
				if (adConfigContent.ad_config != null) {
					if (CommonUtil.isEmpty(adConfigContent.ad_config.splash)) {
						return false;
					} else {
						return true;
					}
				} else {
					return true;
				}
			} else {
				if (!StringUtil.isNull(response)) {
					// Lazily restores the config from the cached response and stores it, so later
					// getters see it without parsing again.
					adConfigContent = JsonUtil.fromJson(response, BaseAdConfigContent.class);
				}
				if (adConfigContent == null) {
					return true;
				} else {
					setAdConfigContent(adConfigContent);
					if (adConfigContent.ad_config != null) {
						if (CommonUtil.isEmpty(adConfigContent.ad_config.splash)) {
							return false;
						} else {
							return true;
						}
					} else {
						return true;
					}
				}
			}
		}
	}

	public BaseAdConfigContent.Splash getSplashAd() {
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent != null) {
			if (adConfigContent.ad_config != null) {
				if (!CommonUtil.isEmpty(adConfigContent.ad_config.splash)) {
					// Only the first splash entry is ever used.
					return adConfigContent.ad_config.splash.get(0);
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String getSplashAdId() {
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent != null) {
			if (adConfigContent.ad_config != null) {
				if (CommonUtil.isEmpty(adConfigContent.ad_config.splash)) {
					return "";
				} else {
					return StringUtil.isNull(adConfigContent.ad_config.splash.get(0).adId) ? "" : adConfigContent.ad_config.splash.get(0).adId;
				}
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	public boolean isSplashSkipped() {
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent != null) {
			if (adConfigContent.ad_config != null) {
				if (CommonUtil.isEmpty(adConfigContent.ad_config.splash)) {
					return true;
				} else {
					// Without any splash configuration, skipping is the default.
					return adConfigContent.ad_config.splash.get(0).skip;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Works like hasSplashAd, except that a missing config, a missing ad_config or an empty flow
	 * list all count as unavailable. It may also load and store the cached config as a side
	 * effect.
	 */
	private boolean hasFlowAds() {
		boolean available = false;
		String response = PrefsUtil.getCommonStringPrefs("ad_controller_response", "");
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent == null && StringUtil.isNull(response)) {
			available = false;
		} else {
			if (adConfigContent != null) {
				if (adConfigContent.ad_config != null && !CommonUtil.isEmpty(adConfigContent.ad_config.flow)) {
					available = true;
				} else {
					available = false;
				}
			} else {
				if (!StringUtil.isNull(response)) {
					adConfigContent = JsonUtil.fromJson(response, BaseAdConfigContent.class);
				}
				if (adConfigContent == null) {
					available = false;
				} else {
					setAdConfigContent(adConfigContent);
					if (adConfigContent.ad_config != null && !CommonUtil.isEmpty(adConfigContent.ad_config.flow)) {
						available = true;
					} else {
						available = false;
					}
				}
			}
		}

		return available;
	}

	/**
	 * Same lookup as hasFlowAds, but checks the pre list.
	 */
	private boolean hasPreAds() {
		boolean available = false;
		String response = PrefsUtil.getCommonStringPrefs("ad_controller_response", "");
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent == null && StringUtil.isNull(response)) {
			available = false;
		} else {
			if (adConfigContent != null) {
				if (adConfigContent.ad_config != null && !CommonUtil.isEmpty(adConfigContent.ad_config.pre)) {
					available = true;
				} else {
					available = false;
				}
			} else {
				if (!StringUtil.isNull(response)) {
					adConfigContent = JsonUtil.fromJson(response, BaseAdConfigContent.class);
				}
				if (adConfigContent == null) {
					available = false;
				} else {
					setAdConfigContent(adConfigContent);
					if (adConfigContent.ad_config != null && !CommonUtil.isEmpty(adConfigContent.ad_config.pre)) {
						available = true;
					} else {
						available = false;
					}
				}
			}
		}

		return available;
	}

	/**
	 * 加载流广告列表中所需要信息，此时并没真正加载广告
	 *
	 * @return
	 */
	private List<BaseAdConfigContent.Page> getFlowPagesToLoad() {
		List<BaseAdConfigContent.Page> pagesToLoad = new ArrayList<BaseAdConfigContent.Page>();
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent != null) {
			if (adConfigContent.ad_config != null) {
				List<BaseAdConfigContent.Page> flow = adConfigContent.ad_config.flow;

				if (!CommonUtil.isEmpty(flow)) {
					String adId = "";
					// Keeps at most two pages, skipping a page whose adId matches the last kept
					// one. For adIds A, A, B, C it keeps A and B and stops. Non-adjacent repeats
					// such as A, B, A are compared only against the last kept id.
					for (BaseAdConfigContent.Page item :
							flow) {
						if (item != null) {
							if (!StringUtil.isNull(item.adId) && !adId.equals(item.adId)) {
								adId = item.adId;
								pagesToLoad.add(item);

								//每次也仅仅加载2个广告
								if (pagesToLoad.size() == 2) {
									return pagesToLoad;
								}
							}
						}
					}
				}
			}
		}
		return pagesToLoad;
	}

	/**
	 * 加载指定页面的广告
	 *
	 * @param refer
	 */
	public void loadAds(String refer) {
		// A request is made when no normal ads are loaded yet, or whenever the switch pref is on,
		// and that pref defaults to true.
		if (CommonUtil.isEmpty(normalAds) || PrefsUtil.getCommonBooleanPrefs("sp_ad_get_switch", true)) {
			loadPageAd(findPageByRefer(refer));
		}
		//针对前贴来特殊处理, pplays 页面还需要请求前贴
		if ("pplays".equals(refer)) {
			loadPreAd();
		}
	}

	public void preloadFlowAds() {
		Context context = WaquApplication.getInstance();
		if (AdDisableChecker.getInstance().isDisabled(context)) {
			return;
		}
		// hasFlowAds must run first, because it may restore adConfigContent from prefs that
		// getFlowPagesToLoad then reads.
		if (hasFlowAds()) {
			List<BaseAdConfigContent.Page> pagesToLoad = getFlowPagesToLoad();
			if (!CommonUtil.isEmpty(pagesToLoad)) {
				for (BaseAdConfigContent.Page page : pagesToLoad) {
					loadPageAd(page);
				}
			}
		}
		if (hasPreAds()) {
			loadPreAd();
		}
	}

	/**
	 * 加载单个流广告
	 *
	 * @param page
	 */
	public void loadPageAd(BaseAdConfigContent.Page page) {
		if (page != null) {
			if (!StringUtil.isNull(page.adId)) {
				// Pages whose source matches neither branch are skipped without a request.
				if ("gdt".equals(page.source)) {
					//腾讯流广告
					loadGdtAd(page, false);
				} else if ("baidu".equals(page.source)) {
					//百度流广告
					loadBaiduAd(page, false);
				}
			}
		}
	}

	/**
	 * 加载前贴
	 */
	public void loadPreAd() {
		if (adConfigContent != null) {
			if (adConfigContent.ad_config != null) {
				if (CommonUtil.isEmpty(adConfigContent.ad_config.pre)) {
					return;
				}
				// Only the first pre entry is used. Its adId is stored before the request because
				// loadGdtAd reads preAdId rather than a page.
				BaseAdConfigContent.Pre pre = adConfigContent.ad_config.pre.get(0);
				preAdId = pre.adId;
				if ("baidu".equals(pre.source)) {
					//百度
					loadBaiduAd(null, true);
				} else if ("gdt".equals(pre.source)) {
					//腾讯
					loadGdtAd(null, true);
				}
			}
		}
	}

	private void loadBaiduAd(BaseAdConfigContent.Page page, boolean preAd) {
	}

	/**
	 * 加载腾讯流广告
	 *
	 * @param page
	 */
	private void loadGdtAd(BaseAdConfigContent.Page page, boolean preAd) {
		// For pre-roll requests page is null, so the id must come from preAdId.
		String adId;
		if (preAd) {
			adId = preAdId;
		} else {
			adId = page.adId;
		}
		if (StringUtil.isNull(adId)) return;
		Context context = WaquApplication.getInstance();
		// The listener carries the pre flag, the page and the id, so the asynchronous result can
		// be stored in the right list.
		NativeAD nativeAD = new NativeAD(context, context.getString(R.string.gdt_ad_appkey), adId, new NativeAdLoadListener(this, preAd, page, adId));
		nativeAD.loadAD(adCount);
	}

	public BaseAdConfigContent.Page findPageByRefer(String refer) {
		if (StringUtil.isNull(refer)) return null;
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent != null) {
			if (adConfigContent.ad_config != null) {
				List<BaseAdConfigContent.Page> flow = adConfigContent.ad_config.flow;
				if (CommonUtil.isEmpty(flow)) return null;
				// Returns the first flow page whose refer matches; later duplicates are never
				// reached.
				for (BaseAdConfigContent.Page item : flow) {
					if (refer.equals(item.refer)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	public List<BaseAdConfigContent.Pre> getPreList() {
		BaseAdConfigContent adConfigContent = getAdConfigContent();
		if (adConfigContent != null) {
			if (adConfigContent.ad_config != null) {
				return adConfigContent.ad_config.pre;
			}
		}
		// Returns the config's own pre list, which may be null if the config has none; the empty
		// list covers only a missing config or ad_config.
		return Collections.emptyList();
	}

	/**
	 * 插入广告实现方法
	 *
	 * @param refer       本例中用于查找广告规则的字段
	 * @param rawList     原始列表
	 * @param loop        为 false 时表示加载更多，按适配器中已有数量续算插入位置
	 * @param adapter     列表适配器对象，用于加载更多的情况
	 * @param loadingSize 本次新加载的数据条数
	 * @return
	 */
	public List insertAds(String refer, List rawList, boolean loop, BaseAdapter adapter, int loadingSize) {
		if (CommonUtil.isEmpty(rawList)) return rawList;
		BaseAdConfigContent.Page page = findPageByRefer(refer);
		if (page != null) {
			if (!StringUtil.isNull(page.refer) && !isAdListEmpty(page)) {
				// Inserts only when the page starts at zero or later, has a positive interval, and
				// either loops itself or the caller passes loop true.
				if (page.start >= 0 && page.interval > 0 && (page.loop || loop)) {
					List list = new ArrayList<Object>();
					list.addAll(rawList);

					int startIndex = 0;

					int startAgain = page.start;
					//如果是加载更多的情况
					if (!loop && adapter != null) {
						if (adapter.getCount() > loadingSize) {
							if (page.interval > 0) {
								//先算下余数
								int mod = (adapter.getCount() - loadingSize - page.start) % page.interval;
								//余数为0或比间隔数还大只能说明上次已经加够了
								if (mod == 0 || page.interval - mod < 0) {
									startAgain = 0;
								} else {
									startAgain = page.interval - mod;
								}
							}
						}
					}
					startIndex = startAgain;

					// Each inserted card pushes later items right, so the step is interval+1. With
					// start 2, interval 3 and 8 items, cards land at 2 and 6 and the loop stops at
					// 10 once the list has 10 entries.
					while (startIndex < list.size()) {
						list.add(startIndex, createAdCard(page));
						startIndex += page.interval + 1;
					}
					return list;
				}
			}
		}
		return rawList;
	}

	public List insertAdsWithFragment(String refer, List rawList, boolean loop, CardAdapter adapter, int loadingSize, SearchHomeFragment searchRoot) {
		if (CommonUtil.isEmpty(rawList)) return rawList;
		BaseAdConfigContent.Page page = findPageByRefer(refer);
		if (page != null) {
			if (!StringUtil.isNull(page.refer) && !isAdListEmpty(page)) {
				if (page.start >= 0 && page.interval > 0 && (page.loop || loop)) {
					List list = new ArrayList<Object>();
					list.addAll(rawList);
					int startIndex = 0;
					int startAgain = page.start;
					//插在第一条之后
					if (loop && page.cardBlow && !CommonUtil.isEmpty(list)) {
						Object firstItem = list.get(0);
						if (firstItem instanceof CardContent.Card) {
							if ("s_topic".equals(((CardContent.Card) firstItem).ct)) {
								CardContent.Card card = new CardContent.Card();
								card.ct = "bdad";
								card.ad_type = page.styleId;
								list.add(1, card);
								startAgain += 2;
								if (searchRoot != null) {
									searchRoot.onTopAdsInserted(2);
								}
							} else if ("qzmix".equals(((CardContent.Card) firstItem).ct)) {
								CardContent.Card card = new CardContent.Card();
								card.ct = "bdad";
								card.ad_type = page.styleId;
								list.add(1, card);
								startAgain += 2;
								if (searchRoot != null) {
									searchRoot.onTopAdsInserted(2);
								}
							}
						}
						// This check runs whether or not the first insert happened, and looks at
						// index 2 for a qzmix card; if found, a card goes at index 3 and 4 top
						// slots are reported.
						if (list.size() > 2) {
							Object secondItem = list.get(2);
							if (secondItem instanceof CardContent.Card) {
								if ("qzmix".equals(((CardContent.Card) secondItem).ct)) {
									CardContent.Card card = new CardContent.Card();
									card.ct = "bdad";
									card.ad_type = page.styleId;
									list.add(3, card);
									startAgain += 2;
									if (searchRoot != null) {
										searchRoot.onTopAdsInserted(4);
									}
								}
							}
						}
					}
					//如果是加载更多的情况
					if (!loop && adapter != null && adapter.getCount() > loadingSize && page.interval > 0) {
						//先算下余数
						int mod = (adapter.getCount() - (searchRoot == null ? 0 : searchRoot.getTopAdOffset())
								- (loadingSize - (searchRoot == null ? 0 : searchRoot.getTopAdOffset()) / 2)
								- page.start) % page.interval;
						//余数为0或比间隔数还大只能说明上次已经加够了
						if (mod != 0 && page.interval - mod >= 0) {
							// When mod is 0, startIndex stays at its initial 0, so the first card
							// goes at the head of the new batch.
							startIndex = page.interval - mod;
						}
					} else {
						startIndex = startAgain;
					}
					while (startIndex < list.size()) {
						list.add(startIndex, createAdCard(page));
						startIndex += page.interval + 1;
					}
					return list;
				}
			}
		}
		return rawList;
	}

	/**
	 * Builds a placeholder card of type "bdad" whose ad_type carries the page style, which decides
	 * which ad list it draws from.
	 */
	private CardContent.Card createAdCard(BaseAdConfigContent.Page page) {
		CardContent.Card adCard = new CardContent.Card();
		adCard.ct = "bdad";
		adCard.ad_type = page.styleId;
		return adCard;
	}

	/**
	 * 广告列表是否为空
	 *
	 * @param page
	 * @return
	 */
	public boolean isAdListEmpty(BaseAdConfigContent.Page page) {
		// Style 2 checks styleTwoAds and any other style checks normalAds, matching where
		// NativeAdLoadListener stores results.
		return page.styleId == 2 ? CommonUtil.isEmpty(styleTwoAds) : CommonUtil.isEmpty(normalAds);
	}

	/**
	 * 过滤广告上报参数
	 *
	 * @param s
	 * @return
	 */
	public String sanitize(String s) {
		// Null or empty input gives "", as does a regex failure, which is logged.
		if (StringUtil.isNull(s)) return "";
		String result = "";
		try {
			// Matches any one of ; , # ! ~ : |, and each match becomes an underscore after
			// trimming. For example, " a:b|c " becomes "a_b_c".
			String regEx = "[\\;\\,\\#\\!\\~\\:\\|]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(s.trim());
			result = m.replaceAll("\\_");
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return result;
	}
}
