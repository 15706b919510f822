/*
 * Opens the tapped FAQ in Content, passing its "id", the header text as "info_title" and "ExamFaq"
 * as the calling activity, then plays the forward slide. Unlike articles, FAQ rows never go to
 * WebArticle, even when a URL was stored.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.Content;
import com.nortazo.radiant.R;

class ExamFaqItemClickListener implements View.OnClickListener {
	private final int position;
	final ExamFaqAdapter adapter;

	ExamFaqItemClickListener(ExamFaqAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.faq, Content.class);
		i.putExtra("id", adapter.faq.faqItems.get(position).get("id"));
		i.putExtra("info_title", adapter.faq.centerText.getText().toString());
		i.putExtra("activity", "ExamFaq");
		adapter.faq.startActivity(i);
		adapter.faq.overridePendingTransition(R.anim.slide_for_in,R.anim.slide_for_out);
	}
}
