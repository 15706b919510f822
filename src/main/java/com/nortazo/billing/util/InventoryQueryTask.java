package com.nortazo.billing.util;

import android.os.AsyncTask;

/**
 * Reads the owned purchases off the UI thread and hands them to the listener.
 */
class InventoryQueryTask extends AsyncTask<Void, Void, IabResult> {

	final BillingHelper helper;
	final InventoryListener listener;
	final Inventory inventory = new Inventory();

	InventoryQueryTask(BillingHelper helper, InventoryListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	protected IabResult doInBackground(Void... params) {
		return helper.queryPurchases(inventory);
	}

	@Override
	protected void onPostExecute(IabResult result) {
		listener.onQueryInventoryFinished(result, inventory);
	}
}
