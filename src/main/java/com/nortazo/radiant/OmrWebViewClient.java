package com.nortazo.radiant;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OmrWebViewClient extends WebViewClient {
	final Omr omr;

	OmrWebViewClient(Omr omr) {
		this.omr = omr;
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
		omr.loadingDialog.dismiss();
	}
}
