/*
 * Finishes the post update: success calls PublishPost.onPostStatusSaved through the parent
 * callback; failure shows a retry toast and logs the error.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class PostUpdateSaveCallback implements SaveCallback {
	
	final PostStatusUpdateCallback parent;
	
	PostUpdateSaveCallback(PostStatusUpdateCallback parent){
		this.parent = parent;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			parent.post.onPostStatusSaved();
		} else {
			Toast.makeText(parent.post, "Something went wrong, Please try again...", Toast.LENGTH_SHORT).show();
			Log.e(PublishPost.TAG, "error in updating post status :"+e.getMessage());
		}
	}

}
