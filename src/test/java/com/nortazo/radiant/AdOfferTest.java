/*
 * Opens AdOffer the way a download push would, with the activity extra set to gcm, and checks the
 * offers the backend returns for the current app id. The click test reads the backend's log file,
 * located through the port of nortazo.api.url, to confirm a download tap was recorded before the
 * app link opened. With no network, the screen shows the network alert instead of loading.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The partner apps for this app, opened from a "download" push; Download records the click. */
@RunWith(RobolectricTestRunner.class)
public class AdOfferTest {

	/**
	 * The directory name carries the API port, and a URL without an explicit port gives -1 from
	 * getPort().
	 */
	static final Path BACKEND_LOG = Paths.get("/tmp/nortazo-backend-"
			+ URI.create(System.getProperty("nortazo.api.url")).getPort(), "backend.log");

	/**
	 * Clears the app id set by the second test, so the next test sees the default offers.
	 */
	@After
	public void defaultAppId() {
		System.clearProperty("nortazo.app_id");
	}

	static AdOffer offers() {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), AdOffer.class).putExtra("activity", "gcm");
		AdOffer offer = Robolectric.buildActivity(AdOffer.class, push).setup().get();
		// Either outcome ends the wait: an adapter set on the list, or the no-apps text on screen.
		// populateItems() then creates the rows that getChildAt reads.
		Await.until("the offers", () -> offer.adListView.getAdapter() != null || offer.noAppsText.isShown());
		shadowOf(offer.adListView).populateItems();
		return offer;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theOffersListAndDownloadRecordsTheClickThenOpensTheApp() throws Exception {
		// User 101 is stored in the "user" preferences so that the recorded click carries
		// user_id=101.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", "101").commit();
		AdOffer offer = offers();
		Await.until("the header", () -> offer.titleText.getText().length() > 0);
		assertEquals("Apps for exam preparation", offer.titleText.getText().toString());
		assertEquals("Partner apps picked for you.", offer.messageText.getText().toString());

		ListView list = offer.adListView;
		assertEquals(3, list.getCount());
		View vocab = list.getChildAt(0), coach = list.getChildAt(2);
		assertEquals("Vocab Builder", text(vocab, R.id.tvAppName));
		assertEquals("Learn ten new words a day with spaced repetition.", text(vocab, R.id.tvAppDescription));
		assertEquals("10K+", text(vocab, R.id.tvAppDownloadValue));
		assertEquals("Maths Drill", text(list.getChildAt(1), R.id.tvAppName));
		assertEquals("Essay Coach", text(coach, R.id.tvAppName));

		// Essay Coach has no usable link, so the tap only shows a toast. peekNextStartedActivity
		// confirms that nothing was started without taking anything off the queue.
		coach.findViewById(R.id.btnDownloadApp).performClick();
		assertEquals("Sorry, This app is not available.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(offer).peekNextStartedActivity());

		// The log length before the tap is the offset from which the click's own lines are read
		// below.
		long logged = Files.size(BACKEND_LOG);
		vocab.findViewById(R.id.btnDownloadApp).performClick();
		// The test uses peek rather than get, so the intent stays queued for
		// getNextStartedActivity on the next line.
		Await.until("the app link", () -> shadowOf(offer).peekNextStartedActivity() != null);
		Intent open = shadowOf(offer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://apps.example/vocab-builder", open.getDataString());
		String click = new String(Files.readAllBytes(BACKEND_LOG)).substring((int) logged);
		// The click record must name the user, the first offer and its provider, and the log
		// excerpt serves as the failure message.
		assertTrue(click, click.contains("ad_click {") && click.contains("user_id=101, offer_id=1, provider_id=partner"));

		offer.findViewById(R.id.header2back).performClick();
		Intent home = shadowOf(offer).getNextStartedActivity();
		assertEquals(LeftAndRightActivity.class.getName(), home.getComponent().getClassName());
		// Going back opens the home screen at position 0. The -1 default would show that the extra
		// was missing.
		assertEquals(0, home.getIntExtra("position", -1));
	}

	@Test
	public void anotherAppSeesOnlyItsOwnOffersAndOfflineTheAlertShows() {
		// The offers for this app id hold a single partner app.
		System.setProperty("nortazo.app_id", "1001");
		ListView list = offers().adListView;
		assertEquals(1, list.getCount());
		assertEquals("School Diary", text(list.getChildAt(0), R.id.tvAppName));

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AdOffer offline = Robolectric.buildActivity(AdOffer.class, new Intent().putExtra("activity", "gcm"))
				.setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		// With no network, the screen never creates its progress dialog, so the field stays null.
		assertNull(offline.progressDialog);
	}
}
