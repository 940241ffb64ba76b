/*
 * Turns a confirmation in the download dialog into a click on the ad, passing the view that
 * AbstractAdCard.getCardView returns for the card.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_tfboys.ui.card.AbstractAdCard;

/**
 * The confirm button of the app download dialog: clicks the ad.
 */
public class AdDownloadConfirmListener implements DialogInterface.OnClickListener {

	private final AbstractAdCard card;
	private final AdItem adItem;

	public AdDownloadConfirmListener(AbstractAdCard card, AdItem adItem) {
		this.card = card;
		this.adItem = adItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is not checked, so every button this listener is attached to forwards the click.
		adItem.onClicked(AbstractAdCard.getCardView(card));
	}
}
