package com.nortazo.radiant;

import android.content.DialogInterface;

/**
 * Ok button of the GetStarted alert: only the dialog closes, the screen stays open.
 */
class AlertOkListener implements DialogInterface.OnClickListener {

	final GetStarted activity;

	AlertOkListener(GetStarted activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
