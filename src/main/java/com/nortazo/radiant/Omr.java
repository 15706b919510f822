/*
 * Shows a web-based test page in a WebView. The page address comes from the "omrUrl" extra and is
 * requested by POST with the user id stored in the "user" preferences. A spinner the user cannot
 * cancel is shown first. Page events go to OmrWebViewClient, and page scripts can call
 * WebAppInterface under the name "Android".
 */
package com.nortazo.radiant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.apache.http.util.EncodingUtils;

/*
 * This activity is used to load omr test.
 * 
 */
public class Omr extends Activity {
	private WebView webView = null;
	private ImageButton backButton;
	 String url = "";
	private TextView titleText;
	private String header = "";
	ProgressDialog loadingDialog = null;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_for_in,R.anim.slide_for_out);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d("Omr", "onCreate");

		// inflate layout
		setContentView(R.layout.omr);
		backButton = (ImageButton) findViewById(R.id.btn_back_photo);
		webView = (WebView) findViewById(R.id.webViewOmr);
		titleText = (TextView) findViewById(R.id.tvTitleText);

		url = getIntent().getStringExtra("omrUrl");

		webView.setClickable(true);
		// JavaScript must be on for the page to call the interface added at the end of onCreate.
		webView.getSettings().setJavaScriptEnabled(true);
	
		webView.getSettings().setBuiltInZoomControls(true); 
		webView.getSettings().setSupportZoom(true);
		
		// The loaded page cannot open local file or content-provider URLs.
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setAllowContentAccess(false);
		

		backButton.setOnClickListener(new OmrBackClickListener(this));
		

		// initialise progress dialog
				loadingDialog = new ProgressDialog(Omr.this);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog
						.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
				loadingDialog.setMessage("Please Wait");
				// Not cancelable, so back does not dismiss it.
				loadingDialog.setCancelable(false);
				loadingDialog.show();
				// Falls back to "0" when no id has been saved.
				String userId = getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id", "0");
				// For id 42 the body is "user_id=42", which is posted as UTF-8 bytes.
				String postData = "user_id="+userId;
				Log.v("Omr",postData);
				
				webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
				webView.setWebViewClient(new OmrWebViewClient(this));
				
				// Scripts in the page reach this WebAppInterface object as window.Android.
				webView.addJavascriptInterface(new WebAppInterface(this, this), "Android");
				
	}

	

	

}
