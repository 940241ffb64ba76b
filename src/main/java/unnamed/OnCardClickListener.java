/*
 * Callback for a tapped card, which is passed along with its position in the list.
 */
package unnamed;

import com.belvilor.android.vertical_tfboys.content.CardContent;

public interface OnCardClickListener {

	void onCardClick(CardContent.Card card, int position);
}
