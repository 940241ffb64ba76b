/*
 * Stand-in for the maker's framework library (not served): loads an image from its URL off the
 * main thread and shows it.
 */
package com.belvilor.android.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageUtil {

	public static void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, 0);
	}

	/**
	 * Shows the placeholder, then the image once it is decoded, unless the view was given another
	 * URL meanwhile.
	 */
	public static void loadImage(final String url, final ImageView imageView, int placeholderRes) {
		imageView.setTag(url);
		if (placeholderRes == 0) {
			imageView.setImageDrawable(null);
		} else {
			imageView.setImageResource(placeholderRes);
		}
		if (StringUtil.isNull(url)) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (bitmap != null && url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					LogUtil.e(e);
				}
			}
		}.start();
	}
}
