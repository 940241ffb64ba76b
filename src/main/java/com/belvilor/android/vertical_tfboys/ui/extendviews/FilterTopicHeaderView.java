/*
 * Builds a white header that holds one HorizontalTopicListView. It forwards topic lists and show
 * or hide requests to that bar once initView has created it.
 */
package com.belvilor.android.vertical_tfboys.ui.extendviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_tfboys.ui.widget.HorizontalTopicListView;

import java.util.List;

/**
 * The list header that holds the topic bar.
 */
public class FilterTopicHeaderView extends LinearLayout {

	public HorizontalTopicListView topicListView;

	public FilterTopicHeaderView(Context context) {
		super(context);
	}

	public FilterTopicHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This must run once before the other methods, since they all use topicListView.
	 */
	public void initView() {
		setBackgroundColor(Color.WHITE);
		topicListView = new HorizontalTopicListView(getContext());
		// The bar fills the header's width and takes its own height.
		addView(topicListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void hideTopicBar() {
		topicListView.setVisibility(GONE);
	}

	public void showTopicBar() {
		topicListView.setVisibility(VISIBLE);
	}

	public void setTopics(List<Topic> topics) {
		topicListView.setTopics(topics);
	}
}
