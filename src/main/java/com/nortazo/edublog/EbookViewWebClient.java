/*
 * Keeps link navigation inside EbookView's WebView and closes EbookView's progress dialog once a
 * page has loaded.
 */
package com.nortazo.edublog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EbookViewWebClient extends WebViewClient {
    final EbookView ebookView;

    EbookViewWebClient(EbookView c) {
    	ebookView = c;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
         // Loading the URL here and returning true stops the system from handing the link to
         // another app.
         view.loadUrl(url);
        return true;
   }

    @Override
    public void onPageFinished(WebView view, String url) {
    	if(ebookView.progressDialog!=null && ebookView.progressDialog.isShowing()){
    		ebookView.progressDialog.dismiss();
    	}
    }
}
