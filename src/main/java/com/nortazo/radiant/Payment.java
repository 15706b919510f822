/*
 * Opens a payment page in a WebView, reusing the omr layout. The address comes from the
 * "nortazo.pay.url" system property, or a built-in default, and is loaded by GET after a spinner
 * the user cannot cancel is shown. Page events go to PaymentWebViewClient, and the back button
 * uses PaymentBackClickListener.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class Payment extends Activity {
	final static String TAG = Payment.class.getSimpleName();
	private WebView webView;
	private ImageButton backButton;
	private TextView titleText;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.omr);

		// Must run before the lines below, which use the views it looks up.
		initViews();

		titleText.setText("");
		webView.setClickable(true);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);

		webView.getSettings().setAllowFileAccess(true);

		backButton.setOnClickListener(new PaymentBackClickListener(this));

		// initialise progress dialog
		loadingDialog = new ProgressDialog(Payment.this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog
				.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
		loadingDialog.setMessage("Please Wait");
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// The user id (default "0") is only logged; it is not sent with the page request.
		String userId = getSharedPreferences("user",
				Context.MODE_PRIVATE).getString("user_id", "0");
		Log.v(TAG, "user_id=" + userId);

		// System.getProperty returns the default when the property is unset, so a page is always
		// requested.
		webView.loadUrl(System.getProperty("nortazo.pay.url", "http://www.payportal.example/paynow"));
		webView.setWebViewClient(new PaymentWebViewClient(this));

	}

	/**
	 * initialise views
	 */
	private void initViews() {
		webView = (WebView) findViewById(R.id.webViewOmr);
		titleText = (TextView) findViewById(R.id.tvTitleText);
		backButton = (ImageButton) findViewById(R.id.btn_back_photo);
	}

}
