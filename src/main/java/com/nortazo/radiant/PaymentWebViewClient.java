package com.nortazo.radiant;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {
	final Payment payment;

	PaymentWebViewClient(Payment payment) {
		this.payment = payment;
	}

	/**
	 * Links load inside this WebView instead of leaving the app.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	/**
	 * The spinner shown while the page loads closes once a page finishes.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		payment.loadingDialog.dismiss();
	}
}
