/*
 * Click listener for ForigenArticle views whose switch has no cases, so clicks change nothing.
 */
package com.nortazo.tab;

import android.view.View;

class ForigenArticleClickListener implements View.OnClickListener {
	ForigenArticle activity;
	
	ForigenArticleClickListener(ForigenArticle activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
