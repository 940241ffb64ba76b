/*
 * Builds the ad card that CardAdapter uses for "bdad" cards. The constructor fills the view fields
 * inherited from AbstractAdCard, and setCardContent records the card and position before the
 * inherited ad binding runs.
 */
package com.belvilor.android.vertical_tfboys.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.content.CardContent.Card;

/**
 * The ad card of a list.
 */
public class CardAdView extends AbstractAdCard<Card> {

	public CardAdView(Context context, String refer) {
		super(context, refer);
		// Inflating with this view as root attaches the layout's views to the card, which is why
		// the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.include_card_ad_view, this);
		titleView = findViewById(R.id.tv_ad_title);
		descView = findViewById(R.id.tv_ad_desc);
		imageView = findViewById(R.id.iv_ad_image);
		iconView = findViewById(R.id.iv_ad_icon);
		adContainer = findViewById(R.id.llayout_ad_container);
		// A click anywhere on the card goes to this card's own onClick.
		setOnClickListener(this);
	}

	@Override
	public void setCardContent(Card card, int position, ViewGroup parent) {
		this.card = card;
		this.position = position;
		// The fields are updated before the two inherited calls, so a recycled view no longer
		// carries its previous card or position when they run.
		setAdPage();
		setAdInfo();
	}
}
