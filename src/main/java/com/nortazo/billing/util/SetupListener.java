package com.nortazo.billing.util;

/**
 * Told once BillingHelper.startSetup knows whether billing can be used.
 */
public interface SetupListener {

	void onSetupFinished(IabResult result);
}
