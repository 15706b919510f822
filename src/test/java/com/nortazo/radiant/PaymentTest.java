/*
 * Robolectric tests for the wallet page, the online payment page and the monthly subscription, all
 * reached from the shell menu or the profile screen. subscriberProfile seeds the signed-in member,
 * waits for the Parse config and builds ViewNEditProfile. The subscription tests then read the
 * result through logged, which scans the Robolectric log. PaidBilling is switched through static
 * calls, so the @After hook puts it back off whatever a test did.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.android.vending.billing.PaidBilling;
import com.nortazo.api.ApiUrl;
import com.nortazo.util.ParseHelper;
import com.parse.ParseConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** My wallet, paying online and the monthly subscription. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * Runs after every test, so that the paid mode switched on in one test never reaches the next
	 * one.
	 */
	@After
	public void unpaid() {
		PaidBilling.off();
	}

	/** My profile screen as Asha, a subscriber (ParseConfig appSubscriber), sees it. */
	static ViewNEditProfile subscriberProfile() {
		// Member 101 is the signed-in user here; the Payment tests rely on that id when they
		// expect the payment section to be visible.
		OnboardingTest.prefs().edit().putString("user_id", "101").putString("user_first_name", "Asha").commit();
		ParseHelper.fetchParseConfig();
		// Fetches the config, then polls until the current config carries an appSubscriber list,
		// so each screen below is built with that list already present.
		Await.until("the Parse config", () -> ParseConfig.getCurrentConfig().getList("appSubscriber") != null);
		return Robolectric.buildActivity(ViewNEditProfile.class, new Intent().putExtra("activity", "LeftMenu"))
				.setup().get();
	}

	/**
	 * Matches a whole message exactly, not a substring, against every line logged under the
	 * ViewNEditProfile tag so far in this test.
	 */
	static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ViewNEditProfile"))
			if (item.msg.equals(message))
				return true;
		return false;
	}

	@Test
	public void theRupeeButtonOpensMyWalletPageAndItsSpinnerClosesWhenThePageIsIn() {
		// Only a user id is needed for the shell to show the rupee button.
		OnboardingTest.prefs().edit().putString("user_id", "101").commit();
		LeftAndRightActivity shell = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent().putExtra("position", 0)).setup().get();
		assertEquals(View.VISIBLE, LeftAndRightActivity.rupeesButton.getVisibility());
		LeftAndRightActivity.rupeesButton.performClick();
		// open fails unless the click started UserWallet itself.
		UserWallet wallet = ProfileTest.open(UserWallet.class, shadowOf(shell).getNextStartedActivity());
		assertTrue(wallet.progressDialog.isShowing());
		WebView page = (WebView) wallet.findViewById(R.id.wvUserWallet);
		// No page really loads: the finish callback is called by hand with the wallet URL, which
		// must close the spinner shown on opening.
		shadowOf(page).getWebViewClient().onPageFinished(page, ApiUrl.WALLET.getUrl());
		assertFalse(wallet.progressDialog.isShowing());
	}

	@Test
	public void aSubscriberPaysOnlineOnThePaymentPage() {
		ViewNEditProfile profile = subscriberProfile();
		assertEquals(View.VISIBLE, profile.findViewById(R.id.rlPayment).getVisibility());
		profile.findViewById(R.id.btnPayNow).performClick();
		Payment payment = ProfileTest.open(Payment.class, shadowOf(profile).getNextStartedActivity());
		assertTrue(payment.loadingDialog.isShowing());
		WebView page = (WebView) payment.findViewById(R.id.webViewOmr);
		// The payment URL comes from the nortazo.pay.url system property and must be the last URL
		// the WebView was asked to load.
		assertEquals(System.getProperty("nortazo.pay.url"), shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebViewClient().onPageFinished(page, System.getProperty("nortazo.pay.url"));
		assertFalse(payment.loadingDialog.isShowing());
	}

	@Test
	public void theMonthlySubscriptionIsNotBoughtFromTheUnpaidBillingService() {
		ViewNEditProfile profile = subscriberProfile();
		profile.findViewById(R.id.btnSubscribe).performClick();
		// With billing left off, the click must log this error and launch no purchase screen at
		// all.
		assertTrue(logged("Error : 4"));
		assertNull(shadowOf(profile).getLastIntentSenderRequest());
	}

	@Test
	public void evenAPaidPurchaseIsRefusedWhileTheAppCarriesNoRealLicenceKey() throws Exception {
		// The @After hook switches this back off.
		PaidBilling.on();
		ViewNEditProfile profile = subscriberProfile();
		profile.findViewById(R.id.btnSubscribe).performClick();
		ShadowActivity.IntentSenderRequest purchase = shadowOf(profile).getLastIntentSenderRequest();
		// The purchase flow is expected to use request code 10001, the same code fed back below.
		assertEquals(10001, purchase.requestCode);
		PendingIntent screen = ((RoboIntentSender) purchase.intentSender).getPendingIntent();
		// Plays the purchase screen returning RESULT_OK by handing the saved intent of its
		// PendingIntent straight to onActivityResult.
		profile.onActivityResult(10001, Activity.RESULT_OK, shadowOf(screen).getSavedIntent());
		assertTrue(logged("Error : -1003"));
	}

	@Test
	public void thePaymentSectionIsHiddenFromOtherMembersButAlwaysShownInApp1001() {
		// Member 102 must see no payment section, unlike subscriber 101 above.
		OnboardingTest.prefs().edit().putString("user_id", "102").commit();
		ParseHelper.fetchParseConfig();
		Await.until("the Parse config", () -> ParseConfig.getCurrentConfig().getList("appSubscriber") != null);
		ViewNEditProfile profile = Robolectric.buildActivity(ViewNEditProfile.class).setup().get();
		assertEquals(View.GONE, profile.findViewById(R.id.rlPayment).getVisibility());

		// App id 1001 shows the section and the refresh-logo button to this same member; the
		// finally block clears the property so later tests build screens without it.
		System.setProperty("nortazo.app_id", "1001");
		try {
			profile = Robolectric.buildActivity(ViewNEditProfile.class).setup().get();
			assertEquals(View.VISIBLE, profile.findViewById(R.id.rlPayment).getVisibility());
			assertEquals(View.VISIBLE, profile.findViewById(R.id.btnRefreshLogo).getVisibility());
		} finally {
			System.clearProperty("nortazo.app_id");
		}
	}
}
