/*
 * Stand-in for the maker's framework library (not served): a GET request whose JSON answer is
 * parsed with Gson off the main thread and handed back on the main thread.
 */
package com.belvilor.android.framework.http;

import android.os.Handler;
import android.os.Looper;

import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class GsonRequest<T> {

	protected abstract String generalUrl();

	/**
	 * Runs on the calling thread before the request goes out.
	 */
	protected void onPreExecute() {
	}

	protected abstract void onSuccess(T result);

	/**
	 * The server could not be reached, answered with an error, or its answer did not parse.
	 */
	protected abstract void onError();

	public void start(final Class<T> clazz) {
		onPreExecute();
		final String url = generalUrl();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				T parsed = null;
				try {
					parsed = JsonUtil.fromJson(get(url), clazz);
				} catch (IOException e) {
					LogUtil.e(e);
				}
				final T result = parsed;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							onError();
						} else {
							onSuccess(result);
						}
					}
				});
			}
		}.start();
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
