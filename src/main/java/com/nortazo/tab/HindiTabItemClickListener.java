/*
 * Opens the tapped Hindi post in CurrentAffairView for a result. It passes the entry's "content"
 * value as "url", along with the screen's title and category, the row position and the current
 * limit. It sets fromViewActivity on the activity first.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.CurrentAffairView;
import com.nortazo.radiant.R;

class HindiTabItemClickListener implements View.OnClickListener {

	private final int position;
	final HindiTabAdapter adapter;

	HindiTabItemClickListener(HindiTabAdapter aAdapter, int position) {
		this.adapter = aAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.tab.fromViewActivity = true;
		Intent newIntent = new Intent(adapter.tab, CurrentAffairView.class);

		newIntent.putExtra("url", adapter.items.get(position).get("content"));
		newIntent.putExtra("info_title", adapter.tab.title);
		newIntent.putExtra("category", adapter.tab.category);
		newIntent.putExtra("position", position);
		newIntent.putExtra("limit", adapter.tab.limit);

		
		// Request code 332 marks this launch when the result returns to Knowledgetabhindi; the
		// English list uses 333.
		adapter.tab.startActivityForResult(newIntent, 332);
		adapter.tab.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);

	}

}
