/*
 * Keeps link navigation inside the Profile WebView and closes Profile's loading dialog when a page
 * finishes.
 */
package com.nortazo.edublog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProfileWebViewClient extends WebViewClient {
	
	final Profile profile;
	
	ProfileWebViewClient(Profile profile){
		super();
		this.profile = profile;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    view.loadUrl(url);
	    // Returning true tells the WebView the load was handled here.
	    return true;
	} 
	
	@Override
	public void onPageFinished(WebView view, String url) {
 	    if (this.profile.loadingDialog != null && this.profile.loadingDialog.isShowing()) {
 	    	this.profile.loadingDialog.dismiss();
		   }
	}

}
