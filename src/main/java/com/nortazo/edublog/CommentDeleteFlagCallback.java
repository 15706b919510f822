package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

/**
 * Runs after a comment's delete flag is saved, and removes that comment from the local list and
 * the counts.
 */
class CommentDeleteFlagCallback implements SaveCallback {

	final EduPost post;

	CommentDeleteFlagCallback(EduPost post) {
		this.post = post;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d("EduPost", "delete flag set for this comment.");
			// selectedIndex must still point at the deleted comment when this runs.
			this.post.comments.remove(this.post.selectedIndex);
			this.post.listAdapter.notifyDataSetChanged();
			this.post.commentCountView
					.setText(""
							+ (this.post.commentCount = this.post.commentCount - 1));

			ParseObject post = ParseObject.createWithoutData("posts", this.post.postObjectId);
			// The server counter is decremented with an atomic increment of -1. The local count
			// has already dropped.
			post.increment("countComment", -1);
			post.saveInBackground(new CommentCountDecreaseCallback(this));

		} else {
			Log.e("EduPost", "Error in updating delete flag :" + e.getMessage());
		}
	}

}
