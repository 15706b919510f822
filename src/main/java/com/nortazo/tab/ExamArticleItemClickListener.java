/*
 * Opens the tapped article: rows with a usable URL go to WebArticle, all others go to Content by
 * id, and both pass the header title as "info_title".
 */
package com.nortazo.tab;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.Content;
import com.nortazo.radiant.R;

class ExamArticleItemClickListener implements View.OnClickListener {
	private final int position;
	final ExamArticleAdapter adapter;

	ExamArticleItemClickListener(ExamArticleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		String url = adapter.article.articleList.get(position).get("url");
		Log.d("URL", new StringBuilder(String.valueOf(url)).toString());

		// A URL counts as usable only when it is non-null, not blank after trimming and not the
		// literal text "null"; for example "  " or "null" both take the Content branch.
		if (url != null && !url.trim().equals("") && url.length() != 0
				&& !url.equals("null")) {
			Log.d("ExamArticle", "onClick: else");
			intent = new Intent(adapter.article, WebArticle.class);
			intent.putExtra("url", adapter.article.articleList.get(position)
					.get("url"));
			intent.putExtra("info_title", adapter.article.titleView.getText()
					.toString());
		} else {
			Log.d("ExamArticle", "onClick: if");
			intent = new Intent(adapter.article, Content.class);
			intent.putExtra("id", adapter.article.articleList.get(position)
					.get("id"));
			intent.putExtra("info_title", adapter.article.titleView.getText()
					.toString());
			// Only this branch tells Content which screen opened it.
			intent.putExtra("activity", "ExamArticle");
		}
		adapter.article.startActivity(intent);
		adapter.article.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
	}

}
