/*
 * Builds the same card views as CardAdapter, except that each new ad card is given this adapter's
 * AdProvider.
 */
package unnamed;

import android.content.Context;

import com.belvilor.android.vertical_tfboys.content.CardContent.Card;
import com.belvilor.android.vertical_tfboys.ui.card.AbstractAdCard;
import com.belvilor.android.vertical_tfboys.ui.card.AbstractCard;

/**
 * The recommend list's adapter: its ad cards keep their ads in the AdProvider.
 */
public class RecommendCardAdapter extends CardAdapter {

	private final AdProvider adProvider;

	public RecommendCardAdapter(Context context, String refer, AdProvider adProvider) {
		super(context, refer);
		this.adProvider = adProvider;
	}

	@Override
	protected AbstractCard<Card> newCardView(Card card) {
		AbstractCard<Card> view = super.newCardView(card);
		// Only ad cards get the provider. Setting it at creation is enough, because a recycled
		// type 0 view is always an ad card made here.
		if (view instanceof AbstractAdCard) {
			((AbstractAdCard<Card>) view).adProvider = adProvider;
		}
		return view;
	}
}
