/*
 * Completes a comment insert after its save returns. The last row of the post's comment list gets
 * the server objectId and, when one was uploaded, the image URL. The pending image bytes are
 * cleared and the list is redrawn, then the post's countComment is incremented in the background.
 * On failure only an error is logged.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class CommentInsertCallback implements SaveCallback {

	final EduPost post;
	private final ParseObject comment;

	CommentInsertCallback(EduPost post, ParseObject comment) {
		this.post = post;
		this.comment = comment;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {

			this.post.comments.get(this.post.comments.size() - 1).put(
					"comment_id", comment.getObjectId());
			// A comment saved without an image leaves the row's comment_image as it was.
			if (comment.getParseFile("commentImage") != null) {
				this.post.comments
						.get(this.post.comments.size() - 1)
						.put("comment_image",
								comment.getParseFile("commentImage").getUrl());
			}
			this.post.imageBytes = null;

			this.post.commentListAdapter.notifyDataSetChanged();
			this.post.imageUploadText.setVisibility(View.GONE);

			ParseObject post = ParseObject.createWithoutData("posts",
					this.post.postObjectId);
			post.increment("countComment");
			post.saveInBackground(new CommentCountIncreaseCallback(this));

		} else {
			Log.e("EduPost", "Error in comment insertion :" + e.getMessage());
		}

	}

}
