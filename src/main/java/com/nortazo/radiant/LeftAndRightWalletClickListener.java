/*
 * Starts UserWallet from LeftAndRightActivity on a click, with no extras. It uses the slide-up
 * animation pair instead of the slide-forward pair used by the search and create-post buttons.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LeftAndRightWalletClickListener implements OnClickListener {

	final LeftAndRightActivity activity;
	LeftAndRightWalletClickListener(LeftAndRightActivity activity) {
		this.activity = activity;
	}

	/*********************
	 * opens the user wallet
	 *************************/
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserWallet.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_up_in,
				R.anim.slide_up_out);
	}
}
