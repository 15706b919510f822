/*
 * Shows a web page whose address and optional title come from the "url" and "info_title" extras.
 * onCreate looks up the views and attaches the back listener. It keeps the layout's own title when
 * the extra is null or empty, then loads the page with JavaScript on.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/*
 * This activity is used to load web views.
 * 
 */
public class PrivacyPolicy extends Activity {
	private ProgressDialog loadingDialog = null;

	ImageButton backButton = null;
	WebView webView = null;
	String url = null;
	TextView titleText = null;
	String infoTitle = null;
	ProgressBar progressBar = null;
	
	
	/**
	 * Created with the instance, so it already exists when setListeners attaches it.
	 */
	View.OnClickListener backClickListener = new PrivacyPolicyClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.descrip);

		// Must run before setListeners, which uses the back button found here.
		initViews();
		setListeners();
		
		url = getIntent().getStringExtra("url");
		infoTitle = getIntent().getStringExtra("info_title");
		// A null or empty title leaves the layout's own text.
		if (infoTitle != null && infoTitle.length() != 0) {
			titleText.setText(infoTitle);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

	
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	/**
	 * initialise views
	 */
	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The bar starts hidden and nothing in this class shows it.
		progressBar.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.btn_back_photo);
		webView = (WebView) findViewById(R.id.webView);
		titleText = (TextView) findViewById(R.id.text);
	}

	
	/**
	 * set view listeners
	 */	
	private void setListeners() {
		backButton.setOnClickListener(backClickListener);
	}

	

}
