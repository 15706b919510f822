/*
 * Receives how many upvotes the current user already has on the post. It either records a new
 * upvote or takes back the like that was counted early. A new upvote adds the user, referenced by
 * the object id in the given preferences, to relUpvote, increments countUpvote and saves in the
 * background.
 */
package com.nortazo.edublog;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

class PostUpvoteCountCallback implements CountCallback {

	final EduPost post;
	private final TextView countView;
	private final SharedPreferences preferences;
	private final ParseObject postObject;

	PostUpvoteCountCallback(EduPost post, TextView countView,
			SharedPreferences preferences, ParseObject postObject) {
		this.post = post;
		this.countView = countView;
		this.preferences = preferences;
		this.postObject = postObject;
	}

	@Override
	public void done(int count, ParseException e) {
		if (e == null) {
			Log.d("EduPost", "upvote post count for user :" + count);
			if (count > 0) {
				Log.d("EduPost", "user already upvoted this post");
				Toast.makeText(post, "You already upvoted this post",
						Toast.LENGTH_SHORT).show();
				// likeCount was raised by one when the upvote was tapped, so a repeat upvote takes
				// it back; for example, 8 becomes 7 again.
				countView.setText("" + (post.likeCount = post.likeCount - 1));

			} else {
				Log.d("EduPost", "insert relation for this user for upvote");
				ParseUser user = (ParseUser) ParseObject.createWithoutData(
						"_User",
						preferences.getString("user_object_id", ""));
				postObject.getRelation("relUpvote").add(user);
				postObject.increment("countUpvote");
				postObject.saveInBackground(new PostUpvoteSaveCallback(this));
			}
		} else {
			Log.e("EduPost",
					"Error in getting post upvote count :" + e.getMessage());
		}
	}
}
