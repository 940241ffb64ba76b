/*
 * Tracks one of four states in status and shows that state's text from the load_status array,
 * hiding the view only for STATUS_HIDE. Taps are routed to the LoadErrorListener according to the
 * current state.
 */
package com.belvilor.android.vertical_tfboys.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.vertical_tfboys.R;

import unnamed.LoadErrorListener;

/**
 * Shows that the content is loading, failed or is empty; a tap on the last two retries.
 */
public class LoadStatusView extends TextView implements View.OnClickListener {

	/**
	 * These values index the load_status string array, so the array needs an entry for each of
	 * them, in this order.
	 */
	public static final int STATUS_HIDE = 0;
	public static final int STATUS_LOADING = 1;
	public static final int STATUS_ERROR = 2;
	public static final int STATUS_EMPTY = 3;

	private int status;
	private LoadErrorListener loadErrorListener;

	public LoadStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setStatus(int status) {
		this.status = status;
		// The text is set even for STATUS_HIDE. For example, STATUS_ERROR shows entry 2 of
		// load_status.
		setText(getResources().getStringArray(R.array.load_status)[status]);
		setVisibility(status == STATUS_HIDE ? GONE : VISIBLE);
	}

	public void setLoadErrorListener(LoadErrorListener loadErrorListener) {
		this.loadErrorListener = loadErrorListener;
	}

	@Override
	public void onClick(View v) {
		if (loadErrorListener == null) {
			return;
		}
		// A tap while the view is loading or hidden does nothing, and so does any tap before a
		// listener is set.
		if (status == STATUS_ERROR) {
			loadErrorListener.onErrorRetry();
		} else if (status == STATUS_EMPTY) {
			loadErrorListener.onEmptyRetry();
		}
	}
}
