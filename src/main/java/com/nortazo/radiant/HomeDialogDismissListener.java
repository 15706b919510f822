/*
 * Dialog button listener that only dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class HomeDialogDismissListener implements OnClickListener {

	final Home home;
	HomeDialogDismissListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
