/*
 * Adapts one native SDK ad reference to AdItem, passing each call on to the reference under the
 * SDK's own method names. The source type is always TYPE_GDT.
 */
package unnamed;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * An ad of the Tencent (GDT) native SDK.
 */
public class NativeAdItem implements AdItem {

	private final NativeADDataRef dataRef;

	public NativeAdItem(NativeADDataRef dataRef) {
		this.dataRef = dataRef;
	}

	@Override
	public String getTitle() {
		return dataRef.getTitle();
	}

	@Override
	public String getDesc() {
		return dataRef.getDesc();
	}

	@Override
	public String getImageUrl() {
		return dataRef.getImgUrl();
	}

	@Override
	public String getIconUrl() {
		return dataRef.getIconUrl();
	}

	@Override
	public void onExposed(View view) {
		dataRef.onExposured(view);
	}

	@Override
	public void onClicked(View view) {
		dataRef.onClicked(view);
	}

	@Override
	public boolean isApp() {
		return dataRef.isAPP();
	}

	@Override
	public int getAppStatus() {
		return dataRef.getAPPStatus();
	}

	@Override
	public AdSourceType getSourceType() {
		return AdSourceType.TYPE_GDT;
	}
}
