/*
 * Keeps every link navigation inside the same WebView by loading the URL there and returning true,
 * and closes the article's progress dialog once a page finishes loading.
 */
package com.nortazo.tab;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {

	final WebArticle article;

	ArticleWebViewClient(WebArticle article) {
		this.article = article;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView v, String url) {
		if (article.progressDialog != null && article.progressDialog.isShowing()) {
			article.progressDialog.dismiss();
		}
	}
	
}
