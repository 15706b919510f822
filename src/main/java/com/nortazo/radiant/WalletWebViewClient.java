package com.nortazo.radiant;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WalletWebViewClient extends WebViewClient {
	final UserWallet wallet;

	WalletWebViewClient(UserWallet wallet) {
		this.wallet = wallet;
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
		wallet.progressDialog.dismiss();
	}
}
