/*
 * Exposes two methods to JavaScript in the Omr screen's web page. loadMyResult and loadBatchResult
 * behave the same: each opens PdfView with the given url as pdfUrl and Omr's own url as omrUrl,
 * using a forward slide.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

class WebAppInterface {
	final Omr omr;
	Context context;

	WebAppInterface(Omr omr, Context context) {
		this.omr = omr;
		this.context = context;
		Log.d("WebAppInterface", "constructor");
	}

	@JavascriptInterface
	public void loadMyResult(String url) {
		Log.d("Omr", "loadMyResult : " + url);
		Intent intent = new Intent(omr, PdfView.class);
		intent.putExtra("pdfUrl", url);
		intent.putExtra("omrUrl", omr.url);
		omr.startActivity(intent);
		omr.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}

	@JavascriptInterface
	public void loadBatchResult(String url) {
		Log.d("Omr", "loadBatchResult : " + url);
		Intent intent = new Intent(omr, PdfView.class);
		intent.putExtra("pdfUrl", url);
		intent.putExtra("omrUrl", omr.url);
		omr.startActivity(intent);
		omr.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}
}
