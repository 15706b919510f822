/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.nortazo.tab;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final TestActivity activity;

	DismissDialogClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();

	}

}
