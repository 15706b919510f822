/*
 * Dialog button listener for ForigenNotification that dismisses the dialog on any button press,
 * without looking at which button it was.
 */
package com.nortazo.tab;

import android.content.DialogInterface;

class ForigenNotificationDialogClickListener implements
		DialogInterface.OnClickListener {

	ForigenNotification activity;
	
	ForigenNotificationDialogClickListener(ForigenNotification activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
