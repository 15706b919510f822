/*
 * Reports the outcome of saving a comment upvote after the user was added to relUpvote and
 * countUpvote was raised. Success shows a toast through the parent's post activity, and failure is
 * only logged.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CommentUpvoteSaveCallback implements com.parse.SaveCallback {

	final CommentUpvoteCountCallback parent;

	CommentUpvoteSaveCallback(CommentUpvoteCountCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {

		if (e == null) {

			Log.d("EduPost", "Relation saved for comment upvote");
			Toast.makeText(parent.post, "You upvoted this comment",
					Toast.LENGTH_SHORT).show();
		} else {
			Log.e("EduPost", "Error in upvote comment :" + e.getMessage());
		}
	}

}
