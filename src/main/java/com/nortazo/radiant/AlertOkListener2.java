package com.nortazo.radiant;

import android.content.DialogInterface;

/**
 * Ok button of the Login alert: only the dialog closes, the screen stays open.
 */
class AlertOkListener2 implements DialogInterface.OnClickListener {

	final Login login;

	AlertOkListener2(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
