/*
 * Applies the admin's edits to a fetched post (status, community id, tag, description and title),
 * drops its image, then saves and hands the result to PostUpdateSaveCallback. A failed fetch shows
 * a toast.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class PostStatusUpdateCallback implements GetCallback<ParseObject> {

	final PublishPost post;

	PostStatusUpdateCallback(PublishPost post) {
		this.post = post;
	}

	@Override
	public void done(ParseObject postObject, ParseException e) {
		if (e == null) {
			postObject.put("status", post.status);
			// communityId must be numeric or parseInt throws.
			postObject.put("communityId", Integer.parseInt(post.communityId));
			postObject.put("tag", post.tag);
			postObject.put("description", post.postDescription);
			postObject.put("title", post.postTitle);
			postObject.remove("postImage");
			postObject.saveInBackground(new PostUpdateSaveCallback(this));
		} else {
			Log.e(PublishPost.TAG,
					"Error in retrieving post object :" + e.getMessage());
			Toast.makeText(post, "Post not retrieved.", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
