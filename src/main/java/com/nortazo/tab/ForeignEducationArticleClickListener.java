/*
 * Handles clicks on the ForeignEducationArticle header: the header2back id closes the activity
 * with the backward slide, and any other id does nothing.
 */
package com.nortazo.tab;

import android.view.View;

import com.nortazo.radiant.R;

class ForeignEducationArticleClickListener implements View.OnClickListener {
	ForeignEducationArticle activity;

	ForeignEducationArticleClickListener(ForeignEducationArticle activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.header2back:
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);
			break;

		}
	}

}
