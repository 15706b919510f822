/*
 * Opens one foreign education article. Rows without a usable url go to the Content screen by id,
 * and rows with one go to WebArticle with that url; both carry the current centerText as
 * info_title.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.Content;
import com.nortazo.radiant.R;

class ForeignEducationArticleItemClickListener implements View.OnClickListener {
	ForeignEducationArticleAdapter adapter;
	private final int position;

	ForeignEducationArticleItemClickListener(
			ForeignEducationArticleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		String url = adapter.owner.dataList.get(position).get("url");
		Log.d("URL", url + "");
		// A null url, one that is blank after trimming such as three spaces, or the literal text
		// "null" all count as missing and route to Content.
		if (url == null || url.trim().equals("") || url.length() == 0
				|| url.equals("null")) {
			Log.d(ForeignEducationArticle.TAG, "onClick: if");
			intent = new Intent(adapter.owner,
					Content.class);
			intent.putExtra("id", adapter.owner.dataList.get(position).get("id"));
			intent.putExtra(
					"info_title",
					adapter.owner
							.centerText
							.getText()
							.toString());
			intent.putExtra("activity", "ForeignEducationArticle");
		}
		else{
			Log.d(ForeignEducationArticle.TAG, "onClick: else");
			intent = new Intent(adapter.owner,
					WebArticle.class);
			intent.putExtra("url", adapter.owner.dataList.get(position).get("url"));
			intent.putExtra(
					"info_title",
					adapter.owner
							.centerText
							.getText()
							.toString());
			
		}
		
		// Both branches start the chosen activity from the owner and use the forward slide.
		adapter.owner.startActivity(intent);
		adapter.owner.overridePendingTransition(
				R.anim.slide_for_in, R.anim.slide_for_out);
	}
}
