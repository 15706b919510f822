/*
 * Back button handler for the Payment screen: logs under Payment.TAG, finishes the screen and
 * applies the slide-down transition as it closes.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;

class PaymentBackClickListener implements View.OnClickListener {

	final Payment payment;

	PaymentBackClickListener(Payment payment) {
		this.payment = payment;
	}

	@Override
	public void onClick(View v) {
		Log.d(Payment.TAG, "back button clicked");
		payment.finish();
		payment.overridePendingTransition(R.anim.slide_down_in,
				R.anim.slide_down_out);
	}
}
