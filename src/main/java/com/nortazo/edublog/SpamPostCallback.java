/*
 * Receives how many spam reports the current user already has on a post. At least one shows a
 * toast and nothing else. Otherwise the user is added to the post's relSpam relation, countSpam is
 * incremented, and the object is saved in the background, with SpamPostSaveCallback reporting the
 * outcome.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.parse.ParseUser;

class SpamPostCallback implements CountCallback {
	private final ParseObject object;
	final EduPost post;
	SpamPostCallback(EduPost eduPost, ParseObject spamparseObject) {
		post = eduPost;
		object = spamparseObject;
	}

	@Override
	public void done(int spamCount, ParseException e) {
		
		if (e == null) {
			
			Log.d("EduPost", "post spam count for user :" + spamCount);
			if (spamCount > 0) {
				
				Log.d("EduPost","user already spam this post");
				Toast.makeText(post,
						"You already reported this post",
						Toast.LENGTH_SHORT).show();
			}

			else {
				// createWithoutData builds a user pointer from the stored object id alone, without
				// fetching the user.
				ParseUser user = (ParseUser) ParseObject.createWithoutData(
						"_User", post.userPrefs.getString("user_object_id", ""));
				ParseRelation<ParseUser> relation = object
						.getRelation("relSpam");
				relation.add(user);
				// Parse applies increment on the server, so reports saved at the same time add up
				// instead of overwriting each other.
				object.increment("countSpam");

				object.saveInBackground(new SpamPostSaveCallback(this));
			}

		}

		else {

			Log.e("EduPost",
					"Error in getting post spam count :" +e.getMessage());
		}
	}

}
