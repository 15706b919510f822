/*
 * Runs after a comment is saved; on success it bumps the comment counter on the matching "posts"
 * row, and on failure it only logs the error.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class CommentInsertCallback2 implements SaveCallback {
	
	final PublishPost post;
	
	CommentInsertCallback2(PublishPost post){
		this.post = post;
	}
	
	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d(PublishPost.TAG, "comment inserted successfully");
			// A pointer built from post.postObjectId, so the post need not be fetched before
			// countComment is incremented.
			ParseObject postObject = ParseObject.createWithoutData(
					"posts", post.postObjectId);
			postObject.increment("countComment");
			postObject.saveInBackground(new CommentCountCallback(this));
		} else {
			Log.e(PublishPost.TAG,
					"Error in comment insertion :"
							+ e.getMessage());
		}
	}

}
