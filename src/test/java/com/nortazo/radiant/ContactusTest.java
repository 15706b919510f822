/*
 * Tests Contactus: the empty-message check, sending with the stored user id, and the offline
 * alert. The sending test records the backend log's length before submitting, waits until the
 * screen finishes, then checks only what was appended. In the offline test the network is cleared
 * before the screen is built, so submitting shows the alert and the screen stays open.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

/**
 * Contact us. Its entry is the account menu (Myaccount), so the screen is started itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactusTest {

	@Test
	public void theMessageIsSentWithTheUserAndTheScreenCloses() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", "101").commit();
		Contactus screen = Robolectric.buildActivity(Contactus.class).setup().get();
		// An empty message gives a toast and leaves the screen open.
		screen.findViewById(R.id.submit).performClick();
		assertEquals("Please enter Message", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		// The nanoTime suffix keeps the logged message unique to this run.
		String message = "Please add GATE mock tests " + System.nanoTime();
		((EditText) screen.findViewById(R.id.message)).setText(message);
		long logged = Files.size(AdOfferTest.BACKEND_LOG);
		screen.findViewById(R.id.submit).performClick();
		// The progress dialog opens on the click itself, before the background send ends.
		assertTrue(screen.progressDialog.isShowing());
		Await.until("the message sent", screen::isFinishing);
		assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.progressDialog.isShowing());
		// Reading from the recorded offset skips every request logged before this submit.
		String sent = new String(Files.readAllBytes(AdOfferTest.BACKEND_LOG)).substring((int) logged);
		assertTrue(sent, sent.contains("contact_us {") && sent.contains("user_id=101, message=" + message));
	}

	@Test
	public void offlineNothingIsSentAndTheAlertShows() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is cleared before building, so the screen's checks see no connection from
		// the start.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Contactus screen = Robolectric.buildActivity(Contactus.class).setup().get();
		((EditText) screen.findViewById(R.id.message)).setText("Hello");
		screen.findViewById(R.id.submit).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		assertFalse(screen.isFinishing());
	}
}
