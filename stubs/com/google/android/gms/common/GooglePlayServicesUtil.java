// Stands in for Play services' GooglePlayServicesUtil: the dialog that tells the user why a
// connection failed.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GooglePlayServicesUtil {

	/** No dialog for SUCCESS; otherwise one that names the error and closes on OK. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		if (errorCode == ConnectionResult.SUCCESS) {
			return null;
		}
		String message = errorCode == ConnectionResult.SIGN_IN_FAILED
				? "Google sign-in failed: no Google account on this device."
				: "Google Play services error " + errorCode + ".";
		return new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
