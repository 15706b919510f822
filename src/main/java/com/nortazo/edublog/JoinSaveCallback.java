/*
 * Logs whether saving the new membership row created by MembershipCheckCallback succeeded, with
 * the error message when it fails.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class JoinSaveCallback implements SaveCallback {
	
	final MembershipCheckCallback parent;
	
	JoinSaveCallback(MembershipCheckCallback parent){
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d(PublishPost.TAG, "Community successfully joined.");
		} else {
			Log.e(PublishPost.TAG, "Error in joining community :" + e.getMessage());
		}
	}

}
