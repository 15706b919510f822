/*
 * Back button of the vocabulary screen. When the screen was opened with a "class" extra of "gcm",
 * it first starts LeftAndRightActivity at position 0; in every case it then finishes with the
 * backward slide.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class VocabBackClickListener implements View.OnClickListener {

	final EngVocab activity;

	VocabBackClickListener(EngVocab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.header2back:
			// The launching intent must carry a "class" extra, since equals is called on its
			// value.
			if (activity.getIntent().getStringExtra("class").equals("gcm")) {
				intent = new Intent(activity, LeftAndRightActivity.class);
				intent.putExtra("position", 0);
				activity.startActivity(intent);
			}
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);
			break;
		default:
			break;
		}
		
	}
	
}
