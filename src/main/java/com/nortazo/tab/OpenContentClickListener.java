/*
 * Opens the Content screen for the career option at a fixed position. It sends the item's "id",
 * the current header text as "info_title" and "CareerOption" as the calling screen, using the
 * forward slide animation.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.Content;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class OpenContentClickListener implements View.OnClickListener {

	private final int position;
	final CareerOptionAdapter owner;

	OpenContentClickListener(CareerOptionAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(owner.careerOption.getActivity(), Content.class);
		intent.putExtra("id", owner.careerOption.optionList.get(position)
				.get("id"));
		intent.putExtra("info_title", LeftAndRightActivity.centerText
				.getText().toString());
		intent.putExtra("activity", "CareerOption");
		owner.careerOption.startActivity(intent);
		owner.careerOption.getActivity().overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
		
	}
	
}
