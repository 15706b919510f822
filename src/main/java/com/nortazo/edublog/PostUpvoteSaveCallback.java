/*
 * Receives the result of saving the post with its new relUpvote entry and raised countUpvote. Both
 * outcomes are only logged, with no toast or count change.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class PostUpvoteSaveCallback implements com.parse.SaveCallback {

	final PostUpvoteCountCallback parent;

	PostUpvoteSaveCallback(PostUpvoteCountCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {

		if (e == null) {

			Log.d("EduPost", "Relation saved for upvote");
		} else {
			Log.e("EduPost", "Error in post upvote :" + e.getMessage());
		}
	}

}
