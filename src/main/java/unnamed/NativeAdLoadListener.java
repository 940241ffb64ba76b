/*
 * Receives native ad results from the SDK for one request made by AdConfigManager.loadGdtAd. It
 * wraps each returned NativeADDataRef in a NativeAdItem and stores the batch as pre-roll ads or as
 * the page's style list. It also records an "adget" analytics event with the ad id and the count.
 * No-ad and status-change callbacks do nothing, so earlier ads stay in place.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_tfboys.content.BaseAdConfigContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Carries the request context so results reach the right list: pre-roll results go to preAds, all
 * others go to the page's style list.
 */
class NativeAdLoadListener implements NativeAD.NativeAdListener {

    final AdConfigManager owner;
    final boolean pre;
    /**
     * Null for pre-roll requests, which is safe because page is only read when pre is false.
     */
    final BaseAdConfigContent.Page page;
    final String adId;

    NativeAdLoadListener(AdConfigManager owner, boolean pre, BaseAdConfigContent.Page page, String adId) {
        this.owner = owner;
        this.pre = pre;
        this.page = page;
        this.adId = adId;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // An empty result leaves the owner's current lists untouched.
        if (list.size() > 0) {
            LogUtil.d("---ad size = " + list.size());
            List<AdItem> ads = new ArrayList<AdItem>();
            Iterator<NativeADDataRef> iterator = list.iterator();
            while (iterator.hasNext()) {
                NativeADDataRef dataRef = iterator.next();
                ads.add(new NativeAdItem(dataRef));
            }
            if (pre) {
                owner.setPreAds(ads);
            } else {
                owner.setAds(ads, page.styleId);
            }
        }
        // The event is sent for every load, including empty ones, which report num:0.
        Analytics.getInstance().event("adget", "adid:" + adId, "num:" + (CommonUtil.isEmpty(list) ? 0 : list.size()));
    }

    @Override
    public void onNoAD(int errorCode) {
    }

    @Override
    public void onADStatusChanged(NativeADDataRef dataRef) {
    }
}
