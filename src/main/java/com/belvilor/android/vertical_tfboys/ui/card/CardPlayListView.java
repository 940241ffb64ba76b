/*
 * Builds the card for every non-ad row: the playlist's name and counts, plus three video slots
 * taken from the playlist's first videos. Clicks resolve which video was tapped and send the
 * video, card and playlist reports, all tagged with the position from the last bind.
 */
package com.belvilor.android.vertical_tfboys.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_tfboys.content.CardContent.Card;

/**
 * The playlist card of a list: the playlist and the covers of its first three videos.
 */
public class CardPlayListView extends AbsPlayListView<Card> {

	/**
	 * This is the position from the most recent setCardContent, and it is used by the click
	 * reports.
	 */
	private int position;

	public CardPlayListView(Context context, String refer) {
		super(context, refer);
	}

	@Override
	public void setCardContent(Card card, int position, ViewGroup parent) {
		this.card = card;
		this.position = position;
		referCid = getTopicCid();
		PlayList playList = card.playlist;
		title.setText(playList.name);
		likeCount.setText(playList.fav_count + "人喜欢");
		videoCount.setText(playList.video_count + "个视频");
		updateText.setText("更新了" + playList.update_count + "个视频");
		// The row is shown again on every bind because a tap on hideUpdate hides it, and a
		// recycled view would otherwise keep it hidden for the next playlist.
		updateTimeLayout.setVisibility(VISIBLE);
		hotRecommend.setVisibility(playList.hot ? VISIBLE : GONE);
		// Slots one and two show a cover, a title and a duration. The third slot shows only a
		// cover, so it passes null views.
		bindVideo(getVideo(0), firstVideoImage, firstTitle, firstDuration);
		bindVideo(getVideo(1), secondVideoImage, secondTitle, secondDuration);
		bindVideo(getVideo(2), thirdVideoImage, null, null);
	}

	private Video getVideo(int index) {
		PlayList playList = card.playlist;
		// The method returns null when there is no list or the index is past its end. For example,
		// with two videos, index 2 gives null and the third slot is left blank.
		return playList.videos == null || index >= playList.videos.size() ? null : playList.videos.get(index);
	}

	private void bindVideo(Video video, ImageView cover, TextView videoTitle, TextView duration) {
		// loadImage is called even for a missing video, with a null URL, so the cover is reloaded
		// rather than left with a recycled card's image.
		ImageUtil.loadImage(video == null ? null : video.imgUrl, cover);
		// A slot without a title view also has no duration view, so both are null together.
		if (videoTitle != null) {
			videoTitle.setText(video == null ? "" : video.title);
			// Empty text for a missing video clears what a recycled view showed before.
			duration.setText(video == null ? "" : video.duration);
		}
	}

	@Override
	public void onClick(View v) {
		// Hiding the update row sends no reports.
		if (v == hideUpdate) {
			updateTimeLayout.setVisibility(GONE);
			return;
		}
		// A tap on the second cover gives getVideo(1). A tap on any view other than the three
		// covers gives null and sends no video report.
		Video video = v == firstVideo ? getVideo(0) : v == secondVideo ? getVideo(1) : v == thirdVideo ? getVideo(2) : null;
		if (video != null) {
			reportVideoEvent(video, "click", getReferTag(), position);
		}
		// Every other click, whether on a cover, on attention or elsewhere, reports the card and
		// then the playlist, with "attention" only for the attention view.
		reportCardEvent(position, "");
		reportPlayListEvent(card.playlist, v == attention ? "attention" : "click", position);
	}
}
