/*
 * Opens the tapped ContentList item. Items with a usable url open in WebArticle; the rest open in
 * Content by id. Both get the list's current title and a forward slide animation.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

import com.nortazo.tab.WebArticle;

class ContentListItemClickListener implements View.OnClickListener {

	final ContentListAdapter	adapter;
	private final int			position;

	ContentListItemClickListener(ContentListAdapter a, int pos) {
		this.adapter = a;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		// A url counts as usable only when it is present, non-empty and not the literal text
		// "null". The loader copies the JSON field with getString, which turns a JSON null into
		// "null".
		if (adapter.contentList.items.get(position).get("url") != null && !adapter.contentList.items.get(position).get("url").isEmpty()
				&& !adapter.contentList.items.get(position).get("url").equals("null")) {
			Intent  iTourl = new Intent(adapter.contentList, WebArticle.class);
			iTourl.putExtra("url", adapter.contentList.items.get(position).get("url"));
			iTourl.putExtra("info_title", adapter.contentList.titleText.getText().toString());
			adapter.contentList.startActivity(iTourl);
			adapter.contentList.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		} else {
			Intent iTonxt = new Intent(adapter.contentList, Content.class);
			iTonxt.putExtra("id", adapter.contentList.items.get(position).get("id"));
			iTonxt.putExtra("info_title", adapter.contentList.titleText.getText().toString());
			// Marks ContentList as the caller for the Content screen.
			iTonxt.putExtra("activity", "ContentList");
			adapter.contentList.startActivity(iTonxt);
			adapter.contentList.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		}
	}

}
