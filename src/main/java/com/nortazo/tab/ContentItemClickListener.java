/*
 * Opens the content item at a fixed list position, choosing between two screens by the item's
 * "url" value in the fragment's optionList. An item with a usable URL opens WebArticle on that
 * URL, and any other opens Content by its "id". Both carry the current header text as "info_title"
 * and use the same forward slide animation.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.Content;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class ContentItemClickListener implements View.OnClickListener {
	final ContentListAdapter adapter;
	private final int position;

	ContentItemClickListener(ContentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View arg0) {
		// A URL counts as usable only when it is present, non-empty and not the literal text
		// "null"; any other value falls through to the id-based Content screen.
		if (adapter.fragment.optionList.get(position).get("url") != null
				&& !adapter.fragment.optionList.get(position).get("url").isEmpty()
				&& !adapter.fragment.optionList.get(position).get("url")
						.equals("null")) {
			Intent intent = new Intent(adapter.fragment.getActivity(), WebArticle.class);
			intent.putExtra("url", adapter.fragment.optionList.get(position)
					.get("url"));
			intent.putExtra("info_title", LeftAndRightActivity.centerText
					.getText().toString());
			adapter.fragment.startActivity(intent);
			adapter.fragment.getActivity().overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);
		} else {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					Content.class);
			intent.putExtra("id",
					adapter.fragment.optionList.get(position).get("id"));
			intent.putExtra("info_title",
					LeftAndRightActivity.centerText
					.getText().toString());
			intent.putExtra("activity", "ContentListFragment");
			adapter.fragment.startActivity(intent);
			adapter.fragment.getActivity().overridePendingTransition(
					R.anim.slide_for_in, R.anim.slide_for_out);
		}
		
	}
	
}
