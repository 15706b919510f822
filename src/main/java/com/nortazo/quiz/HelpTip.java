/*
 * Shows a help-tip page in a WebView by POSTing the stored user id to the URL passed in the
 * intent, after putting up a non-cancelable spinner; TipWebViewClient and a WebAppInterface
 * exposed to page scripts as "Android" both get this activity. Results returning under request
 * code 1 are checked as YouTube standalone player results, giving the library's recovery dialog or
 * an error toast. isIntentResolvable reports whether any installed activity can handle an intent.
 */
package com.nortazo.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Context;

import com.nortazo.radiant.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

import org.apache.http.util.EncodingUtils;

public class HelpTip extends Activity
{
	private WebView			webView;
	private TextView		headingView;
	private String			url;
	ProgressDialog			progressDialog	= null;
	private ImageButton		backButton		= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.d("HelpTip", "onCreate");
		// Reuses the user_wallet layout; only its WebView, heading and back button are looked up
		// here.
		setContentView(R.layout.user_wallet);
		webView = (WebView) findViewById(R.id.wvUserWallet);
		headingView = (TextView) findViewById(R.id.heading);
		url = getIntent().getStringExtra("help_tip_url");

		headingView.setText("Help Tips");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setPluginState(PluginState.ON);
		webView.getSettings().setPluginState(PluginState.ON_DEMAND);
		webView.setWebChromeClient(new WebChromeClient());
		progressDialog = new ProgressDialog(HelpTip.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		Drawable drawable = getResources().getDrawable(R.drawable.progressbackground1);
		progressDialog.setIndeterminateDrawable(drawable);
		progressDialog.setMessage("Please Wait");
		// Not cancelable, so the back key does not close it; it stays up until code holding this
		// package-visible field dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Falls back to "0" when no user id is stored, so the body is always user_id=<value>, for
		// example user_id=42.
		String userId = preferences.getString("user_id", "0");
		String postData = "user_id" + "=" + userId;
		Log.v("HelpTip", postData);
		// Sends the form-style body as UTF-8 bytes in a POST to the help tip URL.
		webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
		webView.setWebViewClient(new TipWebViewClient(this));
		webView.addJavascriptInterface(new WebAppInterface(this, HelpTip.this), "Android");
		backButton = (ImageButton) findViewById(R.id.btn_back_photo);
		backButton.setOnClickListener(new HelpTipBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 1 is handled; any other code is ignored after the superclass call.
		if (requestCode == 1)
		{
			if (resultCode != Activity.RESULT_OK)
			{
				YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(intent);
				// Recoverable errors get the library's own error dialog, created with request code
				// 0; any other failure only gets a toast.
				if (errorReason.isUserRecoverableError())
				{
					Dialog errorDialog = errorReason.getErrorDialog(this, 0);
					errorDialog.show();
				}
				else
				{
					Toast.makeText(this, "Error in opening video", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Returns true only when the package manager finds at least one activity for the intent; a
	 * null or empty match list gives false.
	 */
	final boolean isIntentResolvable(Intent intent)
	{
		final PackageManager packageManager = getPackageManager();
		List<android.content.pm.ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
		return (resolveInfo != null && !resolveInfo.isEmpty());
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
		// The slide-down pair overrides the exit animation for this close.
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
	}
}
