/*
 * Leaves the contacts screen on a back tap, finishing it with the slide-back animation pair.
 */
package com.nortazo.radiant;

import android.view.View;

class MycontactBackClickListener implements View.OnClickListener {
	final Mycontact activity;

	MycontactBackClickListener(Mycontact mycontact) {
		super();
		activity = mycontact;
	}

	public void onClick(View paramView) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_back_in,
				R.anim.slide_back_out);
	}
}
