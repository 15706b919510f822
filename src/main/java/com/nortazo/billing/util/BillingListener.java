package com.nortazo.billing.util;

/**
 * Told when a purchase flow started by BillingHelper.launchPurchaseFlow ends. The purchase is null
 * on failure.
 */
public interface BillingListener {

	void onPurchaseFinished(IabResult result, Purchase purchase);
}
