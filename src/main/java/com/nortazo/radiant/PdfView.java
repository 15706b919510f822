/*
 * Shows a PDF in a WebView through the gview embedded viewer. The file address from the "pdfUrl"
 * extra is URL-encoded and appended to viewerUrlPrefix. A spinner the user cannot cancel is then
 * shown, and PdfWebViewClient handles page events.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

/*
 * This activity is used to load pdf file using google pdf viewer.
 * 
 */
public class PdfView extends Activity {
	private String pdfUrl = "";
	ProgressDialog loadingDialog = null;
	/**
	 * Ends with "url=", so the encoded file address becomes the value of that query parameter.
	 */
	private String viewerUrlPrefix = "http://docs.google.com/gview?embedded=true&url=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdfUrl = getIntent().getStringExtra("pdfUrl");
		overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d("pdfView", "onCreate");

		// inflate layout
		setContentView(R.layout.pdfview);
		WebView webView = (WebView) findViewById(R.id.webViewPdf);

		ImageView backButton = (ImageView) findViewById(R.id.btn_back);

		backButton.setOnClickListener(new PdfViewBackClickListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		// Overview mode together with a wide viewport fits the viewer page to the screen width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setAllowFileAccess(true);
		// Uri.encode escapes characters such as ?, & and /, so a file address with its own query
		// string stays one parameter instead of adding parameters to the viewer URL.
		webView.loadUrl(viewerUrlPrefix + Uri.encode(pdfUrl));
		
		// initialise progress dialog
		loadingDialog = new ProgressDialog(PdfView.this);
		loadingDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		loadingDialog.setMessage("Please Wait");
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
		webView.setWebViewClient(new PdfWebViewClient(this));
	}

}
