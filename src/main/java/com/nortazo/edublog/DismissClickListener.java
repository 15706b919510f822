/*
 * Closes the My Community screen's options dialog when the bound view is tapped, and does nothing
 * else.
 */
package com.nortazo.edublog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MyCommunity community;

	DismissClickListener(MyCommunity myCommunity) {
		this.community = myCommunity;
	}

	@Override
	public void onClick(View arg0) {
		community.optionsDialog.dismiss();
	}
}
