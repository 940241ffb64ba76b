/*
 * Stand-in for the ad SDK (an ad service, not rebuilt): serves the ads of the JSON array in the
 * file named by the system property "gdt.ads" whose posId is this one, on the main thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class NativeAD {

	public interface NativeAdListener {
		void onADLoaded(List<NativeADDataRef> list);

		void onNoAD(int errorCode);

		void onADStatusChanged(NativeADDataRef dataRef);
	}

	private final String posId;
	private final NativeAdListener listener;

	/**
	 * The context and appId are ignored here, unlike the SDK, which uses the appId to identify the
	 * app to its ad service.
	 */
	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD(int count) {
		final List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
		String file = System.getProperty("gdt.ads");
		if (file != null) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
				for (NativeADDataRef ad : new Gson().fromJson(reader, NativeADDataRef[].class)) {
					if (posId.equals(ad.posId) && ads.size() < count) {
						ads.add(ad);
					}
				}
			} catch (Exception e) {
				Log.e("NativeAD", "no ads from " + file, e);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ads.isEmpty()) {
					listener.onNoAD(501);
				} else {
					listener.onADLoaded(ads);
				}
			}
		});
	}
}
