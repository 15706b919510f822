/*
 * Forwards each click on its view to toggle() of the LeftAndRightActivity it was built with.
 */
package com.nortazo.radiant;

import android.view.View;
import android.view.View.OnClickListener;

class LeftAndRightToggleClickListener implements OnClickListener {

	final LeftAndRightActivity activity;
	
	LeftAndRightToggleClickListener(LeftAndRightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggle();
	}
}
