package com.nortazo.radiant;

import android.view.View;

/**
 * Header back of the Notification screen. It goes through onBackPressed, so it leads where the
 * back key does: LeftAndRightActivity when opened from an alert, else the screen closes.
 */
class NotificationClickListener implements View.OnClickListener {

	final Notification notification;

	NotificationClickListener(Notification notification) {
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		notification.onBackPressed();
	}
}
