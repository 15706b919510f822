/*
 * Finishes a comment deletion once the save that sets its delete flag returns. On success it
 * removes the row from the post's list, lowers the shown comment count, then asks the server to
 * decrement the post's countComment. On an error it only logs, leaving the list and count as they
 * were.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class CommentDeleteFlagCallback implements SaveCallback {

	final EduPost post;
	final int deletedIndex;

	CommentDeleteFlagCallback(EduPost post) {
		this.post = post;
		this.deletedIndex = post.selectedIndex;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d("EduPost", "delete flag set for this comment.");
			// deletedIndex holds the position of the deleted comment, taken when the save started.
			this.post.comments.remove(this.deletedIndex);
			this.post.listAdapter.notifyDataSetChanged();
			this.post.commentCountView
					.setText(""
							+ (this.post.commentCount = this.post.commentCount - 1));

			// createWithoutData builds a reference from the id alone, so the decrement is sent
			// without fetching the post first.
			ParseObject post = ParseObject.createWithoutData("posts", this.post.postObjectId);
			post.increment("countComment", -1);
			post.saveInBackground(new CommentCountDecreaseCallback(this));

		} else {
			Log.e("EduPost", "Error in updating delete flag :" + e.getMessage());
		}
	}

}
