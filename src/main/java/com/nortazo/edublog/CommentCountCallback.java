/*
 * Completion callback for the comment-count increment saved by CommentInsertCallback2; it only
 * logs whether the save succeeded or failed, with the error message.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CommentCountCallback implements SaveCallback {
	
	final CommentInsertCallback2 parent;
	
	CommentCountCallback(CommentInsertCallback2 parent){
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d(PublishPost.TAG, "comment count increased");
		} else {
			Log.e(PublishPost.TAG, "Error in increasing comment count :"
					+ e.getMessage());
		}
	}

}
