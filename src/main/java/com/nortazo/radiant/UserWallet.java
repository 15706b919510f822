/*
 * Shows the user's wallet as a web page. onCreate sets up the header, the back button and a
 * zoomable WebView with JavaScript enabled, shows a non-cancelable spinner, then POSTs user_id
 * from the "user" preferences to the wallet URL. WalletWebViewClient receives this activity to
 * handle page events, and back closes the screen with the slide-down animation.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.content.Context;

import com.nortazo.api.ApiUrl;

import org.apache.http.util.EncodingUtils;

public class UserWallet extends Activity {

	private WebView webView;
	private TextView headingView;
	private ImageButton backButton;
	ProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate but still before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_wallet);
		Log.d("UserWallet", "onCreate");  
		headingView = (TextView) findViewById(R.id.heading);
		webView = (WebView) findViewById(R.id.wvUserWallet);
		backButton = (ImageButton) findViewById(R.id.btn_back_photo);
		headingView.setText("Wallet");
		backButton.setOnClickListener(new WalletBackListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true); 
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait");
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// Loading Data to the webView
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Falls back to "0" when no user is stored, so the body is then "user_id=0".
		String   userId   = preferences.getString("user_id", "0");
		String postData = "user_id="+userId;
		Log.v("UserWallet", postData);
		// The form body is sent as UTF-8 bytes, e.g. "user_id=42".
		webView.postUrl(ApiUrl.WALLET.getUrl(), EncodingUtils.getBytes(postData, "UTF-8"));
		webView.setWebViewClient(new WalletWebViewClient(this));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();	
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
	}

}
