/*
 * Logs whether the background upvote save succeeded; a failure is not retried, and the count
 * already shown in the list is not rolled back.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class UpvoteSaveCallback2 implements SaveCallback {
	final UpvoteCountCallback2 countCallback;

	UpvoteSaveCallback2(UpvoteCountCallback2 countCallback) {
		this.countCallback = countCallback;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			// Saved successfully.
			Log.d(countCallback.activity.logTag, "Relation saved for upvote post");
		} else {
			// The save failed.
			Log.d(countCallback.activity.logTag,
					"Error in upvote post :" + e.getMessage());

		}

	}
}
