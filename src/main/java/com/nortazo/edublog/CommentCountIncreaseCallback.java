/*
 * Receives the result of raising a post's countComment after a new comment is saved. Success and
 * failure are only logged, with no retry and no change on screen.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CommentCountIncreaseCallback implements com.parse.SaveCallback {

	final CommentInsertCallback parent;

	CommentCountIncreaseCallback(CommentInsertCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d("EduPost", "comment count increased");

		} else {
			Log.e("EduPost",
					"Error in increasing comment count :" + e.getMessage());
		}

	}

}
