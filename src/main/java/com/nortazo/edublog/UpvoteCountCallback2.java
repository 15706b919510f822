/*
 * Receives the number of upvotes the current user already has on a post. A positive count tells
 * the user and takes back the count the tap handler showed early. Zero adds the user to the post's
 * relUpvote relation, increments countUpvote and saves in the background, with UpvoteSaveCallback2
 * logging the result.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.parse.ParseUser;

class UpvoteCountCallback2 implements CountCallback {
	final EduPostListForPublish activity;
	private final ParseObject post;
	private final int position;

	UpvoteCountCallback2(EduPostListForPublish activity, ParseObject post) {
		this.activity = activity;
		this.post = post;
		// The row is fixed when the callback is built, so later changes to pageIndex do not move
		// it.
		this.position = activity.pageIndex;
	}

	@Override
	public void done(int count, ParseException e) {
		if (e == null) {
			Log.d(activity.logTag, "upvote count for user :" + count);

			if (count > 0) {
				Log.d(activity.logTag, "user already upvoted this post");
				Toast.makeText(activity,
						"You already upvoted this post", Toast.LENGTH_SHORT).show();

				// update display count
				int upvote = Integer.parseInt(activity.posts
						.get(position).get("upvote_count"));

				// Takes one back from the shown count, so "6" becomes "5". The row is located by
				// the pageIndex of this post's tap.
				String upvoteStr = (upvote - 1) + "";

				activity.posts.get(position).put(
						"upvote_count", upvoteStr);

				activity.adapter.notifyDataSetChanged();
			} else {
				Log.d(activity.logTag,
						"insert relation for this user for upvote");

				// The user pointer is built from the object id stored in preferences under
				// user_object_id, without fetching the user.
				ParseUser user = (ParseUser) ParseUser.createWithoutData(
						"_User", activity.prefs.getString("user_object_id", ""));

				ParseRelation<ParseUser> relation = post
						.getRelation("relUpvote");

				relation.add(user);
				// Adding to the relation and incrementing the counter are sent together in one
				// save.
				post.increment("countUpvote");

				// Save the upvote information in the background
				post.saveInBackground(new UpvoteSaveCallback2(this));
			}

		} else {
			Log.e(activity.logTag,
					"Error in getting count :" + e.getMessage());
		}

	}
}
