/*
 * Keeps link navigation inside the PdfView's WebView by loading each requested url there itself,
 * and dismisses the screen's loading dialog once a page has finished loading.
 */
package com.nortazo.radiant;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PdfWebViewClient extends WebViewClient {
	final PdfView pdfView;

	PdfWebViewClient(PdfView pdfView) {
		this.pdfView = pdfView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		pdfView.loadingDialog.dismiss();
	}
}
