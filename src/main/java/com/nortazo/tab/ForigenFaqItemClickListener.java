/*
 * Opens the Content screen for one ForigenFaq row with the row's id, the static
 * LeftAndRightActivity centerText as info_title and ForeignFaq as the source name, then slides
 * forward.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.Content;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class ForigenFaqItemClickListener implements View.OnClickListener {
	ForigenFaqAdapter adapter;
	private final int position;

	ForigenFaqItemClickListener(ForigenFaqAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
			Intent intent = new Intent(adapter.owner.getActivity(),
					Content.class);
			// The row is read at click time from the owner's dataList, using the position captured
			// when the row was built.
			intent.putExtra("id", adapter.owner.dataList.get(position).get("id"));
			intent.putExtra("info_title", LeftAndRightActivity.centerText
					.getText().toString());
			intent.putExtra("activity", "ForeignFaq");
			adapter.owner.startActivity(intent);
			adapter.owner.getActivity().overridePendingTransition(
							R.anim.slide_for_in, R.anim.slide_for_out);
	}
}
