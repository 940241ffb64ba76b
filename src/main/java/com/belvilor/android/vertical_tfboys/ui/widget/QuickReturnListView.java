/*
 * Watches touches for a downward pull near the top and watches scroll callbacks for the end of the
 * list, then calls the PullDownListener. The refreshing and loadingMore flags hold off repeat
 * calls until refreshComplete or loadMoreComplete clears them. On every scroll it also toggles the
 * cover view given by setCoverLayView.
 */
package com.belvilor.android.vertical_tfboys.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_tfboys.R;

import unnamed.PullDownListener;

/**
 * List with pull to refresh at the top, load more at the end, and a cover view that stands in for
 * a header while that header is scrolled off the top.
 */
public class QuickReturnListView extends ListView implements AbsListView.OnScrollListener {

	private PullDownListener pullDownListener;
	/**
	 * This stays false until setShowHeader is called, and while it is false pulls never refresh.
	 */
	private boolean showHeader;
	/**
	 * This is set when a refresh starts and cleared only by refreshComplete, so a second pull
	 * waits for the first to finish.
	 */
	private boolean refreshing;
	private boolean loadingMore;
	private float downY;
	/**
	 * The footer is built once and then added or removed as needed, so the load more row keeps its
	 * text and padding.
	 */
	private final TextView footerView;
	private View coverHeader;
	private View coverView;

	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = new TextView(context);
		footerView.setText(R.string.load_more);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, ScreenUtil.dip2px(context, 12), 0, ScreenUtil.dip2px(context, 12));
		setOnScrollListener(this);
	}

	public void setOnPullDownListener(PullDownListener pullDownListener) {
		this.pullDownListener = pullDownListener;
	}

	/**
	 * Turns pull to refresh on.
	 */
	public void setShowHeader() {
		showHeader = true;
	}

	public void refreshComplete() {
		refreshing = false;
	}

	public void setShowFooter() {
		// The footer is added at most once, because any footer already present blocks the call.
		if (getFooterViewsCount() == 0) {
			// Passing null data and false makes the row unselectable.
			addFooterView(footerView, null, false);
		}
	}

	public void loadMoreComplete() {
		loadingMore = false;
		// Clearing the flag means the next time the end comes into view, the list asks for more
		// again.
		removeFooterView(footerView);
	}

	public void setCoverLayView(View header, View cover) {
		coverHeader = header;
		coverView = cover;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A pull of 60dp or more that ends with the top of the list in view refreshes.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// downY is kept for the matching ACTION_UP. For example, a pull from y 20 to y 320
			// measures 300 pixels.
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && showHeader && !refreshing && pullDownListener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY >= ScreenUtil.dip2px(getContext(), 60)) {
			refreshing = true;
			pullDownListener.onRefresh();
		}
		// Events go on to the list in every case, so a pull also scrolls normally.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (coverView != null) {
			// coverHeader must be set together with coverView, as setCoverLayView does. The cover
			// shows once the first row has scrolled away or its top has passed above the list.
			coverView.setVisibility(firstVisibleItem > 0 || coverHeader.getTop() < 0 ? VISIBLE : INVISIBLE);
		}
		// Once the last row is in view, asks for more until loadMoreComplete.
		if (!loadingMore && pullDownListener != null && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadingMore = true;
			pullDownListener.onLoadMore();
		}
	}
}
