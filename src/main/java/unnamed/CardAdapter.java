/*
 * Keeps its own copy of the card list and tells the ListView to redraw after each change. It
 * declares two view types so that recycled views match the card's kind. newCardView picks
 * CardAdView or CardPlayListView, and getView binds the card and its position to the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvilor.android.vertical_tfboys.content.CardContent.Card;
import com.belvilor.android.vertical_tfboys.ui.card.AbstractCard;
import com.belvilor.android.vertical_tfboys.ui.card.CardAdView;
import com.belvilor.android.vertical_tfboys.ui.card.CardPlayListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a list; "bdad" cards show as ad cards, the others as playlist cards.
 */
public class CardAdapter extends BaseAdapter {

	protected final Context context;
	protected final String refer;
	/**
	 * The list starts empty, so getCount is 0 before the first setList.
	 */
	private List<Card> cards = new ArrayList<Card>();

	public CardAdapter(Context context, String refer) {
		this.context = context;
		this.refer = refer;
	}

	public void setList(List<Card> cards) {
		// This copies the given list, so later changes to the caller's list do not reach the
		// adapter, and addList then appends to the copy.
		this.cards = new ArrayList<Card>(cards);
		notifyDataSetChanged();
	}

	public void addList(List<Card> cards) {
		this.cards.addAll(cards);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Card getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not follow a card when the list changes.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There are two types, 0 for "bdad" and 1 for the rest. This means getView only receives a
		// convertView of the card's own kind, so the cast and setCardContent meet the class that
		// newCardView made.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return "bdad".equals(getItem(position).ct) ? 0 : 1;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		Card card = getItem(position);
		// A recycled view is rebound rather than rebuilt, so setCardContent must reset everything
		// the previous card set.
		AbstractCard<Card> view = convertView == null ? newCardView(card) : (AbstractCard<Card>) convertView;
		view.setCardContent(card, position, parent);
		return view;
	}

	protected AbstractCard<Card> newCardView(Card card) {
		// Subclasses override this to set up each new view, and it is called only when no view can
		// be reused.
		return "bdad".equals(card.ct) ? new CardAdView(context, refer) : new CardPlayListView(context, refer);
	}
}
