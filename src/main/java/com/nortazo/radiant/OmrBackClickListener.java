/*
 * Back button handler for the Omr screen: logs the click, finishes the screen and plays the
 * slide-down exit animation.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;

class OmrBackClickListener implements View.OnClickListener {
	final Omr omr;

	OmrBackClickListener(Omr omr) {
		this.omr = omr;
	}

	@Override
	public void onClick(View v) {
		Log.d("Omr", "back button clicked");
		omr.finish();
		omr.overridePendingTransition(R.anim.slide_down_in,
				R.anim.slide_down_out);
	}
}
