package com.nortazo.radiant;

import android.content.DialogInterface;

/**
 * Ok button of the contact screen's alert: only the dialog closes, the screen stays open.
 */
class ContactAlertOkListener implements DialogInterface.OnClickListener {

	final Mycontact mycontact;

	ContactAlertOkListener(Mycontact mycontact) {
		this.mycontact = mycontact;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
