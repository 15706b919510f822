/*
 * Opens the Desciption screen for the tapped vocabulary entry. It passes the entry's "content"
 * value under the "url" key and the screen's title text as "info_title", using the forward slide
 * animation.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.Desciption;
import com.nortazo.radiant.R;

class VocabItemClickListener implements View.OnClickListener {

	private final int position;
	final VocabAdapter adapter;

	VocabItemClickListener(VocabAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.activity, Desciption.class);
		intent.putExtra("url",
				adapter.activity.itemList.get(position).get("content"));
		intent.putExtra("info_title",
				adapter.activity.titleView.getText().toString());

		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
		
	}
	
}
