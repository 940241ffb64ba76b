/*
 * The start: runs the API server stand-in on the catalogue (-Dcatalogue=FILE, by default
 * stubs/server/catalogue.json), launches the app in Robolectric, waits for the first page of the
 * recommend screen and prints its rows.
 */
package com.belvilor.android.host;

import android.widget.TextView;

import com.belvilor.android.api.CardServer;
import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.content.CardContent;
import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		CardServer server = Host.startServer(new File(System.getProperty("catalogue", "stubs/server/catalogue.json")));
		try {
			final UserRecommendActivity activity = Host.launch();
			Host.waitUntil(() -> !UserRecommendActivity.isLoading(activity));
			System.out.println("Screen: " + activity.getClass().getSimpleName() + ", status: "
					+ activity.loadStatusView.getText());
			for (int i = 0; i < activity.adapter.getCount(); i++) {
				CardContent.Card card = activity.adapter.getItem(i);
				TextView title = activity.adapter.getView(i, null, activity.listView)
						.findViewById("bdad".equals(card.ct) ? R.id.tv_ad_title : R.id.tv_pl_title);
				System.out.println(i + "\t" + card.ct + "\t" + title.getText());
			}
		} finally {
			server.stop();
		}
	}
}
