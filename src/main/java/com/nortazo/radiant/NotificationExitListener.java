/*
 * Dialog button handler that dismisses the dialog and then finishes the Notification screen,
 * closing it.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class NotificationExitListener implements DialogInterface.OnClickListener {
	final Notification notification;

	NotificationExitListener(Notification notification) {
		this.notification = notification;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		notification.finish();
	}
}
