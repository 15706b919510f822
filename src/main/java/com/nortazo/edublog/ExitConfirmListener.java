/*
 * Dismisses the dialog and then finishes the community list screen, whichever dialog button this
 * is attached to.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ListCommunity community;

	ExitConfirmListener(ListCommunity listCommunity) {
		this.community = listCommunity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.community.finish();
	}
}
