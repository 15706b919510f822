/*
 * Handles the header back button on ExamArticle: when ExamTabActivity.src is "gcm" it first opens
 * LeftAndRightActivity with position "0", then in every case finishes the screen with the
 * slide-back animation.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class ExamArticleBackListener implements View.OnClickListener {
	final ExamArticle article;

	ExamArticleBackListener(ExamArticle article) {
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls through and does nothing.
		switch (v.getId()) {
		case R.id.header2back:
			if (ExamTabActivity.src.equals("gcm")) {
				Intent i = new Intent(article, LeftAndRightActivity.class);
				i.putExtra("position", "0");
				article.startActivity(i);
			}
			article.finish();
			article.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);
			break;
		}
         
	}
}
