/*
 * Abstract card that shows one ad in a list slot. setAdInfo sizes the image for the card's ad_type
 * and takes the ad the AdProvider already holds for this position. Failing that, it takes the next
 * ad from AdConfigManager's rotation and stores it back, then fills the views and records an
 * exposure. On some search-result and play pages it only shows an ad that is already stored.
 * onClick looks up the same position's ad again and either asks to confirm a download or logs the
 * click and forwards it to the ad.
 */
package com.belvilor.android.vertical_tfboys.ui.card;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.content.BaseAdConfigContent;
import com.belvilor.android.vertical_tfboys.ui.BaseActivity;
import com.belvilor.android.vertical_tfboys.ui.PlayActivity;
import com.belvilor.android.vertical_tfboys.ui.SearchResultActivity;

import unnamed.AdConfigManager;
import unnamed.AdDownloadConfirmListener;
import unnamed.AdItem;
import unnamed.AdProvider;
import unnamed.AdSourceType;

public abstract class AbstractAdCard<T> extends AbstractCard<T> implements View.OnClickListener {

	/**
	 * List position used as the key for AdProvider lookups and in reported events.
	 */
	public int position;
	public TextView titleView;
	public TextView descView;
	public ImageView imageView,iconView;
	public LinearLayout adContainer;

	/**
	 * When null, setAdInfo neither reads nor stores ads and onClick does nothing.
	 */
	public AdProvider adProvider;
	public BaseAdConfigContent.Page adPage;

	public static View getCardView(AbstractAdCard card) {
		return card.asView();
	}

	public AbstractAdCard(Context context, String refer) {
		super(context, refer);
	}

	public AbstractAdCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdInfo() {
		// Image height comes from screen width minus 20dp: half of it for ad_type 1, 120/800 of it
		// for ad_type 2. With 1020 px left this gives 510 or 153. Other types keep the layout
		// height.
		if (card.ad_type == 1) {
			imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 20.0F)) / 2;
		} else if (card.ad_type == 2) {
			imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 20.0F)) * 120
					/ 800;
		}

		adContainer.setVisibility(GONE);
		// When no ads are configured for this type, the container is shown and nothing is bound.
		if (CommonUtil.isEmpty(AdConfigManager.getInstance().getAds(card.ad_type))) {
			adContainer.setVisibility(VISIBLE);
			return;
		}

		AdItem adItem = null;
		if (adProvider != null) {
			adItem = adProvider.getAd(position);
		}

		//搜索结果页与播放页只展示已有的广告

		if ((activity instanceof SearchResultActivity && !((SearchResultActivity) activity).getCid().equals(
				referCid)) || (activity instanceof PlayActivity && ((PlayActivity) activity).getRefer().equals("pplayb")) ) {
			bindAdViews(adItem);
			return;
		}

		if (adProvider != null && adItem == null) {
			// Past the end the rotation wraps to the first ad: with 3 ads and raw index 3, ad 0 is
			// shown and 1 is saved. Storing the ad in the provider makes later binds of this
			// position reuse it.
			int index = AdConfigManager.getInstance().getRawIndex(card.ad_type);
			if (index < AdConfigManager.getInstance().getAds(card.ad_type).size()) {
				adItem = AdConfigManager.getInstance().getAds(card.ad_type).get(index);
			} else {
				adItem = AdConfigManager.getInstance().getAds(card.ad_type).get(0);
				index = 0;
			}
			AdConfigManager.getInstance().setRawIndex(index + 1, card.ad_type);
			adProvider.putAd(position, adItem);
		}

		adContainer.setVisibility(GONE);
		bindAdAndReport(adItem);
	}

	private void bindAdViews(AdItem adItem) {
		if (adItem == null) {
			//显示为空
			adContainer.setVisibility(VISIBLE);
		} else {
			titleView.setText(adItem.getTitle());
			descView.setText(adItem.getDesc());
			ImageUtil.loadImage(adItem.getImageUrl(), imageView);
			if (iconView != null) {
				ImageUtil.loadImage(adItem.getIconUrl(), iconView, R.drawable.transparent);
			}
		}
	}

	/**
	 * Does nothing for a null ad. Otherwise it binds the views, marks the ad exposed and saves an
	 * ad event with the sanitized title ("" when null) and type "1" for apps, "0" otherwise.
	 */
	private void bindAdAndReport(AdItem adItem) {
		if (adItem != null) {
			titleView.setText(adItem.getTitle());
			descView.setText(adItem.getDesc());
			ImageUtil.loadImage(adItem.getImageUrl(), imageView);
			if (iconView != null) {
				ImageUtil.loadImage(adItem.getIconUrl(), iconView, R.drawable.transparent);
			}
			adItem.onExposed(this);
			String title = StringUtil.isNull(adItem.getTitle()) ? "" : adItem.getTitle();
			reportAdEventWithTitle(position, adPage == null ? "" : adPage.adId, AdConfigManager.getInstance().sanitize(title),
					adItem.isApp() ? "1" : "0");
		}
	}

	@Override
	public void onClick(View v) {
		// Uses the ad stored for this position instead of picking a new one; with no provider or
		// no stored ad, nothing happens.
		if (adProvider != null) {
			AdItem adItem = adProvider.getAd(position);
			if (adItem != null) {
				// Only GDT app ads with status 0 on Wi-Fi get a confirmation dialog, whose confirm
				// button hands the ad to AdDownloadConfirmListener. Other clicks are logged and
				// passed to onClicked. Outside a BaseActivity, rseq falls back to the current
				// time.
				if (adItem.getSourceType() == AdSourceType.TYPE_GDT && NetworkUtil.isWifiAvailable() && adItem.isApp()
						&& adItem.getAppStatus() == 0/* 目前只在Wi-Fi下弹出确认框 */) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("温馨提示");
					builder.setMessage("确认下载应用？");
					builder.setNegativeButton("取消", null);
					builder.setPositiveButton("确认", new AdDownloadConfirmListener(this,adItem));
					builder.show();
				} else {
					Analytics.getInstance().event("adcli", "title:" + AdConfigManager.getInstance().sanitize(adItem.getTitle()),
							"type:" + (adItem.isApp() ? "1" : "0"),"pos:" + position,
							"adid:" + (adPage == null ? "" : adPage.adId), "refer:" + getReferTag(),
							"rseq:" + (activity instanceof BaseActivity ? ((BaseActivity) activity).getReferSeq() : System.currentTimeMillis()));
					adItem.onClicked(this);
				}
			}
		}
	}

	private View asView() {
		return this;
	}

	public void setAdPage() {
		// The three search-result refers share one ad page, and other refers are looked up as they
		// are. adPage may end up null, and events then carry an empty adId.
		String refer = this.refer;
		if ("psresult_all".equals(this.refer)
				|| "psresult_pl".equals(this.refer)
				|| "psresult_v".equals(this.refer)) {
			refer = "psresult";
		}
		adPage = AdConfigManager.getInstance().findPageByRefer(refer);
	}
}
