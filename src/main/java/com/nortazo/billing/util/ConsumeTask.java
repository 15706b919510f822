package com.nortazo.billing.util;

import android.os.AsyncTask;

/**
 * Consumes one purchase off the UI thread and reports the result to the listener.
 */
class ConsumeTask extends AsyncTask<Void, Void, IabResult> {

	final BillingHelper helper;
	final Purchase purchase;
	final ConsumeListener listener;

	ConsumeTask(BillingHelper helper, Purchase purchase, ConsumeListener listener) {
		this.helper = helper;
		this.purchase = purchase;
		this.listener = listener;
	}

	@Override
	protected IabResult doInBackground(Void... params) {
		return helper.consume(purchase);
	}

	@Override
	protected void onPostExecute(IabResult result) {
		listener.onConsumeFinished(purchase, result);
	}
}
