/*
 * Handles the article screen's back button by logging the click and handing it to the article's
 * own back handling.
 */
package com.nortazo.tab;

import android.util.Log;
import android.view.View;

class ArticleBackClickListener implements View.OnClickListener {

	final WebArticle article;

	ArticleBackClickListener(WebArticle article) {
		this.article = article;
	}
	@Override
	public void onClick(View arg0) {
		Log.d("WebArticle", "back button clicked");
		article.onBackPressed();
		
	}
	
}
