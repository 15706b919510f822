/*
 * Finishes the Prefrence screen when clicked and plays the slide-back animation pair for its exit.
 */
package com.nortazo.radiant;

import android.view.View;

class PrefrenceBackClickListener implements View.OnClickListener {
	final Prefrence prefrence;

	PrefrenceBackClickListener(Prefrence prefrence) {
		this.prefrence = prefrence;
	}

	@Override
	public void onClick(View arg0) {
		prefrence.finish();
		prefrence.overridePendingTransition(R.anim.slide_back_in,
				R.anim.slide_back_out);
	}
}
