/*
 * Closes the help tip screen when its back button is tapped, playing a slide-down transition as it
 * leaves.
 */
package com.nortazo.quiz;

import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class HelpTipBackListener implements View.OnClickListener {
	final HelpTip tip;

	HelpTipBackListener(HelpTip tip) {
		this.tip = tip;
	}

	@Override
	public void onClick(View v) {
		Log.d("HelpTip", "back button clicked");
		this.tip.finish();
		this.tip.overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
	}
}
