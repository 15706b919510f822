/*
 * Logs the outcome of a Parse save made for MyParsePushBroadcastReceiver under its log tag: a
 * dismissal note on success, or the ParseException code on failure.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class PushDismissCallback implements SaveCallback {
	final MyParsePushBroadcastReceiver receiver;

	PushDismissCallback(MyParsePushBroadcastReceiver myParsePushBroadcastReceiver) {
		this.receiver = myParsePushBroadcastReceiver;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d(MyParsePushBroadcastReceiver.logTag, "Push msg is dismisses");
		} else {
			Log.d(MyParsePushBroadcastReceiver.logTag, "parse exception: " + e.getCode());
		}
	}
}
