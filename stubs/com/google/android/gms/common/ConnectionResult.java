// Stands in for Play services' ConnectionResult: why a GoogleApiClient could not connect, and the
// screen that could fix it, if there is one.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {

	public static final int SUCCESS = 0;
	public static final int SIGN_IN_FAILED = 17;

	private final int errorCode;
	private final PendingIntent resolution;

	public ConnectionResult(int errorCode, PendingIntent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (hasResolution()) {
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
		}
	}
}
