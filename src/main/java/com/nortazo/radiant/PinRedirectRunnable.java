/*
 * Runs after the delay that PinTextWatcher sets up once the typed pin matches. It closes the
 * verify dialog and, when VerifyNumberTask stored status "1", clears the saved user_id and moves
 * to Login.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.content.Context;

class PinRedirectRunnable implements Runnable {
	final PinTextWatcher pinWatcher;

	PinRedirectRunnable(PinTextWatcher pinWatcher) {
		this.pinWatcher = pinWatcher;
	}

	@Override
	public void run() {
		pinWatcher.verification.verifyDialog.dismiss();
		System.out.println("pinnnnn   " + pinWatcher.verification.statusMessage);
		if (pinWatcher.verification.statusMessage.equals("1")) {
			pinWatcher.verification.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
					.putString("user_id", "").commit();
			Intent intent = new Intent(pinWatcher.verification, Login.class);
			// The number extra is the country code and mobile number joined by "@", the same
			// format VerifyNumberTask sends to Login for status "3".
			intent.putExtra("number", new StringBuilder(
					String.valueOf(pinWatcher.verification.countryCode))
					.append("@")
					.append(pinWatcher.verification.mobileNumber).toString());
			pinWatcher.verification.startActivity(intent);
			pinWatcher.verification.finish();
			pinWatcher.verification.overridePendingTransition(
					R.anim.right_slide_in, R.anim.right_slide_out);
		}
	}
}
