package com.nortazo.quiz;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TipWebViewClient extends WebViewClient {
	final HelpTip helpTip;

	TipWebViewClient(HelpTip helpTip) {
		this.helpTip = helpTip;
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
		helpTip.progressDialog.dismiss();
	}
}
