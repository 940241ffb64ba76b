/*
 * Holds one page of the recommend response as GsonRequest parses it into fields of the same names,
 * and CardLoadTask sends last_pos back as start_pos to fetch the next page.
 */
package com.belvilor.android.vertical_tfboys.content;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

/**
 * One page of cards; last_pos is where the next page starts, "-1" after the last page.
 */
public class CardContent {

	public String last_pos;
	public List<Card> cards;

	public static class Card {
		/**
		 * Card type; "bdad" is an ad card.
		 */
		public String ct;
		public int ad_type;
		public Ad ad;
		public Topic topic;
		/**
		 * This must be set for every card whose ct is not "bdad", because those cards become
		 * CardPlayListView, which reads the playlist's fields directly.
		 */
		public PlayList playlist;
	}

	public static class Ad {
		public String adid;
	}
}
