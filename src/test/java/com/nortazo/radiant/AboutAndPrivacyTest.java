/*
 * Drives the two information screens directly. AboutUs is hosted in a bare FragmentActivity
 * through aboutUs(), and PrivacyPolicy is launched with an intent carrying the url and info_title
 * extras. The affiliation test changes the nortazo.app_id system property between two builds of
 * the page, so defaultAppId clears it afterwards to keep later tests on the default app.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About us (nothing in the app shows it) and the privacy policy (its entry is the account
 * menu, Myaccount): both screens are started themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAndPrivacyTest {

	/**
	 * Runs after every test, because a property left set would make AboutUs pages built by later
	 * tests show the affiliation.
	 */
	@After
	public void defaultAppId() {
		System.clearProperty("nortazo.app_id");
	}

	private static View aboutUs() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AboutUs about = new AboutUs();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commit();
		// commit() only queues the transaction, and running the pending transactions here creates
		// the fragment's view, so getView() below isn't null.
		host.getSupportFragmentManager().executePendingTransactions();
		return about.getView();
	}

	@Test
	public void onlyTheAffiliatedAppsShowTheAffiliation() {
		View page = aboutUs();
		assertEquals(View.GONE, page.findViewById(R.id.ivAffialiatedLogo).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.tvAffialiatedDetails).getVisibility());

		// With this property set, a freshly built page must show both affiliation views.
		System.setProperty("nortazo.app_id", "23");
		page = aboutUs();
		assertEquals(View.VISIBLE, page.findViewById(R.id.ivAffialiatedLogo).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.tvAffialiatedDetails).getVisibility());
	}

	@Test
	public void thePolicyPageLoadsUnderItsTitleAndBackCloses() {
		String url = System.getProperty("nortazo.privacy.url");
		Intent open = new Intent().putExtra("url", url).putExtra("info_title", "Privacy Policy");
		PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, open).setup().get();
		assertEquals("Privacy Policy", ((TextView) policy.findViewById(R.id.text)).getText().toString());
		// The Robolectric shadow records the last URL passed to loadUrl, so this checks that the
		// url extra reached the WebView unchanged.
		assertEquals(url, shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
		assertTrue(((WebView) policy.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
		assertEquals(View.GONE, policy.findViewById(R.id.progressBar).getVisibility());

		policy.findViewById(R.id.btn_back_photo).performClick();
		assertTrue(policy.isFinishing());
	}
}
