/*
 * Builds one TextView per topic in a single LinearLayout inside the scroll view. It reports item
 * taps through OnTopicItemClickListener and every horizontal scroll change through
 * OnHScrollListener, so the owner can keep another bar in step.
 */
package com.belvilor.android.vertical_tfboys.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_tfboys.R;

import java.util.List;

import unnamed.OnTopicItemClickListener;

/**
 * Topic bar: the topic names in one row that scrolls sideways.
 */
public class HorizontalTopicListView extends HorizontalScrollView {

	/**
	 * This lets a listener follow the bar's horizontal scroll, as TopicHScrollListener does to
	 * keep two bars together.
	 */
	public interface OnHScrollListener {
		void onHScroll(HorizontalTopicListView view, int scrollX);
	}

	/**
	 * This is the only child, since HorizontalScrollView accepts just one, and it holds the items
	 * in topic order.
	 */
	private final LinearLayout itemLayout;
	private OnTopicItemClickListener itemClickListener;
	private OnHScrollListener hScrollListener;

	public HorizontalTopicListView(Context context) {
		super(context);
		setHorizontalScrollBarEnabled(false);
		itemLayout = new LinearLayout(context);
		addView(itemLayout);
	}

	public void setTopics(final List<Topic> topics) {
		// This drops the items from any earlier call, so the bar holds only the given topics.
		itemLayout.removeAllViews();
		int padding = ScreenUtil.dip2px(getContext(), 12);
		for (int i = 0; i < topics.size(); i++) {
			// The index is copied into a final local so that each item's listener keeps its own
			// index.
			final int position = i;
			TextView item = new TextView(getContext());
			item.setText(topics.get(i).name);
			item.setTextColor(getResources().getColorStateList(R.color.topic_text));
			item.setPadding(padding, padding, padding, padding);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so it may be set before or after
					// setTopics.
					if (itemClickListener != null) {
						itemClickListener.onTopicItemClick(position, topics.get(position));
					}
				}
			});
			itemLayout.addView(item);
		}
	}

	/**
	 * Marks the topic at position as the selected one.
	 */
	public void selectItem(int position) {
		// A position out of range, for example -1, clears the selection of every item.
		for (int i = 0; i < itemLayout.getChildCount(); i++) {
			itemLayout.getChildAt(i).setSelected(i == position);
		}
	}

	public void setOnItemClickListener(OnTopicItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnHScrollListener(OnHScrollListener hScrollListener) {
		this.hScrollListener = hScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (hScrollListener != null) {
			// l is the new horizontal scroll in pixels.
			hScrollListener.onHScroll(this, l);
		}
	}
}
