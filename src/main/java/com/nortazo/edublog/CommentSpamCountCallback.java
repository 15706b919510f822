/*
 * Receives how many spam reports the current user already has on a comment. A count above zero
 * refuses the repeat with a toast. Otherwise it records a new report by adding the user to
 * relSpam, incrementing countSpam and saving in the background. Query errors are only logged.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

class CommentSpamCountCallback implements CountCallback {

	final EduPost post;
	private final ParseObject comment;

	CommentSpamCountCallback(EduPost post, ParseObject comment) {
		this.post = post;
		this.comment = comment;
	}

	@Override
	public void done(int count, ParseException e) {
		if (e == null) {
			Log.d("EduPost", "spam count for user :" + count);
			if (count > 0) {
				Log.d("EduPost", "user already mark this comment as spam");
				Toast.makeText(post, "You already reported this comment.",
						Toast.LENGTH_SHORT).show();
			} else {
				Log.d("EduPost", "insert relation for this user for spam");
				// The user is referenced by the object id kept in userPrefs, without being
				// fetched.
				ParseUser user = (ParseUser) ParseObject.createWithoutData(
						"_User", post.userPrefs.getString("user_object_id", ""));
				comment.getRelation("relSpam").add(user);
				comment.increment("countSpam");
				comment.saveInBackground(new CommentSpamSaveCallback(this));
			}
		} else {
			Log.e("EduPost",
					"Error in getting spam count :" + e.getMessage());
		}
	}

}
