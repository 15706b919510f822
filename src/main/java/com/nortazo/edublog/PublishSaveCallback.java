/*
 * Ends a post status save: success calls onPostStatusSaved, and failure shows a retry toast and
 * logs the error, matching PostUpdateSaveCallback but holding PublishPost directly.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class PublishSaveCallback implements SaveCallback {
	
	final PublishPost post;
	
	PublishSaveCallback(PublishPost post){
		this.post = post;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			post.onPostStatusSaved();
		} else {
			Toast.makeText(post, "Something went wrong, Please try again...", Toast.LENGTH_SHORT).show();
			Log.e(PublishPost.TAG, "error in updating post status :"+e.getMessage());
		}
	}

}
