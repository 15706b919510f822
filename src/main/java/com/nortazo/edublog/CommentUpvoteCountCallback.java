package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.HashMap;

/**
 * Checks whether this user already upvoted the comment before adding the upvote.
 */
class CommentUpvoteCountCallback implements CountCallback {

	final EduPost post;
	private final ParseObject comment;

	CommentUpvoteCountCallback(EduPost post, ParseObject comment) {
		this.post = post;
		this.comment = comment;
	}

	@Override
	public void done(int count, ParseException e) {
		if (e == null) {
			Log.d("EduPost", "upvote count for user :" + count);
			// A count above zero means this user's upvote already exists. Nothing is saved, so
			// countUpvote is not raised twice, and the one the tap added to the row is taken back.
			if (count > 0) {
				Log.d("EduPost", "user already upvoted this comment");
				Toast.makeText(post, "You already upvoted this comment",
						Toast.LENGTH_SHORT).show();
				HashMap<String, String> row = post.comments.get(post.selectedIndex);
				row.put("comment_upvote_count", (Integer.parseInt(row.get("comment_upvote_count")) - 1) + "");
				post.listAdapter.notifyDataSetChanged();
			} else {
				Log.d("EduPost", "insert relation for this user for upvote");
				ParseUser user = (ParseUser) ParseObject.createWithoutData(
						"_User", post.userPrefs.getString("user_object_id", ""));
				// The relation entry and the counter increment go out in one save, so they succeed
				// or fail together.
				comment.getRelation("relUpvote").add(user);
				comment.increment("countUpvote");
				comment.saveInBackground(new CommentUpvoteSaveCallback(this));
			}
		} else {
			Log.e("EduPost",
					"Error in getting upvote count :" + e.getMessage());
		}
	}

}
