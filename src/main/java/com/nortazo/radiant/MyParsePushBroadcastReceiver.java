package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

/**
 * Receiver of Parse pushes. Showing and opening the notification stay with Parse; a dismissed
 * notification is recorded as an analytics event, whose outcome PushDismissCallback logs.
 */
public class MyParsePushBroadcastReceiver extends ParsePushBroadcastReceiver {

	static final String logTag = MyParsePushBroadcastReceiver.class.getSimpleName();

	@Override
	protected void onPushDismiss(Context context, Intent intent) {
		super.onPushDismiss(context, intent);
		ParseAnalytics.trackEventInBackground("PushDismiss", new PushDismissCallback(this));
	}
}
