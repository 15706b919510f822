package com.nortazo.billing.util;

/**
 * Told on the UI thread when BillingHelper.consumeAsync has finished.
 */
public interface ConsumeListener {

	void onConsumeFinished(Purchase purchase, IabResult result);
}
