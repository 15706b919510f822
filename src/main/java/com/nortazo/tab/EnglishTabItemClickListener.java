/*
 * Opens the tapped post in CurrentAffairView for a result. It passes the post's "content" value as
 * "url", along with the section title, the zone code, the row position and the current page
 * offset. It sets fromViewActivity on the activity before leaving.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.CurrentAffairView;
import com.nortazo.radiant.R;

/**
 * Opens the selected post in CurrentAffairView.
 */
class EnglishTabItemClickListener implements View.OnClickListener {

	private final int position;
	final EnglishTabAdapter adapter;

	EnglishTabItemClickListener(EnglishTabAdapter aAdapter, int position) {
		this.adapter = aAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.tab.fromViewActivity = true;
		Intent newIntent = new Intent(adapter.tab, CurrentAffairView.class);

		newIntent.putExtra("url", adapter.items.get(position).get("content"));
		newIntent.putExtra("info_title", adapter.tab.sectionTitle);
		newIntent.putExtra("category", adapter.tab.zoneCode);
		newIntent.putExtra("position", position);
		newIntent.putExtra("limit", adapter.tab.limit);

		
		// Request code 333 marks this launch when the result comes back to Knowledgetabenglish;
		// the Hindi list uses 332.
		adapter.tab.startActivityForResult(newIntent, 333);
		adapter.tab.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);

	}

}
