// Stands in for the YouTube Android Player API's YouTubeInitializationResult: why a video could
// not be played, and the dialog that tells the user.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SUCCESS("The video player started."),
	SERVICE_MISSING("No app on this device can play YouTube videos."),
	UNKNOWN_ERROR("The video could not be played.");

	private final String message;

	YouTubeInitializationResult(String message) {
		this.message = message;
	}

	/** A missing player can be installed by the user; the other results cannot be fixed by them. */
	public boolean isUserRecoverableError() {
		return this == SERVICE_MISSING;
	}

	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
