/*
 * Shows the manage-user-list layout on the account screen when the Parse lookup returns an object,
 * and hides it otherwise.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class CheckRequestCallback implements GetCallback<ParseObject> {
	final Myaccount activity;

	CheckRequestCallback(Myaccount myAccountActivity) {
		super();
		activity = myAccountActivity;
	}

	public void done(ParseObject parseObject, ParseException e) {
		// The exception argument is never read, so only a null object decides the outcome.
		// INVISIBLE keeps the layout's space on screen.
		if (parseObject == null) {
			Log.d("Myaccount", "check request failed");
			activity.manageUserListLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.manageUserListLayout.setVisibility(View.VISIBLE);
		}
	}
}
