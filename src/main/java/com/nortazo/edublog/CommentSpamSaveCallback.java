/*
 * Reports the outcome of saving a new spam report on a comment. Success shows a toast through the
 * parent's post activity, and failure is only logged.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CommentSpamSaveCallback implements com.parse.SaveCallback {

	final CommentSpamCountCallback parent;

	CommentSpamSaveCallback(CommentSpamCountCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {

		if (e == null) {

			Log.d("EduPost", "Relation saved for spam comment");
			Toast.makeText(parent.post, "You reported this comment",
					Toast.LENGTH_SHORT).show();
		} else {
			Log.e("EduPost", "Error in spam comment :" + e.getMessage());
		}
	}

}
