/*
 * Abstract playlist card that inflates one playlist layout into itself, looks up its title, count
 * and three video cover views, and sizes the covers from the screen width. It registers itself as
 * the click listener of the covers, the attention and hide buttons and the whole card. Because
 * onClick and setCardContent stay abstract, subclasses supply binding and click handling. Every
 * constructor runs initViews, so the views exist before a subclass uses them.
 */
package com.belvilor.android.vertical_tfboys.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_tfboys.R;

public abstract class AbsPlayListView<T> extends AbstractCard<T> implements View.OnClickListener {

	protected TextView title;
	protected TextView likeCount;
	protected RelativeLayout firstVideo, secondVideo, thirdVideo;
	protected TextView attention;
	protected ImageView hideUpdate, firstVideoImage, secondVideoImage, thirdVideoImage;
	protected RelativeLayout updateTimeLayout;
	protected TextView updateText;
	protected TextView firstTitle, secondTitle, firstDuration, secondDuration;
	protected TextView videoCount;
	protected TextView hotRecommend;

	public AbsPlayListView(Context context, String refer) {
		super(context, refer);
		initViews();
	}

	public AbsPlayListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AbsPlayListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		// Passing this as the root attaches the inflated views directly to the card.
		LayoutInflater.from(getContext()).inflate(R.layout.include_card_single_playlist_view, this);
		title = findViewById(R.id.tv_pl_title);
		firstVideo = findViewById(R.id.rlayout_first_video);
		secondVideo = findViewById(R.id.rlayout_second_video);
		thirdVideo = findViewById(R.id.rlayout_third_video);
		updateTimeLayout = findViewById(R.id.rlayout_update_time);
		attention = findViewById(R.id.tv_pl_attention);
		updateText = findViewById(R.id.tv_playlist_update);
		hideUpdate = findViewById(R.id.img_hide_update);
		hotRecommend = findViewById(R.id.tv_playlist_hot_recomm);
		// The third cover is a square of the cover width, and the first two use a 375:240 ratio,
		// so a width of 240 gives a 375 by 240 cover.
		thirdVideo.getLayoutParams().width = getCoverWidth();
		thirdVideo.getLayoutParams().height = getCoverWidth();
		firstVideo.getLayoutParams().width = getCoverWidth() * 375 / 240;
		firstVideo.getLayoutParams().height = getCoverWidth();
		secondVideo.getLayoutParams().width = getCoverWidth() * 375 / 240;
		secondVideo.getLayoutParams().height = getCoverWidth();
		firstTitle = findViewById(R.id.tv_first_title);
		secondTitle = findViewById(R.id.tv_second_title);
		firstDuration = findViewById(R.id.tv_first_duration);
		secondDuration = findViewById(R.id.tv_second_duration);
		firstVideoImage = findViewById(R.id.iv_first_video);
		secondVideoImage = findViewById(R.id.iv_second_video);
		thirdVideoImage = findViewById(R.id.iv_third_video);
		likeCount = findViewById(R.id.tv_playlist_like_count);
		videoCount = findViewById(R.id.tv_video_count);
		attention.setOnClickListener(this);
		firstVideo.setOnClickListener(this);
		secondVideo.setOnClickListener(this);
		thirdVideo.setOnClickListener(this);
		hideUpdate.setOnClickListener(this);
		setOnClickListener(this);
	}

	private int getCoverWidth() {
		// On first use, while it is still 0, ScreenUtil.WIDTH is filled from the activity.
		if (ScreenUtil.WIDTH == 0) {
			ScreenUtil.setDisplay(activity);
		}
		// Screen width minus 30dp, scaled by 240/990 with integer division: 1080 px at 3x density
		// gives (1080 - 90) * 240 / 990 = 240.
		return ((ScreenUtil.WIDTH - ScreenUtil.dip2px(activity, 30.0F)) * 240 / 990);
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	protected void onBind() {

	}
}
