/*
 * Receives the result of saving a post's lowered countComment after a comment is flagged deleted.
 * It only logs success or the failure message, with no retry.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CommentCountDecreaseCallback implements com.parse.SaveCallback {

	final CommentDeleteFlagCallback parent;

	CommentCountDecreaseCallback(CommentDeleteFlagCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d("EduPost", "comment count decreased");

		} else {
			Log.e("EduPost",
					"Error in decreasing comment count :" + e.getMessage());
		}

	}

}
