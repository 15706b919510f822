package com.nortazo.billing.util;

/**
 * Told on the UI thread when BillingHelper.queryInventoryAsync has read the owned purchases.
 */
public interface InventoryListener {

	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
